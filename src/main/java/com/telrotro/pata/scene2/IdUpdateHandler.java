package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that casts the event data to Long and passes it to acceptRequest; non-Long data throws
 * ClassCastException.
 */
final class IdUpdateHandler extends BaseListener {

	final TownScene	owner;

	IdUpdateHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {

		owner.acceptRequest((Long) event.data);
	}

}
