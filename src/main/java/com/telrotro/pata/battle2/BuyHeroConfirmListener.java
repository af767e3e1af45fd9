/*
 * Confirmation callback for a hero purchase: it plays sound 18, then dispatches the prepared buy
 * event on the shop panel's own event channel, where that panel's listeners receive it.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.SoundManager;

//购买英雄
final class BuyHeroConfirmListener extends BaseListener {
  final ShopListPanel owner;

  private final Event buyEvent;

  BuyHeroConfirmListener(ShopListPanel owner, Event buyEvent) {
    this.owner = owner;
    this.buyEvent = buyEvent;
  }

  @Override
  public final void onEvent(Event evt) {
    SoundManager.getInstance().playSound(18);
    owner.events.dispatch(buyEvent);
  }
}
