package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that, on each event, tells its TownScene to run refreshAfterMix; the event is not
 * passed on.
 */
final class ClearHandler extends BaseListener {

	final TownScene	owner;

	ClearHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		Object data = event.data;
		owner.refreshAfterMix();
	}

}
