/*
 * On any event, calls toggleSound(1) on the owning LoginScreen; ToggleZeroHandler passes 0
 * instead.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ToggleOneHandler extends BaseListener {
   final LoginScreen owner;

   ToggleOneHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.toggleSound(1);
   }
}
