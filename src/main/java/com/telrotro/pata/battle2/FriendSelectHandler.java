/*
 * Forwards a touch-down on a friend card to FriendListView.onItemSelected, passing the touched
 * card taken from the event target.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.ui.ActorCard;

final class FriendSelectHandler extends BaseListener {
	final FriendListView list;

	FriendSelectHandler(FriendListView list) {
		this.list = list;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.list.onItemSelected((ActorCard) evt.target);
	}
}
