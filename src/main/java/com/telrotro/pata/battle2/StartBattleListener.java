/*
 * Handles the resume button by dispatching "start" on the HUD's events, then hiding the pause menu
 * and dim plane that StopBattleListener showed.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class StartBattleListener extends BaseListener {
	final BattleHud owner;

	StartBattleListener(BattleHud owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.events.dispatch(new Event("start"));
		this.owner.scene.pauseMenu.enabled = false;
		this.owner.scene.dimPlane.enabled = false;
	}
}
