/*
 * Timer callback from FriendPanel.animateIn that disables planeBackground 400 ms into its 500 ms
 * fade.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class HideBackgroundListener extends BaseListener{
final FriendPanel panel;

HideBackgroundListener(FriendPanel panel) {
	this.panel = panel;
}

@Override
public void onEvent(Event event) {
	panel.scene.planeBackground.enabled = false;
}
}
