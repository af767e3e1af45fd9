/*
 * Drives a StarEffect's timeline from one counter. Frames 2, 7 and 11 add the left, center and
 * right star with pulses at scales 1, 0.8 and 0.6. From the frame it is added, each star moves 18
 * units right per frame, and the effect disposes itself at frame 23.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class StarFrameHandler extends BaseListener {

	final StarEffect	owner;

	StarFrameHandler(StarEffect owner) {
		this.owner	= owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.frameCount2++;

		if (owner.frameCount2 == 2) {
			owner.addChild(owner.starLeft);
			owner.starLeft.addListener("enterFrame", new StarPulseFull(
					this));
		}

		if (owner.frameCount2 == 7) {
			owner.addChild(owner.starCenter);
			owner.starCenter.addListener("enterFrame", new StarPulseMedium(this));
		}

		if (owner.frameCount2 == 11) {
			owner.addChild(owner.starRight);
			owner.starRight.addListener("enterFrame", new StarPulseSmall(this));
		}

		if (owner.frameCount2 >= 2)
			owner.starLeft.posX += 18;

		if (owner.frameCount2 >= 7)
			owner.starCenter.posX += 18;

		if (owner.frameCount2 >= 11)
			owner.starRight.posX += 18;

		if (owner.frameCount2 >= 23)
			owner.dispose();
	}

}
