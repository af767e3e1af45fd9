/*
 * Runs on each tick of the 2000 ms decision timer that UnitAi.setLimits starts, and picks at
 * random to hold, to run 50 units one way or the other within the unit's limits, or to do nothing.
 */
package com.telrotro.pata.battle;

import com.telrotro.engine.core.Timer;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class DecisionTimerHandler extends BaseListener {
	
	final UnitAi owner;
	
	DecisionTimerHandler(UnitAi instance) {
		this.owner = instance;
	}

	
	@Override
	public final void onEvent(Event e1) {
		if (this.owner.body == null) return;
		
		// The roll is 0..5: 0 or 1 holds, 3 moves backward, 5 moves forward, and 2 or 4 change
		// nothing beyond clearing deferred.
		int i1 = (int)(Math.random()*6);
		
		this.owner.deferred = false;
		
		if (i1 < 2) {
			// With deferred set, CompleteHandler replays hold each time the idle animation ends.
			this.owner.deferred = true;
			this.owner.currentState = UnitAi.stateHold;
			this.owner.setState(UnitAi.stateHold);
		}
		
		if (i1 > 2 && i1 <= 3) {
			this.owner.direction = UnitAi.backwardDir;
			
			// The unit moves only while x is below rightLimit; the target is 50 past x, so x 100
			// gives 150.
			if (this.owner.body.getX() < this.owner.rightLimit) {
				this.owner.setState(UnitAi.stateRun);
				this.owner.targetX = this.owner.body.getX() + 50;
				
				// The 10 ms move timer is made only while moveTimer is null, so later moves reuse
				// it together with its first listener.
				if (this.owner.moveTimer == null) {
					this.owner.moveTimer = new Timer(10L, 0);
					this.owner.moveTimer.addListener("timer", new MoveTimerHandler(this.owner));
					this.owner.moveTimer.start();
				}
			}
		}
		
		if (i1 > 4) {
			this.owner.direction = UnitAi.forwardDir;
			
			if (this.owner.body.getX() > this.owner.leftLimit) {
				this.owner.setState(UnitAi.stateRun);
				this.owner.targetX = this.owner.body.getX() - 50;
				
				if (this.owner.moveTimer == null) {
					this.owner.moveTimer = new Timer(10L, 0);
					this.owner.moveTimer.addListener("timer", new MoveStepHandler(this.owner));
					this.owner.moveTimer.start();
				}
			}
		}
	}
	
}
