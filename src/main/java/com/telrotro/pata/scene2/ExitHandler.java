package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that calls TownScene.refreshTown on each event, without passing the event along.
 */
final class ExitHandler extends BaseListener {

	final TownScene	owner;

	ExitHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.refreshTown();
	}

}
