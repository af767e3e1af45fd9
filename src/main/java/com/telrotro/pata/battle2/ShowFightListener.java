/*
 * Bound to the friend widget's button; forwards to FriendPanel.showWaiting, which hides the badge
 * and sends friendEvent.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowFightListener extends BaseListener{
final FriendPanel panel;

ShowFightListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	panel.showWaiting();
	
}
}
