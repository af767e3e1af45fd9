package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ResetListener extends BaseListener {
    final BattleScreen screen;

    ResetListener(BattleScreen battleScreen) {
        super();
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(Event event) {
        // The left fighter is hidden and its listeners cleared before selectFighter, so
        // none of its handlers run during the reset.
        this.screen.leftFighter.getBody().disable();
        this.screen.leftFighter.getEventDispatcher().clearListeners();
        this.screen.selectFighter(true, this.screen.selectedIndex);
    }
}
