/*
 * On any event, asks the owning LoginScreen to hide its panel through hidePanel; the event object
 * itself is not read.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class FlushHandler extends BaseListener {
   final LoginScreen owner;

   FlushHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.hidePanel();
   }
}
