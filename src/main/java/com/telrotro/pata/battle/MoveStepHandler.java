/*
 * Move tick for a UnitAi, registered on the 10 ms timer when DecisionTimerHandler first starts a
 * forward run. It ends the run with hold once targetX is reached; otherwise it shifts the body by
 * a step scaled from calcAttack and keeps the run state with deferred set.
 */
package com.telrotro.pata.battle;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MoveStepHandler extends BaseListener {
	
	final UnitAi owner;
	
	MoveStepHandler(UnitAi instance) {
		this.owner = instance;
	}

	
	@Override
	public final void onEvent(Event e1) {
		// Skips ticks once dispose has cleared moveTimer.
		if (this.owner.moveTimer == null) return;
		
		// Any exception from these target checks is ignored, and the step below still runs.
		try {
		if (this.owner.body.getX() <= this.owner.targetX && this.owner.direction == UnitAi.forwardDir) {
			this.owner.setState(UnitAi.stateHold);
			return;
		}
			
		if (this.owner.body.getX() >= this.owner.targetX && this.owner.direction == UnitAi.backwardDir) {
			this.owner.setState(UnitAi.stateHold);
			return;
		}
		} catch (Exception ex) {}
		
		if (this.owner.direction == UnitAi.backwardDir) {
			this.owner.direction = UnitAi.backwardDir;
			
			// A boss turns to forwardDir here, so its step moves it the other way.
			if (this.owner.unitData.isBoss) {
				this.owner.direction = UnitAi.forwardDir;
			}
			
			this.owner.body.moveAlong(this.owner.direction);
			
			// The step is -direction*calcAttack/100 - direction*0.5, so direction -1 with
			// calcAttack 50 adds 1.0; tileX is (int)f divided by 32, so 100.0 gives 3.
			float f = this.owner.body.getX() + (-1.0f*this.owner.direction*(this.owner.unitData.calcAttack())/100.0f - this.owner.direction*0.5f);
			this.owner.tileX = (int)f/32;
			this.owner.body.setX(f);
			this.owner.deferred = true;
			this.owner.setState(UnitAi.stateRun);
		} else {
			this.owner.direction = UnitAi.forwardDir;
			this.owner.body.moveAlong(this.owner.direction);
			
			float f = (float)this.owner.body.getX() + (this.owner.direction*-1*(this.owner.unitData.calcAttack())/100.0f - this.owner.direction*0.5f);
		
			this.owner.body.setX(f);
			this.owner.deferred = true;
			this.owner.setState(UnitAi.stateRun);
		}
	}
	
}
