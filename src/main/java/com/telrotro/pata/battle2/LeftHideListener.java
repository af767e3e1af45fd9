/*
 * Listener handed to a TimerStarter by removeHero for slot 0; it resets glowA's layout and hides
 * it.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LeftHideListener extends BaseListener {
	final SoulMergePanel owner;

	LeftHideListener(SoulMergePanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.view.glowA.initLayout();
		owner.view.glowA.enabled = false;
	}
}
