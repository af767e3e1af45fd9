package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

/**
 * Per-frame listener that steps its target star through StarEffect.animateStar at scale 0.6, so
 * its keyframe sizes run from 0.48 to 0.6.
 */
final class StarPulseSmall extends BaseListener {

	final StarFrameHandler	owner;

	StarPulseSmall(StarFrameHandler owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		StarEffect.animateStar((Sprite) event.target, 0.6f);
	}

}
