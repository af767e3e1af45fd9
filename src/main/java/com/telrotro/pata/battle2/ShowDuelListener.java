/*
 * Bound to the quest widget's button; a press clears the StageManager singleton's sprites, then
 * dispatches TownScene.questEvent on the panel's events.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.scene2.TownScene;

final class ShowDuelListener extends BaseListener{
final FriendPanel panel;

ShowDuelListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	StageManager.getInstance().clearSprites();
    panel.events.dispatch(new Event(TownScene.questEvent));
}
}
