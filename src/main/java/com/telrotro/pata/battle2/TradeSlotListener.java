/*
 * Event listener that calls trade(0) on its TradePanel, starting a trade for recipe row 0 on any
 * event.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TradeSlotListener extends BaseListener {
	final TradePanel owner;

	TradeSlotListener(TradePanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.trade(0);
	}
}
