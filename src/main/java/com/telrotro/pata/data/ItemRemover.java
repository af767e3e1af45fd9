/*
 * Timer listener that disposes the TipScreen reward panel; slideOutItem schedules it 500 after
 * starting the slide-out tween.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ItemRemover extends BaseListener {
    final TipScreen owner;

    ItemRemover(TipScreen outer) {
        owner = outer;
    }
    
	@Override
	public final void onEvent(Event details) {
		owner.itemPanel.dispose();
	}
}
