package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that calls TownScene.refreshPanels on each event, without passing the event along.
 */
final class ResetHandler extends BaseListener {

	final TownScene	owner;

	ResetHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		 owner.refreshPanels();
	}

}
