/*
 * Per-frame listener that lowers the TipScreen background's opacity by 10 each frame, then removes
 * its enterFrame listener and detaches the background.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class PlaneFader extends BaseListener {
	 final TipScreen owner;

    PlaneFader(TipScreen outer) {
        owner = outer;
    }
	
	@Override
	public final void onEvent(Event event) {
		this.owner.background.enabled = true;
		this.owner.background.opacity -= 10;
		// From showBackground's 100 this takes 10 frames; clamping to 0 also covers starting
		// values that are not multiples of 10.
		if (this.owner.background.opacity <= 0) {
			this.owner.background.opacity = 0;
			this.owner.background.removeListener("enterFrame");
			this.owner.background.enabled = false;
			if (this.owner.background.parent != null)
				this.owner.background.parent.removeChild(
							this.owner.background);
		}
	}
}
