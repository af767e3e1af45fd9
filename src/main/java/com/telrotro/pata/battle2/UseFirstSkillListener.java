/*
 * Touch handler for slot1 that dispatches a "useSkill" event carrying skill 0 on the HUD's events
 * when that skill is set, and otherwise does nothing.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class UseFirstSkillListener extends BaseListener {
	final BattleHud owner;

	UseFirstSkillListener(BattleHud owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onEvent(Event event) {
		if (owner.skills[0] != null) {
			Event useEvent = new Event("useSkill");
			useEvent.data = owner.skills[0];
			owner.events.dispatch(useEvent);
		}
	}
}
