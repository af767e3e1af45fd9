/*
 * After any reply, drops each friend of the current unit whose coins value equals the stored id,
 * redrawing the letters view after each drop. The response is not read.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.assets.Account;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class RemoveEntryCallback extends BaseResponseListener {
    final TownScene owner;

    private final Long targetId;

    RemoveEntryCallback(TownScene scene,Long uid){
        owner = scene;
        targetId = uid;
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.resources.router.hideLoading();
        Account person;
        for (int i=0;i<owner.resources.data.getCurrentUnit().friends.size();i++){
                person = (Account)owner.resources.data.getCurrentUnit().friends.get(i);
                if (person.coins.equals(targetId)){
                    owner.resources.data.getCurrentUnit().friends.remove(person);
                    // Removal shifts later entries down one slot, so the index steps back to
                    // re-check the refilled slot; otherwise the entry after each match is skipped.
                    i--;
                    //刷新面板信息
                    owner.letterPanel.showLetters(true);
                }
        }
    }
}
