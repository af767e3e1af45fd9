/*
 * Listener that calls confirmHatchNow on its EggHatchPanel for any event, ignoring the event's
 * data.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class FinishListener extends BaseListener {
	final EggHatchPanel owner;

	FinishListener(EggHatchPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.confirmHatchNow();
	}
}
