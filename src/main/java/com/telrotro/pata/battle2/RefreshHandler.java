/*
 * On any event, calls requestSettings on the owning LoginScreen; the event object itself is not
 * read.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class RefreshHandler extends BaseListener {
   final LoginScreen owner;

   RefreshHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.requestSettings();
   }
}
