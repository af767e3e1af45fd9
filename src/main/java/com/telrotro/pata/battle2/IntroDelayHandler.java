/*
 * Timer callback that runs the intro scene's update after IntroClickHandler's 500 ms exit tween,
 * reaching the scene through that handler.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class IntroDelayHandler extends BaseListener {
	final IntroClickHandler clickHandler;
	
	IntroDelayHandler(IntroClickHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public final void onEvent(Event evt) {
		this.clickHandler.scene.update();
	}
}
