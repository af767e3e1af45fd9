/*
 * Timer callback from animatePanel(false) that disables the menu 200 ms after its slide-left tween
 * starts.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class OnCloseListener extends BaseListener {
	final ChallengeMenu menu;

	OnCloseListener(ChallengeMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onEvent(Event event) {
		menu.disable();
	}
}
