/*
 * Handles a gift-send reply. Failure shows a tip only. Code 1 raises the global score and the
 * player's rank by one each, takes the gift captured at construction out of the bag, and redraws
 * the letters view.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class SendGiftCallback extends BaseResponseListener {
    final TownScene owner;

    private final Skill item;

    SendGiftCallback(TownScene scene,Skill gift){
        owner = scene;
        item = gift;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.code!=1){
            owner.resources.router.addTip("\u53d1\u9001\u5931\u8d25\uff01");
        }else{
            AppConfig.score++;
            owner.resources.data.getCurrentUnit().bag.consumeAmount(item);
            owner.resources.router.addTip("\u793c\u7269\u53d1\u9001\u6210\u529f\uff01");
            owner.resources.getPlayer().rank++;
            owner.letterPanel.showLetters(true);
        }
    }
}
