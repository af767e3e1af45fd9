/*
 * Close-button handler for the shop; it calls closeShop with false, which dispatches "close" and
 * slides the view down.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 关闭商店
final class CloseShopListener extends BaseListener {
  final ShopListPanel owner;

  CloseShopListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    owner.closeShop(false);
  }
}
