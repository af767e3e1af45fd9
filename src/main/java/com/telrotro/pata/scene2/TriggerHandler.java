package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that ignores the incoming event and instead dispatches a fresh Event of
 * TownScene.requestType through the scene.
 */
final class TriggerHandler extends BaseListener {

	final TownScene	owner;

	TriggerHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		 owner.dispatchRequest(new Event(TownScene.requestType));
	}

}
