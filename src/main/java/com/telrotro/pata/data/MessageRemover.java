/*
 * Timer listener that disposes the TipScreen task text; showTaskStart schedules it at 2500, after
 * the fade-out ends.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MessageRemover extends BaseListener {
	final TipScreen owner;
	MessageRemover(TipScreen outer) {
		owner = outer;
	}

	@Override
	public final void onEvent(Event e) {
		owner.taskText.dispose();
	}

}
