package com.telrotro.pata.scene2;

import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

import java.util.ArrayList;

final class ApplyPitsCallback extends BaseResponseListener {
    final TownScene owner;

    private final Player camp;

    ApplyPitsCallback(TownScene scene,Player self){
        owner = scene;
        camp = self;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(ApiResponse response) {
        owner.resources.router.hideLoading();
        // "pit" must be a list of strings. Each one is parsed with its index and appended to
        // camp.pits.
        ArrayList<String> drops = (ArrayList<String>)response.getValue("pit");
        if (drops == null) return;
        for (int i=0;i<drops.size();i++){
            String drop = drops.get(i);
            Item item = owner.player.parseDropInfo(drop,i);
            camp.pits.addHistory(item);
        }
        // parseInt throws on non-integer text. A value of 0 becomes 1, so assignTier never
        // receives 0 from here.
        int step = Integer.parseInt(response.getValue("bg").toString());
        if (step==0)step=1;
        owner.resources.data.assignTier(step,camp);
        owner.resources.data.reserveUnit(camp);
        // The background and player are applied before the home scene opens with camp.
        owner.resources.openScreenWithPlayer(owner.homeScene, camp);
    }
}
