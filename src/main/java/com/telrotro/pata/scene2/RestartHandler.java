package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that calls TownScene.refreshPanels on each event, whatever type or data it carries.
 */
final class RestartHandler extends BaseListener {

	final TownScene	owner;

	RestartHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		 owner.refreshPanels();
	}

}
