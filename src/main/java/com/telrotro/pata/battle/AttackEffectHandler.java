/*
 * Forwards every event it receives to its owner's performAttack; UnitAi.bindBody registers it for
 * the body's attackEffect events.
 */
package com.telrotro.pata.battle;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class AttackEffectHandler extends BaseListener {
		
		final UnitAi owner;

		AttackEffectHandler(UnitAi instance) {
			this.owner = instance;
		}

		@Override
		public final void onEvent(Event e1) {
			this.owner.performAttack();
		}
		
	}
