/*
 * Listener on the stone list's select event; event.data must be an Integer index into the panel's
 * soulStones, which is passed to selectStone.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class StoneSelectedListener extends BaseListener {
	final SoulMergePanel owner;

	StoneSelectedListener(SoulMergePanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.selectStone(((Integer) event.data).intValue());
	}
}
