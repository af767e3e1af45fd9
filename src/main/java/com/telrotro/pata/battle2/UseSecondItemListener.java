/*
 * Touch handler for slot4 that asks the HUD to use item 1; an empty item slot does nothing.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class UseSecondItemListener extends BaseListener {
	final BattleHud owner;

	UseSecondItemListener(BattleHud owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onEvent(Event event) {
		owner.useItem(1);
	}
}
