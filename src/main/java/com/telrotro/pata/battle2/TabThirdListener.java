/*
 * Handles materialTable clicks by selecting tab 1. It plays sound 13, resets the selection,
 * highlights materialTableSelected after hideAllTabs clears the others, and rebuilds the list
 * showing entry 0.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.SoundManager;

// 第三选项
final class TabThirdListener extends BaseListener {
	final CraftScreen owner;

	TabThirdListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		SoundManager.getInstance().playSound(13);

		this.owner.selectedIndex = 0;
		this.owner.tabIndex = 1;
		this.owner.hideAllTabs();
		this.owner.screen.materialTableSelected.enabled = true;
		this.owner.refreshList(Boolean.valueOf(false));
	}
}
