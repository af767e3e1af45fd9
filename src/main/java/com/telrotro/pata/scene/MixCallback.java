/*
 * Applies a finished craft: removes each ingredient from the bag, adds the crafted item and
 * refreshes the craft screen, then dispatches "mixItem" from the TradeScene.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class MixCallback extends BaseResponseListener{
	final TradeScene owner;
    private final Skill item;

    MixCallback(TradeScene owner, Skill item){
        this.owner = owner;
        this.item = item;
    }

	@Override
	public final void onResponse(ApiResponse response){
		owner.sceneManager.router.hideLoading();
		// Any code other than 1 shows a network-error tip and changes nothing else.
		if(response.code==1){
			owner.sceneManager.router.addTip("合成成功！");
		}else{
			owner.sceneManager.router.addTip("网络错误！");
			return;
		}
		String[] temp;
		Skill t;
		for(int i=0; i<item.tags.length; i++){
			// Each tag is "id-count": for "5-3", item 5's count is set to 3 and consumeAmount
			// removes that amount. The item returned by getItem has its count overwritten here.
			temp = item.tags[i].split("-");
			int id = Integer.parseInt(temp[0]);
			int count = Integer.parseInt(temp[1]);
			t = owner.sceneManager.data.getItem(id);
			t.count = count;
			owner.sceneManager.data.getCurrentUnit().bag.consumeAmount(t);
		}
		// The crafted item is always added as one unit.
		item.count = 1;
		owner.sceneManager.data.getCurrentUnit().bag.addConsumable(item);
		owner.craftScreen.refreshList(true);
		owner.craftScreen.showInfoPanel();
		owner.dispatch(new Event("mixItem"));
	}
}
