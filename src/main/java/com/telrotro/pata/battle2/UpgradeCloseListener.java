/*
 * Event listener that calls close() on its TowerUpgradePanel, which stops its timer and fades the
 * panel out.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class UpgradeCloseListener extends BaseListener {
	final TowerUpgradePanel owner;

	UpgradeCloseListener(TowerUpgradePanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.close();
	}
}
