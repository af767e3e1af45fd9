/*
 * Opens the shared TextInput for plain text: filter and password mode are switched off first, and
 * a SendMailHandler is added for the stage's "close" event before TextInput.show is called.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.nodes.ui.TextInput;

final class CloseAllHandler extends BaseListener {
   final LoginScreen owner;

   CloseAllHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      TextInput.filterEnabled = false;
      TextInput.passwordMode = false;
      TextInput.stage.addListener("close", new SendMailHandler(this.owner));
      TextInput.show("", Boolean.valueOf(false));
   }
}
