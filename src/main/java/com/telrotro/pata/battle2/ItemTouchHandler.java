/*
 * TowerListPanel.refreshItems adds this to each filled card; it casts the event target to
 * ActorCard, so another target type throws ClassCastException.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.ui.ActorCard;

final class ItemTouchHandler extends BaseListener {
   final TowerListPanel owner;

   ItemTouchHandler(TowerListPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.onItemSelected((ActorCard)event.target);
   }
}
