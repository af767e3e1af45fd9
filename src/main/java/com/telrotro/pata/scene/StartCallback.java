/*
 * Passes the get-player reply to GameDataLoader.onLoginResult, the first step of the loader's
 * request chain.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class StartCallback extends BaseResponseListener{
	final GameDataLoader owner;
    StartCallback(GameDataLoader owner){
        this.owner = owner;
    }
	@Override
	public final void onResponse(ApiResponse response){
		owner.onLoginResult(response);
	}
}
