/*
 * Event listener that forwards any event to tryBuy() on its TowerBuildPanel, which checks gold
 * before dispatching a buy event.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class BuildConfirmListener extends BaseListener {
	final TowerBuildPanel owner;

	BuildConfirmListener(TowerBuildPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.tryBuy();
	}
}
