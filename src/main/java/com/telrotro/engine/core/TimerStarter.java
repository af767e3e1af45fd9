/*
 * Runs a callback once after a delay. A one-shot Timer forwards its "timer" event to the listener,
 * then removes that listener and unregisters itself from TimerLoop.
 */
package com.telrotro.engine.core;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

public final class TimerStarter {

	private int delay = 0;
	BaseListener onComplete = null;
	
	public TimerStarter(int millis, BaseListener end) {
		delay = millis;
		onComplete = end;
		final Timer timer = new Timer(delay, 1);
		timer.addListener("timer", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				onComplete.onEvent(e);
				timer.removeListener("timer");
				timer.stop();
				timer.destroy();
			}
		});
		timer.start();
	}
	
}
