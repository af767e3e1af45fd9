/*
 * Counterpart of HideHandler: sets the middle button pressed and dispatches
 * TownScene.soundOnEvent; bindListeners passes it as the second listener to onPressWithCancel.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.TownScene;

final class ShowHandler extends BaseListener {
   final UpgradePanel owner;

   ShowHandler(UpgradePanel panel) {
      this.owner = panel;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.middleButton.setPressed(true);
      this.owner.events.dispatch(new Event(TownScene.soundOnEvent));
   }
}
