/*
 * Calls the battle screen's onDefeat each time the event fires, ignoring the event's contents.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ReturnListener extends BaseListener {
    final BattleScreen screen;

    ReturnListener(BattleScreen battleScreen) {
        super();
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(Event event) {
        this.screen.onDefeat();
    }
}
