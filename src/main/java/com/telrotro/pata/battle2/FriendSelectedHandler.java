/*
 * Handles the friends panel's select-item event, passing the selected index from the event data to
 * GiftScene.selectFriend.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class FriendSelectedHandler extends BaseListener {
	final GiftScene scene;
	
	FriendSelectedHandler(GiftScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onEvent(Event evt) {
		this.scene.selectFriend(((Integer) evt.data).intValue());
	}
}
