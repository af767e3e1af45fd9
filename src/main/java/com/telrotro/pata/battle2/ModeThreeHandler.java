/*
 * On any event, calls selectField(3) on the owning LoginScreen; ModeTwoHandler does the same with
 * 2.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ModeThreeHandler extends BaseListener {
   final LoginScreen owner;

   ModeThreeHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.selectField(3);
   }
}
