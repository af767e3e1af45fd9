package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that passes each event, unchanged, to TownScene.showBattleResult for display.
 */
final class EventHandler extends BaseListener {

	final TownScene		owner;

	EventHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.showBattleResult(event);
	}

}
