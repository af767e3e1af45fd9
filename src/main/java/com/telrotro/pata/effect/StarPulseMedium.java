package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

/**
 * Per-frame listener that steps its target star through StarEffect.animateStar at scale 0.8, so
 * its keyframe sizes run from 0.64 to 0.8.
 */
final class StarPulseMedium extends BaseListener {

	final StarFrameHandler	owner;

	StarPulseMedium(StarFrameHandler owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		StarEffect.animateStar((Sprite) event.target, 0.8f);
	}

}
