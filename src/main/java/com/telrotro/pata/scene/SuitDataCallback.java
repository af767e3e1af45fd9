/*
 * Forwards the suit table reply to DataLoader.onSuitsLoaded with save true, which writes the raw
 * reply to the suit cache file.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class SuitDataCallback extends BaseResponseListener {
	final DataLoader owner;

	SuitDataCallback(DataLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		this.owner.onSuitsLoaded(response, Boolean.valueOf(true));
	}
}
