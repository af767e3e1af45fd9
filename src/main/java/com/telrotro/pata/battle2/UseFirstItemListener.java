/*
 * Touch handler for slot3 that asks the HUD to use item 0; an empty item slot does nothing.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class UseFirstItemListener extends BaseListener {
	final BattleHud owner;

	UseFirstItemListener(BattleHud owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.useItem(0);
	}
}
