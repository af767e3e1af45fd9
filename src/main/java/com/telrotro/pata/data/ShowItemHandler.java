/*
 * Click listener on the reward panel that starts the panel's slide-out through
 * TipScreen.slideOutItem.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowItemHandler extends BaseListener {
	 final TipScreen owner;

    ShowItemHandler(TipScreen outer) {
    	owner = outer;
    }

	@Override
	public final void onEvent(Event details) {
		this.owner.slideOutItem();
	}

}
