/*
 * Timer callback that disables SkillScene after its 400 ms hide tween, which also detaches the
 * scene's target.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class HideFinishedHandler extends BaseListener {
	final SkillScene scene;
	
	HideFinishedHandler(SkillScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.disable();
	}
}
