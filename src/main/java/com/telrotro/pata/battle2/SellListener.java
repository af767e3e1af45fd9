/*
 * On press, asks CraftScreen to dispatch a "sell" event carrying the currently selected entry
 * itself, not a copy.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 出售物品
final class SellListener extends BaseListener {
	final CraftScreen owner;

	SellListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.sellSelected();
	}
}
