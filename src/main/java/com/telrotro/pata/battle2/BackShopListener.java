/*
 * Back-button handler for the shop: it calls closeShop with true, which dispatches "back" and
 * slides the view out along x.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 回退按钮
final class BackShopListener extends BaseListener {
  final ShopListPanel owner;

  BackShopListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    owner.closeShop(true);
  }
}
