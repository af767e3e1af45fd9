/*
 * Event listener that calls disable() on its TowerUpgradePanel; close() schedules it to run after
 * the fade-out.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class UpgradeBackListener extends BaseListener {
	final TowerUpgradePanel owner;

	UpgradeBackListener(TowerUpgradePanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.disable();
	}
}
