/*
 * Switches to tab 3 from the stone table: it plays sound 13, resets the selection to 0, highlights
 * only stoneTableSelected, and rebuilds the list from bag items of type 3.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.SoundManager;

// 第四选项
final class TabFourListener extends BaseListener {
	final CraftScreen owner;

	TabFourListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		SoundManager.getInstance().playSound(13);

		this.owner.selectedIndex = 0;
		this.owner.tabIndex = 3;
		this.owner.hideAllTabs();
		this.owner.screen.stoneTableSelected.enabled = true;
		this.owner.refreshList(Boolean.valueOf(false));
	}
}
