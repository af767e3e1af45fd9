/*
 * Handles the gifts panel's select-item event, passing the selected index to
 * GiftScene.selectGiftTarget, which looks up the pending player.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class GiftTargetSelectedHandler extends BaseListener {
	final GiftScene scene;

	GiftTargetSelectedHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.selectGiftTarget(((Integer) evt.data).intValue());
	}
}
