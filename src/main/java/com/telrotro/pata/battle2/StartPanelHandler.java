/*
 * On any event, calls requestPassword on the owning LoginScreen; the event object itself is not
 * read.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class StartPanelHandler extends BaseListener {
   final LoginScreen owner;

   StartPanelHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.requestPassword();
   }
}
