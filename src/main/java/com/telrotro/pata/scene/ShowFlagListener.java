/*
 * Sets its BattleScreen's running flag to true on any event; this listener never sets it back to
 * false.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowFlagListener extends BaseListener {
    final BattleScreen owner;

    ShowFlagListener(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.running = true;
    }
}
