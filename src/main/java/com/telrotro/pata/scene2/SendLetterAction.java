/*
 * Handles the friend list's send-letter event. It first unregisters the panel's "sendLetter"
 * listener, then passes the event data, which must be an Account, to recruitActor.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Account;

final class SendLetterAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    SendLetterAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        owner.friendListPanel.getEvents().removeListener("sendLetter");
        owner.recruitActor((Account)e.data);
    }
}
