/*
 * On a click on the drag bar, it starts a drag limited to a flat rectangle from x 239 to 439 at y
 * 162.8, matching the 200 px range SellCountListener uses. It also registers a listener that ends
 * the drag on release.
 */
package com.telrotro.pata.battle2;

import android.graphics.RectF;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//点击
final class ShowConfirmListener extends BaseListener {
  final SellPanel owner;

  ShowConfirmListener(SellPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    RectF drag = new RectF(239f, 162.8f, 439f, 162.8f);
    owner.stage.dragBar.startDrag(Boolean.valueOf(false), drag);
    // 事件
    owner.stage.dragBar.addListener("onTouchUp", new ConfirmTouchUpListener(this));
  }
}
