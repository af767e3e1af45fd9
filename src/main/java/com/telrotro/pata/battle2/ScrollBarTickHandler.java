/*
 * Pulses a ScrollPanel's animNode opacity over an 88-frame cycle: -3 per frame through frame 33,
 * unchanged for frames 34 to 55, +3 after that, clamped to 0..100.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ScrollBarTickHandler extends BaseListener {
	final ScrollPanel owner;

	ScrollBarTickHandler(ScrollPanel bo1) {
		super();
		this.owner = bo1;
	}

	@Override
	public final void onEvent(Event event) {
		owner.tickCount = owner.tickCount + 1;
		// On wrap, the opacity is reset to 100 and tick 0 then takes a -3 step, so each new cycle
		// starts at 97.
		if (owner.tickCount >= 88) {
			owner.animNode.opacity = 100;
			owner.tickCount = 0;
		}
		if (owner.tickCount <= 33) {
			owner.animNode.opacity = owner.animNode.opacity - 3;
		} else if (owner.tickCount > 55) {
			owner.animNode.opacity = owner.animNode.opacity + 3;
		}

		if (owner.animNode.opacity < 0) {
			owner.animNode.opacity = 0;
		}

		if (owner.animNode.opacity > 100) {
			owner.animNode.opacity = 100;
		}
	}
}
