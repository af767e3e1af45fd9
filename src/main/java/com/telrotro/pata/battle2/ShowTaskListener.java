/*
 * Bound to the task widget's button; a press clears the StageManager singleton's sprites, then
 * dispatches TownScene.taskEvent on the panel's events.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.scene2.TownScene;

final class ShowTaskListener extends BaseListener{
final FriendPanel panel;

ShowTaskListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	  StageManager.getInstance().clearSprites();
	  panel.events.dispatch(new Event(TownScene.taskEvent));
}
}
