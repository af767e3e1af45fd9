/*
 * Sets the battle screen's running flag to false each time the event fires, ignoring the event's
 * contents.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ClearFlagListener extends BaseListener {
    final BattleScreen screen;

    ClearFlagListener(BattleScreen battleScreen) {
        super();
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(Event event) {
        this.screen.running = false;
    }
}
