/*
 * Per-frame listener bound to one FallingStar: each enterFrame event adds 3 to the owner's current
 * rotation, so it keeps turning for as long as it receives frames.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class FallingStarHandler extends BaseListener {

	final FallingStar	owner;

	FallingStarHandler(FallingStar owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.setRotation(owner.getRotation() + 3);
	}

}
