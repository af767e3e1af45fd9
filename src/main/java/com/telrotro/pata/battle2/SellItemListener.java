/*
 * Press handler for the sell button; it hands off to the panel's sell method, which dispatches the
 * sale and closes the dialog.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//出售
final class SellItemListener extends BaseListener {
  final SellPanel owner;

  SellItemListener(SellPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    owner.sell();
  }
}
