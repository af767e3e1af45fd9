/*
 * Runs when the exit confirmation panel is accepted: it dispatches "start" on the HUD's events,
 * hides the pause menu and dim plane, then dispatches "close".
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ConfirmExitListener extends BaseListener {
	final BattleHud owner;

	ConfirmExitListener(BattleHud owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.events.dispatch(new Event("start"));
		this.owner.scene.pauseMenu.enabled = false;
		this.owner.scene.dimPlane.enabled = false;
		this.owner.events.dispatch(new Event("close"));
	}
}
