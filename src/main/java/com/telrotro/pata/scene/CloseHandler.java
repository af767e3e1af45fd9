/*
 * Turns any craft-screen close event into a new "close" event dispatched from the owning
 * TradeScene; the incoming event's data is dropped.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class CloseHandler extends BaseListener{
	final TradeScene owner;
    CloseHandler(TradeScene owner){
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event event){
		owner.dispatch(new Event("close"));
	}
}
