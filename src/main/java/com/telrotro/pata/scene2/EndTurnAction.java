/*
 * Event listener that calls the town scene's endTurn for any event, without reading the event's
 * data.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;

final class EndTurnAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    EndTurnAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        owner.endTurn();
    }
}
