/*
 * Sends a sell request with the sell panel's Skill id and its current count; SellCallback then
 * removes that count from the bag and credits gold.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.GameRequests;

final class PanelSellHandler extends BaseListener{
	final TradeScene owner;
    PanelSellHandler(TradeScene owner){
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event event){
        Skill item = ((Skill)event.data);
        owner.sceneManager.router.showLoading();
        GameRequests.sellItem(item.id, item.count, new SellCallback(owner, item));
    }
}
