/*
 * List-selection handler for the item list: the Integer in the event data picks the entry from
 * items, and showUnit displays its details.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Member;

// 选择物品
final class SelectItemListener extends BaseListener {
  final ShopListPanel owner;

  SelectItemListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
	  int index = ((Integer) evt.data).intValue();
    owner.showUnit((Member) owner.items.get(index));
  }
}
