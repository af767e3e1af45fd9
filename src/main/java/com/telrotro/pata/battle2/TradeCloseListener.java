/*
 * Event listener that calls hide() on the TradePanel it holds whenever any event reaches it.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TradeCloseListener extends BaseListener {
	final TradePanel owner;

	TradeCloseListener(TradePanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.hide();
	}
}
