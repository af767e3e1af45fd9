/*
 * Handles the buy button. It takes the highlighted entry from the list that matches the shop's
 * mode (0 heroes, 1 items, 3 scenes) and packs the mode and that entry's id into a "buy" event. It
 * then opens a confirmation panel whose listener dispatches the event only if the player accepts.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Member;

//购买列表中的项目
final class BuyListener extends BaseListener {
  
  final ShopListPanel owner;

  BuyListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {

    Member hero = null;
    // 己方数量
    if (owner.mode == 0) {
      // Buying a hero needs a free slot. When config entries reach heroCapacity, a message is shown
      // and nothing is bought.
      if (owner.session.data.getCurrentUnit().config.getHeroes().size() >= 
    		  owner.session.data.getCurrentUnit().heroCapacity) {
        owner.session.router.addTip("没有足够的空位放置这名雇佣兵！");
        return;
      }
      // owner.index is set by the show methods, so it is the position of the hero whose details
      // are on screen.
      hero = (Member) owner.heroes.get(owner.index);
    }

    Member item = null;
    if (owner.mode == 1) {
      item = (Member) owner.items.get(owner.index);
    } else {
      item = hero;
    }

    // The chain falls through: scene ends as the scene, item or hero chosen above, so one variable
    // supplies the id whatever the mode.
    Member scene = null;
    if (owner.mode == 3) {
      scene = (Member) owner.scenes.get(owner.index);
    } else {
      scene = item;
    }

    // The payload is {mode, id}; for example, item id 42 in the item tab gives {1, 42}.
    int[] resource = new int[] {owner.mode, scene.id};
    Event buyEvent = new Event("buy");
    buyEvent.data = resource;

    // Only modes 0, 1 and 3 open a prompt, and each prompt wraps the same prepared event.
    if (owner.mode == 0) {
      owner.session.router.showPanel(new BuyHeroConfirmListener(owner, buyEvent),
                                         "确定要购买这名战士么？");
    }
    if (owner.mode == 1) {
      owner.session.router.showPanel(new BuyItemConfirmListener(owner, buyEvent),
                                         "确定要购买这个物品么？");
    }
    if (owner.mode == 3) {
      owner.session.router.showPanel(new BuySceneConfirmListener(owner, buyEvent),
                                         "确定要购买这个场景么？");
    }
  }
}
