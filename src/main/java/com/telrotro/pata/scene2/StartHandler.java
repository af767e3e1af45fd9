package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that calls TownScene.doHover on each event, without passing the event along.
 */
final class StartHandler extends BaseListener {

	final TownScene	owner;

	StartHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.doHover();
	}

}
