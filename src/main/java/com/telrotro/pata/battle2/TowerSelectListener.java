/*
 * Event listener that reads the event data as an Integer index and passes it to
 * TowerBuildPanel.selectTower(); any other data type fails the cast.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TowerSelectListener extends BaseListener {
	final TowerBuildPanel owner;

	TowerSelectListener(TowerBuildPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.selectTower(((Integer)event.data).intValue());
	}
}
