/*
 * Handles a select-item event from the skills panel by passing the chosen index to
 * GiftScene.confirmGift, which shows a confirmation panel.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class GiftConfirmRequestHandler extends BaseListener {
	final GiftScene scene;
	
	GiftConfirmRequestHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.confirmGift(((Integer) evt.data).intValue());
	}
}
