package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that passes every event it receives, unchanged, to TownScene.gotoHome.
 */
final class ChangeHandler extends BaseListener {

	final TownScene		owner;

	ChangeHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.gotoHome(event);
	}

}
