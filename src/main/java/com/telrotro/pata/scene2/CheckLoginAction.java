/*
 * Event listener that forwards any event to the town scene's login check, ignoring the event data.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;

final class CheckLoginAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    CheckLoginAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        owner.checkLogin();
    }
}
