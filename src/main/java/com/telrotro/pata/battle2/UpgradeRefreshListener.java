/*
 * Event listener that calls refreshProgress() on its TowerUpgradePanel, redrawing the countdown
 * and progress bar on each timer event.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class UpgradeRefreshListener extends BaseListener {
	final TowerUpgradePanel owner;

	UpgradeRefreshListener(TowerUpgradePanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.refreshProgress();
	}
}
