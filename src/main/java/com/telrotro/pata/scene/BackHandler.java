/*
 * Forwards every event it receives, unchanged, to the owning TradeScene so that scene's own
 * listeners get it.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class BackHandler extends BaseListener{
	final TradeScene owner;
    BackHandler(TradeScene owner){
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event){
		owner.dispatch(event);
	}
}
