/*
 * Event listener that, on any event, calls close() on the TowerBuildPanel it holds, which unbinds
 * and fades the panel out.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class BuildCloseListener extends BaseListener {
	final TowerBuildPanel owner;

	BuildCloseListener(TowerBuildPanel panel) {
		this.owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.close();
	}
}
