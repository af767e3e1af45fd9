package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that casts the event data to Integer and passes it to useItemAt; non-Integer data
 * throws ClassCastException.
 */
final class IndexSelectHandler extends BaseListener {

	final TownScene	owner;

	IndexSelectHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {

		owner.useItemAt((Integer) event.data);
	}

}
