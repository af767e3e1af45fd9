/*
 * Runs when the gift confirmation panel fires: dispatches a sendGift event carrying the chosen
 * Skill on the scene's events, then closes the gift scene.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Skill;

final class GiftConfirmHandler extends BaseListener {
	final GiftScene scene;
	private final Skill friend;

	GiftConfirmHandler(GiftScene scene, Skill friend) {
		this.scene = scene;
		this.friend = friend;
	}
	
	@Override
	public final void onEvent(Event evt) {
		Event gift = new Event("sendGift");
		gift.data = this.friend;
		this.scene.events.dispatch(gift);
		this.scene.close();
	}
}
