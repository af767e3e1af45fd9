/*
 * Turns any event it receives into a call that disables the merge panel.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class CloseHandler extends BaseListener {
	final SoulMergePanel owner;
	CloseHandler(SoulMergePanel panel){owner=panel;}

	@Override
	public final void onEvent(Event event) {

		owner.disable();
	}

}
