/*
 * Listener that calls close on its SoulMergePanel for any event; open attaches it to the close
 * button.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class CloseRequestListener extends BaseListener {
	final SoulMergePanel owner;

	CloseRequestListener(SoulMergePanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.close();
	}
}
