/*
 * Turns a server reply listing units into Hero objects and appends them to the config of the
 * player given at construction, then redraws the map for that player. Parsing goes through the
 * scene's player helper.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

import java.util.ArrayList;

final class AddArmyCallback extends BaseResponseListener {
    final TownScene owner;

    private final Player camp;

    AddArmyCallback(TownScene scene,Player self){
        owner = scene;
        camp = self;
    }

    @Override
    public void onResponse(ApiResponse response) {
        // response.data must be a list, and each entry must cast to LinkedTreeMap.
        ArrayList data = (ArrayList)response.data;
        for (int i=0;i<data.size();i++){
            com.google.gson.internal.LinkedTreeMap monster = (com.google.gson.internal.LinkedTreeMap)data.get(i);
            Hero unit = owner.player.parseActor(monster);
            camp.config.add(unit);
        }
        // Runs once after the loop, so the map is redrawn a single time however many units arrive,
        // and still runs when the list is empty.
        owner.refreshMap(camp);
    }
}
