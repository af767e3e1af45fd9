package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class InviteSentCallback extends BaseResponseListener {
    final TownScene owner;

    InviteSentCallback(TownScene scene){
        owner = scene;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Adds the current player's uid to cachedList for any response code; the response is
        // not read.
        owner.resources.data.cachedList.add(owner.resources.getPlayer().uid);
        owner.resources.router.addTip("\u5df2\u53d1\u9001\u9080\u8bf7\uff0c\u8bf7\u7b49\u5f85\u56de\u590d");
    }
}
