/*
 * Routes a touch-down on the gift panel's background to GiftScene.onCloseRequested, which starts
 * the closing animation.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class CloseRequestHandler extends BaseListener {
	final GiftScene scene;
	
	CloseRequestHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.onCloseRequested();
	}
}
