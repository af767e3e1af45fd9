/*
 * Bound to the back widget's button; a press calls FriendPanel.showBackHome, which dispatches
 * TownScene.backHomeEvent.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowBackHomeListener extends BaseListener{
final FriendPanel panel;

ShowBackHomeListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	panel.showBackHome();
}
}
