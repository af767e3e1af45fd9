/*
 * On any event, calls submitLogin on the owning LoginScreen; the event object itself is not read.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class PauseHandler extends BaseListener {
   final LoginScreen owner;

   PauseHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.submitLogin();
   }
}
