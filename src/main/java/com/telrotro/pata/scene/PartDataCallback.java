/*
 * Forwards the part table reply to DataLoader.onPartsLoaded with save true, which writes the raw
 * reply to the part cache file.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class PartDataCallback extends BaseResponseListener {
	final DataLoader owner;

	PartDataCallback(DataLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		this.owner.onPartsLoaded(response, Boolean.valueOf(true));
	}
}
