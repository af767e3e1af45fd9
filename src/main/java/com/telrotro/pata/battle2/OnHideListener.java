/*
 * Timer callback from animatePanel(true) that disables the menu 300 ms into its 500 ms drop.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class OnHideListener extends BaseListener {
	final ChallengeMenu menu;

	OnHideListener(ChallengeMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onEvent(Event event) {
		menu.disable();
	}
}
