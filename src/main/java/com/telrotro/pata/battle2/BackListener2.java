/*
 * Listener that disables its TradePanel on any event, ignoring the event's data.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class BackListener2 extends BaseListener {
	final TradePanel owner;

	BackListener2(TradePanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.disable();
	}
}
