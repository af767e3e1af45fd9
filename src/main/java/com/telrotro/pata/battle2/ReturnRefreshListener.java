/*
 * Timer callback from goBack: after 200 ms it disables the CraftScreen, which also removes it from
 * its parent node.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 返回动画结束后移除界面
final class ReturnRefreshListener extends BaseListener {

	final CraftScreen owner;

	ReturnRefreshListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.disable();
	}
}
