/*
 * Listener that disables its EggHatchPanel on any event, ignoring the event's data.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ClearListener2 extends BaseListener {
	final EggHatchPanel owner;

	ClearListener2(EggHatchPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.disable();
	}
}
