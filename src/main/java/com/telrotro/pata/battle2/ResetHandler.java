/*
 * Timer callback from ScrollPanel.fadeIn: it calls reset after the 500 ms fade, which leaves only
 * the panel's original content.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ResetHandler extends BaseListener {
	final ScrollPanel owner;

	ResetHandler(ScrollPanel bo1) {
		super();
		this.owner = bo1;
	}

	@Override
	public final void onEvent(Event event) {
		owner.reset();
	}
}
