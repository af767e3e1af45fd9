/*
 * Fired by the 500 ms timer set in ResultScene.start, after the HUD and settlement have bound
 * their listeners. It starts the settlement screen.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class PendingTickListener extends BaseListener {
    final ResultScene owner;

    PendingTickListener(ResultScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        this.owner.settlement.start();
    }
}
