/*
 * Calls CraftScreen.mixSelected on press, which dispatches a "mix" event carrying a copy of the
 * selected entry.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 点击制造
final class MixListener extends BaseListener {
	final CraftScreen owner;

	MixListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.mixSelected();
	}
}
