/*
 * Handles the task info button by calling togglePause, which only flips the task board's
 * visibility.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TogglePauseListener extends BaseListener {
	final BattleHud owner;

	TogglePauseListener(BattleHud owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.togglePause();
	}
}
