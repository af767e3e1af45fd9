/*
 * Handles itemTable clicks by calling showDefaultTab, which selects tab 0 without playing a sound,
 * unlike the other tabs.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 第一选项
final class TabPrimaryListener extends BaseListener {
	final CraftScreen owner;

	TabPrimaryListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.showDefaultTab();
	}
}
