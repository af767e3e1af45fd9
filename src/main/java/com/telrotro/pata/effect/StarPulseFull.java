package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

/**
 * Per-frame listener that casts its event target to a Sprite and steps it through
 * StarEffect.animateStar at scale 1.
 */
final class StarPulseFull extends BaseListener {

	final StarFrameHandler	owner;

	StarPulseFull(StarFrameHandler owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		StarEffect.animateStar((Sprite) event.target, 1f);
	}

}
