/*
 * Event listener that calls the town scene's reset for any event, ignoring the event's data.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;

final class ResetAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    ResetAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        owner.reset();
    }
}
