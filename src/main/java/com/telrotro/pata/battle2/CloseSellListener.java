/*
 * Cancel-button handler for the sell dialog; it closes the panel without calling sell, so no
 * "sell" event is dispatched.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//取消
final class CloseSellListener extends BaseListener {
  final SellPanel owner;

  CloseSellListener(SellPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    owner.close();
  }
}
