/*
 * Routes a close-button press to CraftScreen.closePanel, which unbinds listeners, dispatches
 * "close" and animates the panel away.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 关闭按钮
final class CloseListener extends BaseListener {
	final CraftScreen owner;

	CloseListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.closePanel();
	}
}
