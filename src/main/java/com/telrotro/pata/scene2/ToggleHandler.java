package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that passes each event, unchanged, to TownScene.toggleNpire for handling.
 */
final class ToggleHandler extends BaseListener {

	final TownScene	owner;

	ToggleHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.toggleNpire(event);
	}

}
