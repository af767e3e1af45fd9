/*
 * Relays any event it receives to the owning CraftScreen's goBack, which starts the back exit
 * sequence.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 返回按钮
final class BackButtonListener extends BaseListener {
	final CraftScreen owner;

	BackButtonListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.goBack();
	}
}
