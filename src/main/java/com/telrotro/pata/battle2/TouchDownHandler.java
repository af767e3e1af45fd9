/*
 * Forwards onTouchDown from a ScrollPanel's target sprite to the panel's own event bus, so
 * listeners can subscribe on the panel itself.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TouchDownHandler extends BaseListener {
	final ScrollPanel owner;

	TouchDownHandler(ScrollPanel bo1) {
		super();
		this.owner = bo1;
	}

	@Override
	public final void onEvent(Event event) {
		ScrollPanel.dispatchTouchDown(owner);
	}
}
