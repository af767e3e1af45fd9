/*
 * Response callback that hands each ApiResponse it receives straight to its EggSellDialog's
 * onBornEggResult handler, unchanged.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class ClickListener extends BaseResponseListener {
    final EggSellDialog owner;

    ClickListener(EggSellDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        this.owner.onBornEggResult(response);
    }
}
