/*
 * Bound to the add widget's button; a press calls FriendPanel.showAddFriend, which dispatches
 * TownScene.addFriendEvent.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowAddFriendListener extends BaseListener{
final FriendPanel panel;

ShowAddFriendListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	panel.showAddFriend();
}
}
