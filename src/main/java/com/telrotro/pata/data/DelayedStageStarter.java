/*
 * Timer listener that, when fired, asks its StageManager to run the stage whose id it was built
 * with; StageManager.startStage schedules it.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class DelayedStageStarter extends BaseListener {
    final StageManager manager;
    private final int stageId;

    DelayedStageStarter(StageManager outer, int i) {
        manager = outer;
        stageId = i;
    }
	
	@Override
	public final void onEvent(Event event) {
		this.manager.runStage(stageId);
	}	
}
