/*
 * Listener handed to a TimerStarter by removeHero when a stone icon exists; it removes every child
 * of itemBoard.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class StoneHideListener extends BaseListener {
	final SoulMergePanel owner;

	StoneHideListener(SoulMergePanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.view.itemBoard.clearChildren();
	}
}
