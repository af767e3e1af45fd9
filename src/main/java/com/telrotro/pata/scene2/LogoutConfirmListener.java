/*
 * Runs when the logout confirm panel is accepted. It clears the player id, nickname and logged-in
 * flag in AppConfig, then resets the menu fields and hides the panel.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.AppConfig;

final class LogoutConfirmListener extends BaseListener {
    final LoginScene owner;

    LogoutConfirmListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event e) {
        AppConfig.playerId = "";
        AppConfig.nickname = "";
        AppConfig.loggedIn = false;
        this.owner.menu.setupFields();
        this.owner.menu.hidePanel();
    }
}
