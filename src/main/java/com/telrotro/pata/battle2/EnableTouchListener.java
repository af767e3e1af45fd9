/*
 * Fired by open's 800 ms timer, it turns the drag bar back on once the board's slide-in has run
 * for its full duration.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//启用拖动
final class EnableTouchListener extends BaseListener {
  final SellPanel owner;

  EnableTouchListener(SellPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    // 启用滑动
    owner.stage.dragBar.enabled = true;
  }
}
