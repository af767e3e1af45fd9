/*
 * Passes the quest-list reply to GameDataLoader.onRecordList, which stores chapter progress and
 * then requests the letters.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class EquipCallback extends BaseResponseListener{
	final GameDataLoader owner;
    EquipCallback(GameDataLoader owner){
        this.owner = owner;
    }
	@Override
	public final void onResponse(ApiResponse response){
		owner.onRecordList(response);
	}
}
