package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that opens the actor panel on its TownScene for every event, whatever it carries.
 */
final class SuspendHandler extends BaseListener {

	final TownScene	owner;

	SuspendHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		 owner.openActorPanel();
	}

}
