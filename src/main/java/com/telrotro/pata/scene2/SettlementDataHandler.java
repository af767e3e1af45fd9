/*
 * Once the experience request replies, calls ResultScene.submitSettlement without checking the
 * response, so settlement always proceeds.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class SettlementDataHandler extends BaseResponseListener {
    final ResultScene owner;
    SettlementDataHandler(ResultScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onResponse(ApiResponse data) {
        this.owner.submitSettlement();
    }
}
