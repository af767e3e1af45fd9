/*
 * Handles btItemTable clicks through showTabTwo, selecting bag type 2, the same tab bindListeners
 * opens on.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 第二选项
final class TabSecondListener extends BaseListener {
	final CraftScreen owner;

	TabSecondListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.showTabTwo();
	}
}
