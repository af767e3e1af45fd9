/*
 * Turns a touch on a TouchTarget's view into a select event on the target's own dispatcher, with
 * the target's current slotData as the event data.
 */
package com.telrotro.pata.battle;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TouchSelectHandler extends BaseListener {
		
		final TouchTarget owner;

		TouchSelectHandler(TouchTarget instance) {
			this.owner = instance;
		}

		
		@Override
		public final void onEvent(Event e1) {
			Event e2 = new Event("select");
			e2.data = this.owner.slotData;
			this.owner.eventDispatcher.dispatch(e2);
		}
		
	}
