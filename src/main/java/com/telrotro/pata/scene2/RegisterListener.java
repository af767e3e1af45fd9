/*
 * Handles the menu's register event, whose data is an Object array of username then password. Once
 * validateInput passes, it shows loading and stores both in AppConfig so onRegisterResponse can
 * log in with them. It then sends the register request.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.data.GameRequests;

final class RegisterListener extends BaseListener {
    final LoginScene owner;

    RegisterListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        Object[] arr = (Object[]) data.data;
        if (this.owner.validateInput(arr[0].toString(), arr[1].toString())) {
            String username = arr[0].toString();
            String password = arr[1].toString();
            this.owner.resources.router.showLoading();
            AppConfig.nickname = username;
            AppConfig.token = password;
            GameRequests.register(username, password, new RegisterResponseHandler(this.owner));
        }
    }
}
