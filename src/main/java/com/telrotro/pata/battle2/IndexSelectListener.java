/*
 * Bridges the list view's select-item event to CraftScreen.showRecipe. The event data must be an
 * Integer index or the cast fails.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 修改 index，显示选中物品信息
final class IndexSelectListener extends BaseListener {
	final CraftScreen owner;

	IndexSelectListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.showRecipe(((Integer) event.data).intValue());
	}
}
