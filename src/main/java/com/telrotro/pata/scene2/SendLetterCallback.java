/*
 * Handles a letter-send reply: hides the loading overlay, then shows one tip for code 1 and a
 * different tip for any other code. No state changes.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class SendLetterCallback extends BaseResponseListener {
    final TownScene owner;

    SendLetterCallback(TownScene scene){
        owner = scene;
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.resources.router.hideLoading();
        if (response.code!=1){
            owner.resources.router.addTip("\u53d1\u9001\u5931\u8d25\uff01");
        }else{
            owner.resources.router.addTip("\u7559\u8a00\u53d1\u9001\u6210\u529f");
        }
    }
}
