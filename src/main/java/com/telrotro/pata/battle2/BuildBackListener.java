/*
 * Event listener that, on any event, calls disable() on the TowerBuildPanel it was built with.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class BuildBackListener extends BaseListener {
	final TowerBuildPanel owner;

	BuildBackListener(TowerBuildPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.disable();
	}
}
