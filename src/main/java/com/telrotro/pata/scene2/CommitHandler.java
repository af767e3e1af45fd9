package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that calls TownScene.toMine on each event, without passing the event along.
 */
final class CommitHandler extends BaseListener {

	final TownScene	owner;

	CommitHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.toMine();
	}

}
