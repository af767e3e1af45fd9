/*
 * Takes the entry at the panel's selectedIndex in eggs and passes it to hatchEgg; the cast throws
 * ClassCastException if that entry is not a Hero.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Hero;

final class SelectItemHandler extends BaseListener {
   final EggHatchPanel owner;

   SelectItemHandler(EggHatchPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void onEvent(Event event) {
      Hero hero = (Hero)this.owner.eggs.get(this.owner.selectedIndex);
      this.owner.hatchEgg(hero);
   }
}
