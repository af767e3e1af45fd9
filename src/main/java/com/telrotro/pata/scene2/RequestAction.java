/*
 * On any event, sends a delete-friend request for the current player's uid. The RequestCallback
 * gets this action so it can reach the town scene.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.GameRequests;

final class RequestAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    RequestAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        GameRequests.deleteFriend(owner.resources.getPlayer().uid,new RequestCallback(this));
    }
}
