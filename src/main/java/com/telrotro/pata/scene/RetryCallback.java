/*
 * Restarts loading from the retry panel: shows the loading view and resets retryCount to 0 before
 * calling retryLoad, since without the reset retryLoad would reopen the panel at once.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class RetryCallback extends BaseListener {
	final DataLoader owner;

	RetryCallback(DataLoader loader) {
		this.owner = loader;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.host.router.showLoading();
		this.owner.retryCount = 0;
		this.owner.retryLoad();
	}
}
