/*
 * Bound to the letter widget's button; forwards a press to FriendPanel.showLetter, which
 * dispatches TownScene.letterEvent.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowLetterListener extends BaseListener{
final FriendPanel panel;

ShowLetterListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	panel.showLetter();
}
}
