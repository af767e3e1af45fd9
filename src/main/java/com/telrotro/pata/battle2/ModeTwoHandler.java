/*
 * On any event, calls selectField(2) on the owning LoginScreen; ModeThreeHandler passes 3 instead.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ModeTwoHandler extends BaseListener {
   final LoginScreen owner;

   ModeTwoHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.selectField(2);
   }
}
