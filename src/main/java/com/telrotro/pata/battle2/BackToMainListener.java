/*
 * Press handler for the sell dialog's close button; it runs the panel's close sequence, the same
 * one the cancel button runs.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//退出
final class BackToMainListener extends BaseListener {
  final SellPanel owner;

  BackToMainListener(SellPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    owner.close();
  }
}
