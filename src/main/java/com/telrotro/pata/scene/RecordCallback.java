/*
 * Passes the letters reply to GameDataLoader.onMailList, which stores the mail list and then
 * requests the daily data.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class RecordCallback extends BaseResponseListener{
	final GameDataLoader owner;
    RecordCallback(GameDataLoader owner){
        this.owner = owner;
    }
	@Override
	public final void onResponse(ApiResponse response){
		owner.onMailList(response);
	}
}
