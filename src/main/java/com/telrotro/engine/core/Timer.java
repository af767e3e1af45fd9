/*
 * Holds timer state that TimerLoop advances in 10 ms steps. Constructing a timer adds it to
 * TimerLoop.timers; start and stop only toggle running, and destroy removes it from the list. A
 * repeat count of 0 ticks without end.
 */
package com.telrotro.engine.core;

import com.telrotro.engine.events.Event;
import com.telrotro.engine.events.EventDispatcher;

public final class Timer extends EventDispatcher {

	public int repeatCount = 0;
	public int remainingRepeats = 0;
	public long interval = 0;
	public Boolean running = false;
	public Event tickEvent = new Event("timer");
	public int elapsed = 0;
	
	public Timer(long time, int repeat) {
		this.remainingRepeats = repeat;
		this.repeatCount = repeat;
		this.interval = time;
		TimerLoop.timers.add(this);
	}
	
	public final void start() {
		this.running = true;
	}
	
	public final void stop() {
		this.running = false;
	}
	
	public final void destroy() {
		this.stop();
		TimerLoop.timers.remove(this);
	}
	
}
