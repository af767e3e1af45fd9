/*
 * Switches CraftScreen to tab 5, the recipe page. There, refreshList lists the recipe catalogue
 * and showRecipe fills the material panel. Selection resets to 0 before hideAllTabs, and
 * mixTableSelected is the only highlight left on.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.SoundManager;

// 第五选项：制造
final class TabFiveListener extends BaseListener {
	final CraftScreen owner;

	TabFiveListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		SoundManager.getInstance().playSound(13);

		this.owner.selectedIndex = 0;
		this.owner.tabIndex = 5;
		this.owner.hideAllTabs();
		this.owner.screen.mixTableSelected.enabled = true;
		this.owner.refreshList(Boolean.valueOf(false));
	}
}
