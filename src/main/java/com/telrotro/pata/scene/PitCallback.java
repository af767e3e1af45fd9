/*
 * Passes the land reply to GameDataLoader.onPitList, which stores pits and the background tier
 * before requesting actors.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class PitCallback extends BaseResponseListener{
	final GameDataLoader owner;
    PitCallback(GameDataLoader owner){
        this.owner = owner;
    }
	@Override
	public final void onResponse(ApiResponse response){
		owner.onPitList(response);
	}
}
