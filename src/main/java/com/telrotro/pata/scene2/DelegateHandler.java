package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/**
 * Listener that hands each event, unchanged, to TownScene.onTradeResult for handling.
 */
final class DelegateHandler extends BaseListener {

	final TownScene		owner;

	DelegateHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		 owner.onTradeResult(event);
	}

}
