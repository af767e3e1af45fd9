/*
 * Ends the sell dialog's drag when the touch is released and removes its own onTouchUp
 * registration, so the next click adds a fresh one.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//拖动释放
final class ConfirmTouchUpListener extends BaseListener {
  final ShowConfirmListener owner;

  ConfirmTouchUpListener(ShowConfirmListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    owner.owner.stage.dragBar.stopDrag();
    // 事件
    owner.owner.stage.dragBar.removeListener("onTouchUp");
  }
}
