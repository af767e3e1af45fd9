/*
 * Switches GiftScene to the friends tab, index 0, when the friends tab background is clicked.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class FriendsTabHandler extends BaseListener {
	final GiftScene scene;

	FriendsTabHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.switchTab(0);
	}
}
