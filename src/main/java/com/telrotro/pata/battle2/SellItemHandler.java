package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Hero;

/**
 * Sells the egg the owning panel has selected.
 */
final class SellItemHandler extends BaseListener {

   final EggHatchPanel owner;

   SellItemHandler(EggHatchPanel panel) {
      this.owner = panel;
   }

   @Override
   public final void onEvent(Event event) {
	   // selectedIndex must be a valid index into the owner's eggs. The egg goes out as the
	   // "sellEgg" event data.
	   Hero egg = (Hero)owner.eggs.get(owner.selectedIndex);
      Event sellMods = new Event("sellEgg");
      sellMods.data = egg;
      owner.events.dispatch(sellMods);
   }
}
