/*
 * Handles a single-person lookup reply. A code other than 1 shows a tip. Code 1 wraps the returned
 * record in a one-element list so it can go through the same list-based sync used for bulk
 * replies, then shows the gifts view.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

import java.util.ArrayList;

final class AddPersonCallback extends BaseResponseListener {
    final TownScene owner;

    AddPersonCallback(TownScene scene){
        owner = scene;
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.resources.router.hideLoading();
        //根據反饋做出相應的提示信息
        if (response.code!=1){
            owner.resources.router.addTip("\u6ca1\u6709\u8fd9\u4e2a\u4eba\u54e6\u2026\u2026");
        }else{
            com.google.gson.internal.LinkedTreeMap u = (com.google.gson.internal.LinkedTreeMap)response.data;
            ArrayList<com.google.gson.internal.LinkedTreeMap> list = new ArrayList<com.google.gson.internal.LinkedTreeMap>();
            list.add(u);
            owner.player.syncPlayers(list);
            owner.letterPanel.showGifts(true);
        }
    }
}
