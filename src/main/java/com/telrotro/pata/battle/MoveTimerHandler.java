/*
 * Move tick for a UnitAi with the same steps as MoveStepHandler; DecisionTimerHandler registers
 * this one when the move that creates moveTimer is backward. Each 10 ms tick either ends the run
 * with hold at targetX or moves the body and keeps run.
 */
package com.telrotro.pata.battle;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MoveTimerHandler extends BaseListener {
		
		final UnitAi owner;

		MoveTimerHandler(UnitAi instance) {
			this.owner = instance;
		}

		
		@Override
		public final void onEvent(Event e1) {
			// Ignores ticks after dispose has set moveTimer to null.
			if (this.owner.moveTimer == null) return;
			
			try {
			// A forward run ends once x falls to targetX, and a backward run once x climbs to it;
			// any exception here is swallowed.
			if (this.owner.body.getX() <= this.owner.targetX && this.owner.direction == UnitAi.forwardDir) {
				this.owner.setState(UnitAi.stateHold);
				return;
			}
				
			if (this.owner.body.getX() >= this.owner.targetX && this.owner.direction == UnitAi.backwardDir) {
				this.owner.setState(UnitAi.stateHold);
				return;
			}
			} catch (Exception ex) {};
			
			if (this.owner.direction == UnitAi.backwardDir) {
				this.owner.direction = UnitAi.backwardDir;
				
				if (this.owner.unitData.isBoss) {
					this.owner.direction = UnitAi.forwardDir;
				}
				
				this.owner.body.moveAlong(this.owner.direction);
				
				// With direction -1 and calcAttack 50, f is x + 0.5 + 0.5, so 99.0 becomes 100.0
				// and tileX becomes 100/32 = 3.
				float f = this.owner.body.getX() + (-1.0f*this.owner.direction*(this.owner.unitData.calcAttack())/100.0f - this.owner.direction*0.5f);
				this.owner.tileX = (int)f/32;
				this.owner.body.setX(f);
				// deferred makes CompleteHandler replay run when the walk animation completes, so
				// the walk restarts.
				this.owner.deferred = true;
				this.owner.setState(UnitAi.stateRun);
			} else {
				this.owner.direction = UnitAi.forwardDir;
				this.owner.body.moveAlong(this.owner.direction);
				
				// The forward step mirrors the backward one: direction 1 with calcAttack 50
				// subtracts 1.0, and tileX is left unchanged here.
				float f = (float)this.owner.body.getX() + (this.owner.direction*-1*(this.owner.unitData.calcAttack())/100.0f - this.owner.direction*0.5f);
			
				this.owner.body.setX(f);
				this.owner.deferred = true;
				this.owner.setState(UnitAi.stateRun);
			}
		}
		
	}
