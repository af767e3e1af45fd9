/*
 * Runs when SkillScene's close button is pressed and calls hide to start the slide-out.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class HideRequestHandler extends BaseListener {
	final SkillScene scene;
	
	HideRequestHandler(SkillScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.hide();
	}
}
