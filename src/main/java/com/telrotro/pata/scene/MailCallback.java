/*
 * Handles the daily-data reply, the last step of GameDataLoader's chain; both branches then call
 * applyPlayerState and dispatch "complete" from the loader.
 */
package com.telrotro.pata.scene;

import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.battle.GameClock;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class MailCallback extends BaseResponseListener{
	final GameDataLoader owner;
    MailCallback(GameDataLoader owner){
        this.owner = owner;
    }
	@Override
	public final void onResponse(ApiResponse response){
        // A null body skips the daily reset, leaving the AppConfig score, items and units as they
        // were.
        if(response.data==null){
            owner.applyPlayerState();
            owner.dispatch(new Event("complete"));
        }else{
            LinkedTreeMap info = (LinkedTreeMap)response.data;
            int time = Integer.parseInt(info.get("time").toString());
            
            // Score, items and units are cleared for any non-null reply and refilled only when the
            // reply's day matches today's day of month, so another day's data is dropped.
            AppConfig.score = 0;
            AppConfig.items.clear();
            AppConfig.units.clear();
            if(GameClock.dayOfMonth()==time){
                AppConfig.score = Integer.parseInt(info.get("gift").toString());
                String data, temp[];
                Long number;
                if(info.get("trades").toString().length()>0){
                    // Ids are split on "|", escaped because split takes a regex, so "101|205" adds
                    // 101 and 205. An empty string is skipped, because splitting it gives one
                    // empty id that parseLong rejects.
                    temp = info.get("trades").toString().split("\\|");
                    for(int j=0; j<temp.length; j++){
                        data = temp[j];
                        number = Long.parseLong(data);
                        AppConfig.items.add(number);
                    }
                }

                if(info.get("battles").toString().length()>0){
                    temp = info.get("battles").toString().split("\\|");
                    for(int j=0; j<temp.length; j++){
                        data = temp[j];
                        number = Long.parseLong(data);
                        AppConfig.units.add(number);
                    }
                }
            }
            
            // applyPlayerState runs before "complete" so listeners find the battle heroes and
            // items already set.
            owner.applyPlayerState();
            owner.dispatch(new Event("complete"));
        }
	}
}
