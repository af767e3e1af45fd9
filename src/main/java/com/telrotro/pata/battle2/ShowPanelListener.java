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
	 * Only marks the panel dirty. Nothing is redrawn here.
	 */
	@Override
	public final void onEvent(Event event) {
		EggHatchPanel.setDirty(owner, true);
	}
}
