/*
 * Forwards the party table reply to DataLoader.onPartiesLoaded with save true, which writes the
 * raw reply to the party cache file.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class PartyDataCallback extends BaseResponseListener {
	final DataLoader owner;

	PartyDataCallback(DataLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		this.owner.onPartiesLoaded(response, Boolean.valueOf(true));
	}
}
