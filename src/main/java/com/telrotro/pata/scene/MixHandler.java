/*
 * Starts a craft request for the Skill carried by the craft screen's mix event, showing the
 * loading indicator until MixCallback hides it.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.GameRequests;

final class MixHandler extends BaseListener{
	final TradeScene owner;
    MixHandler(TradeScene owner){
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event event){
		Skill item = ((Skill)event.data);
		owner.sceneManager.router.showLoading();
		GameRequests.mixItem(item.id, new MixCallback(owner, item));
	}
}
