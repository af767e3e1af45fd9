/*
 * Passes the create-player reply to GameDataLoader.onRetryResult, which loads the player only on
 * code 1.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class RetryCallback2 extends BaseResponseListener{
	final GameDataLoader owner;
	
    RetryCallback2(GameDataLoader owner){
        this.owner = owner;
    }
	
	@Override
	public final void onResponse(ApiResponse response){
		owner.onRetryResult(response);
	}
}
