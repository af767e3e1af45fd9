package com.telrotro.pata.scene;

import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class SellCallback extends BaseResponseListener{
	final TradeScene owner;
    private final Skill item;

    SellCallback(TradeScene owner, Skill item){
        this.owner = owner;
        this.item = item;
    }

	@Override
	public final void onResponse(ApiResponse response){
		owner.sceneManager.router.hideLoading();
		owner.sceneManager.data.getCurrentUnit().bag.consumeAmount(item);
		owner.craftScreen.refreshList(false);
		// Each sold unit adds half the item's gold to the player's. For example, gold 10 and count 3
		// adds 15.
		owner.sceneManager.data.getCurrentUnit().gold += (item.gold/2) * item.count;
		owner.dispatch(new Event("sell"));
	}
}
