/*
 * Bound to btnShop; defers to ChallengeMenu.onShopButton, which holds the level 6 check for the
 * battle event.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShopListener extends BaseListener {
	final ChallengeMenu menu;

	ShopListener(ChallengeMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onEvent(Event event) {
		
		menu.onShopButton();
	}
}
