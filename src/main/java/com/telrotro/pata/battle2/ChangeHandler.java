/*
 * Relays an effect's change event through the owning card's own listener list.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ChangeHandler extends BaseListener {
	final CardSprite owner;
	ChangeHandler(CardSprite card){owner=card;}

	@Override
	public final void onEvent(Event event) {

		owner.dispatch(event);
	}

}
