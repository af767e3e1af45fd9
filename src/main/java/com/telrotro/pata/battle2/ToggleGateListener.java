/*
 * Forwards any event it receives to the static EggHatchPanel.closePanel, passing its owner and
 * false.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ToggleGateListener extends BaseListener {
	final EggHatchPanel owner;

	ToggleGateListener(EggHatchPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(Event event) {
		EggHatchPanel.closePanel(owner, false);
	}
}
