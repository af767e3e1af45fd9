package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Skill;

/**
 * Listener that casts the event data to Skill and passes it to TownScene.useItem; data of any
 * other type throws ClassCastException.
 */
final class HandleSelectHandler extends BaseListener {

	final TownScene	owner;

	HandleSelectHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {

		owner.useItem((Skill) event.data);
	}

}
