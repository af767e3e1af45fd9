/*
 * Applies a purchase reply to the town scene. On success, args[0] picks the branch: 3 only
 * switches to tab args[1], 0 adds a bought hero to the current unit's config and refreshes the
 * barracks views, and any other value adds a bought consumable to the bag. A failed code only
 * shows a tip with that code.
 */
package com.telrotro.pata.scene2;

import com.telrotro.pata.scene.ResponseParser;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class BuyResultCallback extends BaseResponseListener {
    final TownScene owner;
    /**
     * args[0] selects the branch and args[1] is read only when args[0] is 3, so the array needs
     * one value, or two for the tab case.
     */
    private final int[] args;
    BuyResultCallback(TownScene scene, int[] thisargs){
        owner = scene;
        args = thisargs;
    }

    @Override
    public void onResponse(ApiResponse response) {
        owner.resources.router.hideLoading();
        if (response.code==1){
            
            // The player block is parsed and the map stats updated before branching, so all three
            // branches run on the refreshed player values.
            ResponseParser.parsePlayer(response.getJsonObject("player"), owner.resources.data.getCurrentUnit());
            owner.mapPanel.updateStats();
            //根据情况更新界面
            if (args[0]==3){
                owner.selectTab(args[1]);
            }else if (args[0]==0){
                //刷新兵营
                Hero actor = owner.player.parseActor(response.getJsonObject("actor"));
                // The actor is added to the config before actorController.hide() so the next refresh
                // includes it.
                owner.resources.data.getCurrentUnit().config.add(actor);
                owner.actorController.hide();
                owner.friendPanel.loadHeroes(true, false);
                owner.resources.router.addTip("\u8d2d\u4e70\u7684\u96c7\u4f63\u5175\u6d3e\u9063\u5230\u4e86\u5175\u8425");
                owner.townController.restart();
            }else{
                //更新道具栏
                Skill item = owner.player.parseItem(response.getJsonObject("item"));
                // The item is added to the bag before hideEggs() so the next refresh includes it.
                owner.resources.data.getCurrentUnit().bag.addConsumable(item);
                owner.actorController.hideEggs();
                owner.resources.router.addTip("\u8d2d\u4e70\u7684"+item.name+"\u653e\u5165\u4e86\u7269\u54c1\u680f");
            }
            
        }else{
            owner.resources.router.addTip("\u7f51\u7edc\u9519\u8bef:"+response.code);
        }
    }
}
