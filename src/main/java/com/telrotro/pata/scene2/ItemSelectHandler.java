package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Player;

/**
 * Listener that casts the event data to Player and passes it to TownScene.attackPlayer; data of
 * any other type throws ClassCastException.
 */
final class ItemSelectHandler extends BaseListener {

	final TownScene	owner;

	ItemSelectHandler(TownScene owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {

		owner.attackPlayer((Player) event.data);
	}

}
