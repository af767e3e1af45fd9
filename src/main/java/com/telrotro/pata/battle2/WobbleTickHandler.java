/*
 * Bobs ScrollPanel's current panel on a 25-frame cycle: 1 pixel down on frames 1 to 12, then 1
 * pixel up on frames 13 to 24. On frame 25 it snaps to savedY, resets the counter and takes the
 * next cycle's first step down.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class WobbleTickHandler extends BaseListener {
	final ScrollPanel owner;

	WobbleTickHandler(ScrollPanel bo1) {
		super();
		this.owner = bo1;
	}

	@Override
	public final void onEvent(Event event) {
		owner.wobbleTick = owner.wobbleTick + 1;

		if (owner.wobbleTick >= 25) {
			owner.panel.posY = owner.savedY;
			owner.wobbleTick = 0;
		}
		// move down, then back up
		if (owner.wobbleTick <= 12) {
			owner.panel.posY = (owner.panel.posY + 1.0F);
		} else if (owner.wobbleTick > 12) {
			owner.panel.posY = (owner.panel.posY - 1.0F);
		}
	}
}
