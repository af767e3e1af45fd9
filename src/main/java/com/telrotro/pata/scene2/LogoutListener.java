/*
 * Answers the menu's logout event by asking LoginScene for a confirm panel; nothing is cleared
 * until that panel is accepted.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LogoutListener extends BaseListener {
    final LoginScene owner;

    LogoutListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event e) {
        this.owner.confirmLogout();
    }
}
