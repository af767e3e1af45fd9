/*
 * Forwards the tower table reply to DataLoader.onTowersLoaded with save true, which writes the raw
 * reply to the tower cache file.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class TowerDataCallback extends BaseResponseListener {
	final DataLoader owner;

	TowerDataCallback(DataLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		this.owner.onTowersLoaded(response, Boolean.valueOf(true));
	}
}
