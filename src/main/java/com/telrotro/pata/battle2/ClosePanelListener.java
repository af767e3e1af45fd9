/*
 * On press, slides the menu out via animatePanel(false), then dispatches TownScene.actorEvent on
 * the menu's events, with no level check.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.TownScene;

final class ClosePanelListener extends BaseListener {
	final ChallengeMenu menu;

	ClosePanelListener(ChallengeMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onEvent(Event event) {
		menu.animatePanel(false);
		menu.events.dispatch(new Event(TownScene.actorEvent));
	}
}
