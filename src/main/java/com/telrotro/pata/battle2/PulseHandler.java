package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class PulseHandler extends BaseListener {
	final IntroScene scene;
	
	PulseHandler(IntroScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onEvent(Event evt) {
		// bob the target up and down once it has moved into place
		if( this.scene.target.posY >= 240.0f) {
			// pulseStep starts at 0, so the first frame at or past 240 only sets it to 0.3.
			// Between 252 and 257 the direction holds: 5 / 0.3 gives about 17 frames per leg.
			this.scene.target.posY += this.scene.pulseStep;
	
			if(this.scene.target.posY <= 252.0f) {
				this.scene.pulseStep = 0.3f;
			}
	
			if(this.scene.target.posY >= 257.0f) {
				this.scene.pulseStep = -0.3f;
			}
		}
	}
}
