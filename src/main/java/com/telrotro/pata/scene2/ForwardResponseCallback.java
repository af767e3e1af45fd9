/*
 * Network listener that hands the whole response, unread, to the town scene's handleEggResult. No
 * loading or code handling happens here.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class ForwardResponseCallback extends BaseResponseListener {
    final TownScene owner;

    ForwardResponseCallback(TownScene scene){
        owner = scene;
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.handleEggResult(response);
    }
}
