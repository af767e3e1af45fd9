/*
 * Bound to the sell widget's button; forwards to FriendPanel.showSellWidget, which dispatches
 * TownScene.sellWidgetEvent.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowSellListener extends BaseListener{
final FriendPanel panel;

ShowSellListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
    panel.showSellWidget();
}
}
