/*
 * Listener that passes each received event's target, cast to ActorCard, to its owning SlotPanel
 * through onItemSelected.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.ui.ActorCard;

final class ShowDetailHandler extends BaseListener {
	final SlotPanel owner;

	ShowDetailHandler(SlotPanel father) {
		super();
		this.owner = father;
	}

	@Override
	public final void onEvent(Event e) {
		owner.onItemSelected((ActorCard) e.target);
	}

}
