/*
 * Switches GiftScene to the letters tab, index 2, when its background is clicked.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LettersTabHandler extends BaseListener {
	final GiftScene scene;
	
	LettersTabHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.switchTab(2);
	}
}
