/*
 * Bound to the delete widget's button; forwards a press to FriendPanel.showDelete, which
 * dispatches TownScene.deleteEvent.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowDeleteListener extends BaseListener{
final FriendPanel panel;

ShowDeleteListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	panel.showDelete();
}
}
