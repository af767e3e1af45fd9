/*
 * Forwards the quest table reply to DataLoader.onQuestsLoaded with save true, which writes the raw
 * reply to the quest cache file.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class QuestDataCallback extends BaseResponseListener {
	final DataLoader owner;

	QuestDataCallback(DataLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onResponse(ApiResponse response) {
		this.owner.onQuestsLoaded(response, Boolean.valueOf(true));
	}
}
