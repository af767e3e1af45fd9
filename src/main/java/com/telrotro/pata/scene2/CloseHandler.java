package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that opens the quest panel on its TownScene for every event it receives.
 */
final class CloseHandler extends BaseListener {

	final TownScene	owner;

	CloseHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.openQuestPanel();
	}

}
