/*
 * UpgradePanel.bindListeners binds this to bottomButton's press; it dispatches TownScene.outEvent
 * on the panel's events and changes no panel state itself.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.TownScene;

final class ShowFeatureHandler extends BaseListener {
   final UpgradePanel owner;

   ShowFeatureHandler(UpgradePanel panel) {
      this.owner = panel;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.events.dispatch(new Event(TownScene.outEvent));
   }
}
