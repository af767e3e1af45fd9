/*
 * Passes the item-list reply to GameDataLoader.onEquipList, which fills the bag and then requests
 * quests.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class ItemCallback extends BaseResponseListener{
	final GameDataLoader owner;
    ItemCallback(GameDataLoader owner){
        this.owner = owner;
    }
	@Override
	public final void onResponse(ApiResponse response){
		owner.onEquipList(response);
	}
}
