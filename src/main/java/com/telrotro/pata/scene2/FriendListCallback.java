package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

import java.util.ArrayList;

/**
 * Handles the list response after the friends changed during play: the friend list is loaded
 * again from the "list" value in place of the one the home loaded.
 */
final class FriendListCallback extends BaseResponseListener {
    final TownScene owner;

    FriendListCallback(TownScene scene){
        owner = scene;
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.resources.data.getMarchQueue().clear();
        owner.player.loadPlayers((ArrayList)response.getValue("list"));
    }
}
