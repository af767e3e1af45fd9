/*
 * Treats the event's data as a Hero and requests sellActor for its typeId, with a PitLoadCallback
 * holding both the EggSellDialog and that Hero.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.data.GameRequests;

final class StartBattleListener extends BaseListener {
    final EggSellDialog owner;

    StartBattleListener(EggSellDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        EggSellDialog dialog = this.owner;
        Hero item = (Hero) event.data;
        // The event data must be a Hero, or the cast above throws before any request is sent.
        GameRequests.sellActor(item.typeId, new PitLoadCallback(dialog, item));
    }
}
