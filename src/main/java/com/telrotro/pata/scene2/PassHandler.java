package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that forwards each event it receives, unchanged, to TownScene.dispatchRequest.
 */
final class PassHandler extends BaseListener {

	final TownScene	owner;

	PassHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.dispatchRequest(event);
	}
}
