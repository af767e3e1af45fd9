/*
 * On any event, calls submitRegister on the owning LoginScreen; the event object itself is not
 * read.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ResumeHandler extends BaseListener {
   final LoginScreen owner;

   ResumeHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.submitRegister();
   }
}
