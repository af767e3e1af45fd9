package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class RequestCallback extends BaseResponseListener {
    final RequestAction owner;

    RequestCallback(RequestAction action){
        owner = action;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Reaches the scene through the action's owner and refreshes panels, whatever the response
        // code. The visited player leaves the friend list first, so the bar shows a stranger's
        // buttons.
        owner.owner.resources.data.getMarchQueue().remove(owner.owner.resources.getPlayer());
        owner.owner.refreshPanels();
    }
}
