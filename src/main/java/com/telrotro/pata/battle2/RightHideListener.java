/*
 * Listener handed to a TimerStarter by removeHero for slot 1; it resets glowB's layout and hides
 * it.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class RightHideListener extends BaseListener {
	final SoulMergePanel owner;

	RightHideListener(SoulMergePanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		owner.view.glowB.initLayout();
		owner.view.glowB.enabled = false;
	}
}
