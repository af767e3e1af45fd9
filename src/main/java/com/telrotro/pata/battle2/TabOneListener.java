/*
 * Listener that calls trade(1) on its TradePanel for any event, ignoring the event's data.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TabOneListener extends BaseListener {
	final TradePanel owner;

	TabOneListener(TradePanel tradePanel) {
		super();
		owner = tradePanel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.trade(1);
	}
}
