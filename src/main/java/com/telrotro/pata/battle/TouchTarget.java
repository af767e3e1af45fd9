/*
 * Battle entity that pairs a ScrollPanel view with an Item; once setView has run, touching the
 * view dispatches select carrying that Item.
 */
package com.telrotro.pata.battle;

import com.telrotro.pata.assets.Item;
import com.telrotro.pata.battle2.ScrollPanel;

public final class TouchTarget extends BattleEntity {
	
	Item slotData = null;
	private ScrollPanel view = null;
	public int index = 0;
	
	public final ScrollPanel getView() {
		return this.view;
	}
	
	public final void setView(ScrollPanel s) {
		this.view = s;
		// slotData is read when a touch arrives, so setSlotData may run before or after this call.
		this.view.getEvents().addListener("onTouchDown", new TouchSelectHandler(this));
	}
	
	public final void setSlotData(Item s) {
		this.slotData = s;
	}
	
	public final Item getSlotData() {
		return this.slotData;
	}
}
