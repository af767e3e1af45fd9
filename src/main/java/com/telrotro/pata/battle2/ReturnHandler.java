/*
 * Runs on a press of the friends tab button and calls GiftScene.goBack, which dispatches the
 * refresh-player event.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ReturnHandler extends BaseListener {
	final GiftScene scene;
	
	ReturnHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.goBack();
	}
}
