/*
 * Handles a press on the shop-wired button: from level 12 it slides the menu out and dispatches
 * TownScene.shopEvent, and below that it posts a not-available tip.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.TownScene;

final class GiftListener extends BaseListener {
	final ChallengeMenu menu;

	GiftListener(ChallengeMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onEvent(Event event) {
		 if(menu.state.data.getCurrentUnit().level >= 12)
		  { 
			menu.animatePanel(false);
		    menu.events.dispatch(new Event(TownScene.shopEvent));
		    
		  }
		  else
		  { 
		    menu.state.router.addTip("现在还不能用这个");
		  }
	}
}
