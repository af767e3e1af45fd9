/*
 * Ends a UnitAi animation on the body's complete event: it unlocks and clears the state, then
 * replays that state if deferred is set; otherwise it sends hurt after an attack, finishes a
 * death, or returns to hold.
 */
package com.telrotro.pata.battle;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class CompleteHandler extends BaseListener {
		
		final UnitAi owner;

		CompleteHandler(UnitAi instance) {
			this.owner = instance;
		}

		@Override
		public final void onEvent(Event e1) {
			String s1 = this.owner.currentState;
			// Clearing the lock and the name first lets the setState calls below run even for the
			// state that just finished.
			this.owner.stateLocked = false;
			this.owner.currentState = "";
			
			if (this.owner.deferred == true) {
				this.owner.setState(s1);
			} else {
				if (s1.equals(UnitAi.stateAttack)) {
					this.owner.eventDispatcher.dispatch(new Event("hurt"));
				}
				
				if (s1.equals(UnitAi.stateDead)) {
					this.owner.body.getEvents().removeListener("complete");
					this.owner.body.advanceStep();
				} else {
					this.owner.setState(UnitAi.stateHold);
				} 
			}

		}
		
	}
