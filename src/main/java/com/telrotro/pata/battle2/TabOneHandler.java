/*
 * Removes the hero in slot 1 of the merge panel on any event it receives.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TabOneHandler extends BaseListener {
	final SoulMergePanel owner;
	TabOneHandler(SoulMergePanel panel){owner=panel;}

	@Override
	public final void onEvent(Event event) {

		owner.removeHero(1);
	}

}
