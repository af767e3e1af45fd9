/*
 * Forwards an effect's complete event to the card, which then sets its body's enabled flag again.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class CompleteHandler extends BaseListener {
	final CardSprite owner;
	CompleteHandler(CardSprite card){owner=card;}

	@Override
	public final void onEvent(Event event) {
		owner.onComplete();
	}

}
