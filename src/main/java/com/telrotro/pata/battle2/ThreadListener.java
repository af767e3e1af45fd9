/*
 * Listener that hides its TradePanel, then dispatches a new "tread" event carrying the id given at
 * construction through the panel's own events.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ThreadListener extends BaseListener {

	private final int threadId;
	final TradePanel owner;

	ThreadListener(TradePanel panel, int id) {
		super();
		owner = panel;
		threadId = id;
	}

	@Override
	public final void onEvent(Event event) {
		owner.hide();
		((Event) (event = new Event("tread"))).data = threadId;
		owner.events.dispatch(event);
	}
}
