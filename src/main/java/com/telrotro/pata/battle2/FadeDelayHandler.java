/*
 * Timer callback that runs the intro scene's update once FadeOutHandler2's 500 ms fade is done,
 * reaching the scene through that handler.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class FadeDelayHandler extends BaseListener {
	final FadeOutHandler2 fadeHandler;

	FadeDelayHandler(FadeOutHandler2 fadeHandler) {
		this.fadeHandler = fadeHandler;
	}

	@Override
	public final void onEvent(Event evt) {
		this.fadeHandler.scene.update();
	}
}
