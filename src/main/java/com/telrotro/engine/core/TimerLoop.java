package com.telrotro.engine.core;

import android.os.Handler;

import com.telrotro.engine.events.Event;

import java.util.ArrayList;

public final class TimerLoop {

	static Handler handler = null;
	private static Runnable tickRunnable = null;
	public static ArrayList timers = new ArrayList();

	public static void startLoop(){
		if(handler == null) {
			// Handler() binds to the calling thread's Looper, so startLoop must be called on a
			// thread that has one.
			handler = new Handler();
			tickRunnable = new Runnable() {
				public final void run() {
				// Reposting before the loop keeps the 10 ms cadence alive even if a listener below
				// throws.
				handler.postDelayed(this, 10);
					// The pass runs over a copy: a listener that removes its timer would otherwise shift
					// the next timer out of this pass. Timers added during the pass count from the next.
					ArrayList pass = new ArrayList(timers);
					for(int i=0; i < pass.size(); i++) {
						Timer timer = (Timer)pass.get(i);
						if(timer.running == true) {
							// Elapsed counts nominal 10 ms steps, not wall time; an interval of
							// 1000 fires after 100 passes.
							timer.elapsed = timer.elapsed + 10;
							if(timer.elapsed >= timer.interval) {
								
								// Reset to zero rather than subtracting interval, so any overshoot
								// is dropped.
								timer.elapsed = 0;
								if(timer.repeatCount > 0) {
									timer.remainingRepeats--;
									timer.dispatch(timer.tickEvent);
									if(timer.remainingRepeats <= 0) {
										timer.dispatch(new Event("timerComplete"));
										timer.stop();
									}
								} else {
									timer.dispatch(timer.tickEvent);
								}
							}
							
						}
					}
				}
			};
		}
		handler.removeCallbacks(tickRunnable);
		handler.postDelayed(tickRunnable, 10);
	}
	
}
