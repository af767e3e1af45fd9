/*
 * Timer callback from closeShop's back path; it disables the shop panel once the 200 ms slide-out
 * has run.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 返回
final class DisposeAfterBackListener extends BaseListener {
  final ShopListPanel owner;

  DisposeAfterBackListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    owner.disable();
  }
}
