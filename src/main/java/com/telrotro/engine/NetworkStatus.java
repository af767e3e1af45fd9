package com.telrotro.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks Android's connectivity service whether the active network is connected. Needs the
 * ACCESS_NETWORK_STATE permission.
 */
public final class NetworkStatus {

	private Context context = null;

	public NetworkStatus(Context context) {
		this.context = context;
	}

	public final boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

}
