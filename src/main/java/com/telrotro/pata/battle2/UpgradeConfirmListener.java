/*
 * Event listener that forwards any event to TowerUpgradePanel.upgrade(), which checks level and
 * costs before requesting an upgrade.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class UpgradeConfirmListener extends BaseListener {
	final TowerUpgradePanel owner;

	UpgradeConfirmListener(TowerUpgradePanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.upgrade();
	}
}
