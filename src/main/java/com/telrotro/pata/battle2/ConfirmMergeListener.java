/*
 * Listener on the mix button that calls confirmMerge, which shows the cost confirmation, for any
 * event.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ConfirmMergeListener extends BaseListener {
	final SoulMergePanel owner;

	ConfirmMergeListener(SoulMergePanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.confirmMerge();
	}
}
