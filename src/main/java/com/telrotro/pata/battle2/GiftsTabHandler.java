/*
 * Switches GiftScene to tab index 1, the pending list, when the gifts tab background is clicked.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class GiftsTabHandler extends BaseListener {
	final GiftScene scene;
	
	GiftsTabHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.switchTab(1);
	}
}
