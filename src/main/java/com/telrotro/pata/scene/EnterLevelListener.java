package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.data.GameRequests;

/**
 * event.data must be a Hero, or the cast throws ClassCastException.
 */
final class EnterLevelListener extends BaseListener {
    final EggSellDialog owner;

    EnterLevelListener(EggSellDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        EggSellDialog dialog = this.owner;
        Hero actor = (Hero) event.data;
        // The actor is sold by typeId, and the result goes to the sell handler with the same
        // Hero.
        GameRequests.sellActor(actor.typeId, new WaveStartListener(dialog, actor));
    }
}
