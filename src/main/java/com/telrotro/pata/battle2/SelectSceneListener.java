/*
 * List-selection handler for the scene list: the Integer in the event data picks the entry from
 * scenes, and showItem displays it.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Member;

//选择场景
final class SelectSceneListener extends BaseListener {
  final ShopListPanel owner;

  SelectSceneListener(ShopListPanel owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(Event evt) {
	  int index = ((Integer) evt.data).intValue();
	  owner.showItem((Member) owner.scenes.get(index));
  }
}
