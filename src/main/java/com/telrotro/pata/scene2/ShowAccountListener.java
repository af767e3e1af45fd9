/*
 * On the menu's getPass event, calls LoginScene.showAccount, which shows the saved account from
 * the user file.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowAccountListener extends BaseListener {
    final LoginScene owner;

    ShowAccountListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event e) {
        this.owner.showAccount();
    }
}
