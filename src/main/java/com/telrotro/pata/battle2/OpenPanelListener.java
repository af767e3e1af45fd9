/*
 * Bound to btnClose; a press runs animatePanel(true), the branch that dispatches "close" and drops
 * the menu downward.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class OpenPanelListener extends BaseListener {
	final ChallengeMenu menu;

	OpenPanelListener(ChallengeMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onEvent(Event event) {
		menu.animatePanel(true);
	}
}
