/*
 * Passes the actor-list reply to GameDataLoader.onItemList, one step in the loader's request
 * chain; it keeps no state.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class BgCallback extends BaseResponseListener{
	final GameDataLoader owner;
    BgCallback(GameDataLoader owner){
        this.owner = owner;
    }
	@Override
	public final void onResponse(ApiResponse response){
		owner.onItemList(response);
	}
}
