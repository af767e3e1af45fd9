/*
 * Response callback made by EnterLevelListener for a sellActor request; it passes 1, the response
 * and the Hero it was built with to onSellActorResult.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class WaveStartListener extends BaseResponseListener {
    final EggSellDialog owner;
    private final Hero monster;

    WaveStartListener(EggSellDialog owner, Hero monster) {
        this.owner = owner;
        this.monster = monster;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        this.owner.onSellActorResult(1, response, this.monster);
    }
}
