/*
 * Per-frame handler for the sell dialog that turns the drag bar's x position into a quantity and
 * rewrites the count and price texts.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//数字变化
final class SellCountListener extends BaseListener {
  final SellPanel owner;

  SellCountListener(SellPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
    // The drag is confined to 200 px starting at x 239, so progress runs from 0 to 1. With posX
    // 339 and 10 held, progress 0.5 gives count 5, and any result of 0 is raised to 1.
    float progress =
        (owner.stage.dragBar.posX - 239f)
            / 200f;
    owner.count = (int) (progress * owner.selectedItem.count);
    if (owner.count <= 0) {
      owner.count = 1;
    }
    owner.stage.titleText.setText("x" + owner.count);
    // The unit price is gold / 2 with integer division, so gold 7 gives 3 coins each.
    owner.stage.bodyText
        .setText("卖出"+ owner.count +"个" + owner.selectedItem.name + "可得到" +(owner.selectedItem.gold / 2 * owner.count) + "金币");
  }
}
