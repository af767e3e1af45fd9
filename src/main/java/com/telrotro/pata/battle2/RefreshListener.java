/*
 * Timer callback from closePanel: after the 400 ms wait it disables the CraftScreen, which also
 * detaches it from its parent.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 关闭动画结束后移除界面
final class RefreshListener extends BaseListener {

	final CraftScreen owner;

	RefreshListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.disable();
	}
}
