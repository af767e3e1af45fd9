/*
 * Handles the menu's login event, whose data is an Object array with the username at index 0 and
 * the password at index 1. A login request is sent only when validateInput accepts both.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LoginListener extends BaseListener {
    final LoginScene owner;

    LoginListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        Object[] arr = (Object[]) data.data;
        if (this.owner.validateInput(arr[0].toString(), arr[1].toString())) {
            this.owner.requestLogin(arr[0].toString(), arr[1].toString());
        }
    }
}
