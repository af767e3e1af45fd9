/*
 * Calls endTurn on the owning TownScene each time it fires; the event and its data are not read.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainTickListener extends BaseListener {
    final TownScene owner;

    MainTickListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event e) {
        this.owner.endTurn();
    }
}
