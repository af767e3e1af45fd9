/*
 * Handles the settings button by dispatching "stop" on the HUD's events and showing the pause menu
 * and dim plane, which StartBattleListener hides again.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class StopBattleListener extends BaseListener {
	final BattleHud owner;

	StopBattleListener(BattleHud owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.events.dispatch(new Event("stop"));
		this.owner.scene.pauseMenu.enabled = true;
		this.owner.scene.dimPlane.enabled = true;
	}
}
