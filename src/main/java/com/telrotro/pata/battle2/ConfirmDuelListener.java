/*
 * Passed to the router's confirmation panel by FriendPanel.confirmDuel; when invoked it dispatches
 * TownScene.friendBattleEvent on the panel's events.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.TownScene;

final class ConfirmDuelListener extends BaseListener{
final FriendPanel panel;

ConfirmDuelListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	panel.events.dispatch(new Event(TownScene.friendBattleEvent));
	
}
}
