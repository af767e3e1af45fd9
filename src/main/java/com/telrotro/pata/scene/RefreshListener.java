package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class RefreshListener extends BaseListener {
    final BattleScreen screen;

    RefreshListener(BattleScreen battleScreen) {
        super();
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(Event event) {
        // A picked-up energy orb fills one level of the gauge (50). The event's contents are ignored.
        this.screen.addEnergy(50);
    }
}
