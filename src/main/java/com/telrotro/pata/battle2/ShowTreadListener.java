/*
 * Bound to the tread widget's button; forwards to FriendPanel.showTread, which dispatches
 * TownScene.treadEvent.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowTreadListener extends BaseListener{
final FriendPanel panel;

ShowTreadListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	panel.showTread();
}
}
