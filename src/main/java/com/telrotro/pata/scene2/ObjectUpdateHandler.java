package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Account;

/**
 * Listener that casts the event data to Account and passes it to TownScene.openLetter; data of any
 * other type throws ClassCastException.
 */
final class ObjectUpdateHandler extends BaseListener {

	final TownScene	owner;

	ObjectUpdateHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {

		owner.openLetter((Account) event.data);
	}

}
