package com.telrotro.pata.battle;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ClockTickHandler extends BaseListener {
	final GameClock owner;
	
	ClockTickHandler(GameClock instance) {
		this.owner = instance;
	}

	/**
	 * gameData must be set before the first tick.
	 */
	@Override
	public final void onEvent(Event e1) {
		this.owner.seconds++;
		if (this.owner.seconds >= 60) {
			this.owner.seconds = 0;
			this.owner.minutes++;
		}
		// minutes wraps at 60; hours are not kept.
		if (this.owner.minutes >= 60) {
			this.owner.minutes = 0;
		}
		
		// update spirit regeneration
		if (GameClock.gameData.spirit >= GameClock.gameData.level) {
			GameClock.tickCountdown = 300;
		} else {
			// Any outside change to spirit restarts the 300-tick countdown.
			if (GameClock.gameData.spirit != GameClock.lastValue) {
				GameClock.tickCountdown = 300;
				GameClock.lastValue = GameClock.gameData.spirit;
			}
			
			GameClock.tickCountdown--;
			// After 300 ticks below level, spirit rises by one and never passes level.
			if (GameClock.tickCountdown <= 0) {
				GameClock.tickCountdown = 300;
				GameClock.gameData.spirit++;
				
				if (GameClock.gameData.spirit >= GameClock.gameData.level) {
					GameClock.gameData.spirit = GameClock.gameData.level;
				}
			}
		}
	}
}
