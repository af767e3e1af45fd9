package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ResetListener2 extends BaseListener {
	final EggHatchPanel owner;

	ResetListener2(EggHatchPanel panel) {
		super();
		owner = panel;
	}

	/**
	 * Every event asks to sacrifice the selected unit.
	 */
	@Override
	public final void onEvent(Event event) {
		EggHatchPanel.confirmSacrifice(owner);
	}
}
