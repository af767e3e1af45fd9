/*
 * Handles a press on the menu's item-wired button: at level 7 or above it slides the menu out and
 * dispatches TownScene.itemEvent, otherwise it posts a not-available tip.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.TownScene;

final class ChallengeListener extends BaseListener {
	final ChallengeMenu menu;

	ChallengeListener(ChallengeMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onEvent(Event event) {
		 if(menu.state.data.getCurrentUnit().level >= 7)
		  { 
			menu.animatePanel(false); 
		    menu.events.dispatch(new Event(TownScene.itemEvent));
		  }
		  else
		  {
		    menu.state.router.addTip("现在还不能用这个");
		  }
	}
}
