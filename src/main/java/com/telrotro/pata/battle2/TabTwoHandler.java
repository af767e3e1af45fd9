/*
 * Removes the hero in slot 2 of the merge panel on any event it receives.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TabTwoHandler extends BaseListener {
	final SoulMergePanel owner;
	TabTwoHandler(com.telrotro.pata.battle2.SoulMergePanel panel){owner=panel;}

	@Override
	public final void onEvent(Event event) {
		owner.removeHero(2);
	}

}
