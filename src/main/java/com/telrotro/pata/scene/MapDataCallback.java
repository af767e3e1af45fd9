/*
 * Forwards the map table reply to DataLoader.onMapsLoaded with save true; that handler caches it
 * and ends the chain with "complete".
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class MapDataCallback extends BaseResponseListener {
	final DataLoader owner;

	MapDataCallback(DataLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		this.owner.onMapsLoaded(response, Boolean.valueOf(true));
	}
}
