/*
 * UpgradePanel adds this to topBarSoul's onTouchDown; any touch calls showNotOpen, which adds a
 * fixed tip through the session router.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class PanelTouchHandlerB extends BaseListener {
   final UpgradePanel owner;

   PanelTouchHandlerB(UpgradePanel panel) {
      this.owner = panel;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.showNotOpen();
   }
}
