/*
 * Touch handler on the hero table that switches the shop back to its hero tab through
 * selectHeroTab.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//英雄
final class ShopRefreshListener extends BaseListener {
  final ShopListPanel owner;

  ShopRefreshListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    owner.selectHeroTab();
  }
}
