package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that calls TownScene.showBoard on each event, without passing the event along.
 */
final class ShowHandler extends BaseListener {

	final TownScene	owner;

	ShowHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.showBoard();
	}

}
