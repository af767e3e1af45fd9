/*
 * Timer callback from closeShop's close path; 400 ms after the close starts it disables and
 * detaches the shop panel.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

// 关闭
final class DisposeAfterCloseListener extends BaseListener {
  final ShopListPanel owner;

  DisposeAfterCloseListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    owner.disable();
  }
}
