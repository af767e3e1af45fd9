/*
 * Passes the server's actor table reply to DataLoader.onActorsLoaded with save set to true, so the
 * raw reply is written to the actor cache file.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class ActorDataCallback extends BaseResponseListener {
	final DataLoader owner;

	ActorDataCallback(DataLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		this.owner.onActorsLoaded(response, Boolean.valueOf(true));
	}
}
