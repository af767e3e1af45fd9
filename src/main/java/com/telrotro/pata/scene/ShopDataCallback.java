/*
 * Forwards the shop table reply to DataLoader.onShopsLoaded with save true; the getVersion reply
 * goes through ShopStageCallback instead.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class ShopDataCallback extends BaseResponseListener {
	final DataLoader owner;

	ShopDataCallback(DataLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		this.owner.onShopsLoaded(response, Boolean.valueOf(true));
	}
}
