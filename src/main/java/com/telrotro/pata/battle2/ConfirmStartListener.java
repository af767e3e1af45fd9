/*
 * Listener that calls updateTimer on its EggHatchPanel for any event, ignoring the event's data.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ConfirmStartListener extends BaseListener {
	final EggHatchPanel owner;

	ConfirmStartListener(EggHatchPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.updateTimer();
	}
}
