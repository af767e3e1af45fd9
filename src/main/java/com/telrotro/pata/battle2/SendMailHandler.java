/*
 * Dispatches a "sendMail" event carrying the current TextInput.text on the LoginScreen's events,
 * then removes the stage's "close" listener, so the one CloseAllHandler added does not stay
 * registered.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.nodes.ui.TextInput;

final class SendMailHandler extends BaseListener {
   final LoginScreen owner;

   SendMailHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      Event mail = new Event("sendMail");
      mail.data = TextInput.text;
      this.owner.events.dispatch(mail);
      TextInput.stage.removeListener("close");
   }
}
