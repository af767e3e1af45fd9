/*
 * Game clock and server-time helper: a 1010 ms timer drives ClockTickHandler, which counts seconds
 * and minutes and regenerates spirit on the static Player, so setGameData must run before start.
 * setServerTime stores an offset that currentTime and dayOfMonth add to the local clock.
 */
package com.telrotro.pata.battle;

import com.telrotro.engine.core.Timer;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.EventDispatcher;
import com.telrotro.pata.assets.Player;

import java.sql.Date;
import java.util.Calendar;

public final class GameClock extends EventDispatcher {
	static Player gameData = null;
	private static Long offsetMillis = 0L;
	private static Long nowMillis = 0L;
	/**
	 * Ticks left before spirit rises by one; ClockTickHandler resets it to 300.
	 */
	public static int tickCountdown = 300;
	static int lastValue = 99;
	
	private Timer tickTimer = null;
	private BaseListener tickListener = null;
	
	int seconds = 0;
	int minutes = 0;
	
	public GameClock() {
		tickTimer = new Timer(1010L, 0);
		tickTimer.addListener("timer", new ClockTickHandler(this));
	}
	
	public static void setGameData(Player p) {
		gameData = p;
	}
	
	public static void setServerTime(Long servertime) {
		// The offset is in ms: servertime 1000 s while the local clock reads 999000 ms gives 1000.
		offsetMillis = (servertime * 1000L) - System.currentTimeMillis();
	}
	
	public static Long currentTime() {
		nowMillis = System.currentTimeMillis() + offsetMillis;
		return nowMillis;
	}
	
	public static int dayOfMonth() {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(currentTime()));
		
		return cal.get(Calendar.DAY_OF_MONTH);
	}
	
	public final void start() {
		tickTimer.start();
	}
}
