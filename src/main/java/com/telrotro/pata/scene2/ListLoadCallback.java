/*
 * Handles the initial list reply: hides loading, loads the "list" value into the player data,
 * marks the shared data ready and starts the game. The ready flag is set before startGame runs.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

import java.util.ArrayList;

final class ListLoadCallback extends BaseResponseListener {
    final TownScene owner;

    ListLoadCallback(TownScene scene){
        owner = scene;
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.resources.router.hideLoading();
        ArrayList boards = (ArrayList)response.getValue("list");
        owner.player.loadPlayers(boards);
        owner.resources.data.ready = true;
        owner.startGame();
    }
}
