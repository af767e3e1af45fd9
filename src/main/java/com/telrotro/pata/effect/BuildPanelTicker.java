/*
 * Forwards each received event to BuildPanel.tick, driving the panel's animation from a sprite's
 * enterFrame events.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class BuildPanelTicker extends BaseListener {

	final BuildPanel panel;

	BuildPanelTicker(final BuildPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void onEvent(final Event e) {
		panel.tick();
	}
	
}
