/*
 * List-selection handler for the hero list: the event data carries the tapped position as an
 * Integer, and the hero entry at that position is shown.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Member;

// 选择英雄
final class SelectHeroListener extends BaseListener {
  final ShopListPanel owner;

  SelectHeroListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
	int index = ((Integer) evt.data).intValue();
    owner.showHero((Member) owner.heroes.get(index));
  }
}
