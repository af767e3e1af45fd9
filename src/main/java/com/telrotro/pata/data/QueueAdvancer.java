/*
 * Touch listener on the TipScreen overlay; each touch-down moves the story dialog queue on by one
 * entry.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class QueueAdvancer extends BaseListener {
	final TipScreen owner;
    
    QueueAdvancer(TipScreen outer) {
        owner = outer;
    }
    
	@Override
	public final void onEvent(Event e) {
		owner.advanceQueue();
		
	}

}
