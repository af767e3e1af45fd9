/*
 * On any event, opens a dialog showing the shared data's current message, with null as the
 * dialog's second argument.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;

final class ShowNameAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    ShowNameAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        owner.resources.router.showDialog(owner.resources.data.getMessage(),null);
    }
}
