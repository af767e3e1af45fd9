package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that calls TownScene.reset on each event, without passing the event along.
 */
final class ContinueHandler extends BaseListener {

	final TownScene	owner;

	ContinueHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.reset();
	}

}
