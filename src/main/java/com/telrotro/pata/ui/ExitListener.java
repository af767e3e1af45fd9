/*
 * Disposes its MissionResult when fired; AnimStepListener schedules it 500 ms into the fade-out.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ExitListener extends BaseListener
{
	final MissionResult owner;

	ExitListener(MissionResult missionResult) {
		owner = missionResult;
	}

	@Override
	public final void onEvent(Event event) {
		owner.dispose();
	}
}
