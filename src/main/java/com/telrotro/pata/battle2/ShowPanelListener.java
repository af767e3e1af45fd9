package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowPanelListener extends BaseListener {
	final EggHatchPanel owner;

	ShowPanelListener(EggHatchPanel panel) {
		super();
		owner = panel;
	}

	/**
	 * Closes the panel the back way: slide right and fade.
	 */
	@Override
	public final void onEvent(Event event) {
		EggHatchPanel.closePanel(owner, true);
	}
}
