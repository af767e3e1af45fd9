package com.telrotro.pata.scene2;

import com.telrotro.pata.assets.Account;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class BecomeFriendCallback extends BaseResponseListener {
    final TownScene owner;

    private final Account person;

    BecomeFriendCallback(TownScene scene,Account u){
        owner = scene;
        person = u;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Only an accepted request deletes the letter, by the coins value of the account captured
        // at construction.
        if (response.code == 1) {
            owner.acceptRequest(person.coins);
            owner.resources.router.addTip("\u4f60\u548c\u4ed6\u6210\u529f\u6210\u4e3a\u670b\u53cb");
        }
    }
}
