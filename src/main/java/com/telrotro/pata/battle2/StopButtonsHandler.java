/*
 * On any event, calls requestLogout on the owning LoginScreen; the event object itself is not
 * read.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class StopButtonsHandler extends BaseListener {
   final LoginScreen owner;

   StopButtonsHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.requestLogout();
   }
}
