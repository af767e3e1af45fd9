package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LevelSelectListener extends BaseListener {
	final EggHatchPanel owner;

	LevelSelectListener(EggHatchPanel panel) {
		super();
		owner = panel;
	}

	/**
	 * event.data must be an Integer. The index is stored before updateDetails so it shows the
	 * new pick.
	 */
	@Override
	public final void onEvent(Event event) {
		owner.selectedIndex = ((Integer) event.data).intValue();
		owner.updateDetails();
	}
}
