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
		
		// update speed regeneration
		if (GameClock.gameData.speed >= GameClock.gameData.level) {
			GameClock.tickCountdown = 300;
		} else {
			// Any outside change to speed restarts the 300-tick countdown.
			if (GameClock.gameData.speed != GameClock.lastValue) {
				GameClock.tickCountdown = 300;
				GameClock.lastValue = GameClock.gameData.speed;
			}
			
			GameClock.tickCountdown--;
			// After 300 ticks below level, speed rises by one and never passes level.
			if (GameClock.tickCountdown <= 0) {
				GameClock.tickCountdown = 300;
				GameClock.gameData.speed++;
				
				if (GameClock.gameData.speed >= GameClock.gameData.level) {
					GameClock.gameData.speed = GameClock.gameData.level;
				}
			}
		}
	}
}
