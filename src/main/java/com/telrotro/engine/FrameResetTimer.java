/*
 * Sets the renderer's frameCount back to zero on each event; SceneRenderer attaches it to its
 * timer's timer events.
 */
package com.telrotro.engine;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class FrameResetTimer extends BaseListener {

	final SceneRenderer renderer;

	FrameResetTimer(SceneRenderer renderer) {

		super();
		this.renderer = renderer;

	}

	@Override
	public final void onEvent(Event e) {
		this.renderer.frameCount = 0;
	}

}
