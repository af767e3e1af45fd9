/*
 * Handles the letters panel's select-item event, passing the selected index to
 * GiftScene.readLetter, which dispatches readLetter.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterSelectedHandler extends BaseListener {
	final GiftScene scene;
	
	LetterSelectedHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.readLetter(((Integer) evt.data).intValue());
	}
}
