/*
 * Reply handler for the battle report sent when the stage has no locked layout. It returns to the
 * home scene whatever the response holds.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class NoSettleHandler extends BaseResponseListener {
    final ResultScene owner;
    NoSettleHandler(ResultScene owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResponse(ApiResponse data) {
        this.owner.exitToMain();
    }
}
