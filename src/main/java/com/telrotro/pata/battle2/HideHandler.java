/*
 * On any event, sets the UpgradePanel's middle button to not pressed and dispatches
 * TownScene.soundOffEvent on the panel's events, the reverse of ShowHandler.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.TownScene;

final class HideHandler extends BaseListener {
   final UpgradePanel owner;

   HideHandler(UpgradePanel panel) {
      this.owner = panel;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.middleButton.setPressed(false);
      this.owner.events.dispatch(new Event(TownScene.soundOffEvent));
   }
}
