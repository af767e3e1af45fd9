/*
 * Handles a reply carrying a list of player records: hides the loading overlay, syncs those
 * records into the scene's player data, then reopens the gifts view of the letter panel.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

import java.util.ArrayList;

final class AddItemsCallback extends BaseResponseListener {
    final TownScene owner;

    AddItemsCallback(TownScene scene){
        owner = scene;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(ApiResponse response) {
        owner.resources.router.hideLoading();
        //使用一个联系人列表接受返回数值
        ArrayList list = (ArrayList)response.data;
        owner.player.syncPlayers(list);
        owner.letterPanel.showGifts(true);
    }
}
