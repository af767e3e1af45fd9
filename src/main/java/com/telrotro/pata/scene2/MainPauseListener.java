/*
 * Calls startBattle on the owning TownScene whenever fired; the event object and its payload are
 * not used here.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainPauseListener extends BaseListener {
    final TownScene owner;

    MainPauseListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        this.owner.startBattle();
    }
}
