/*
 * Runs once the DataLoader started by ModeClickListener reports complete. It hides loading, calls
 * bindEvents, and registers LoginScene handlers for each menu event. It then tries an automatic
 * login from saved credentials.
 */
package com.telrotro.pata.scene2;

import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.FileStore;

final class InitMenuListener extends BaseListener {
    final LoginScene owner;

    InitMenuListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event e) {
        this.owner.resources.router.hideLoading();
        this.owner.menu.bindEvents();
        this.owner.menu.getEvents().addListener(LoginScene.START_EVENT, new StartClickListener(this.owner));
        this.owner.menu.getEvents().addListener("getPass", new ShowAccountListener(this.owner));
        this.owner.menu.getEvents().addListener("sendMail", new SendFeedbackListener(this.owner));
        this.owner.menu.getEvents().addListener(LoginScene.SETTING_EVENT, new SettingListener(this.owner));
        this.owner.menu.getEvents().addListener(LoginScene.LOGOUT_EVENT, new LogoutListener(this.owner));
        this.owner.menu.getEvents().addListener(LoginScene.LOGIN_EVENT, new LoginListener(this.owner));
        this.owner.menu.getEvents().addListener(LoginScene.REGISTER_EVENT, new RegisterListener(this.owner));

        // The user file holds the JSON map that LoginScene.onLoginResponse writes after a
        // successful login, with name and pass keys. An empty read means no saved account, so the
        // login panel is hidden instead of requesting a login.
        String fileToRead = FileStore.readFile("user");
        if (fileToRead.length() > 0) {
            LinkedTreeMap data = (LinkedTreeMap) FileStore.fromJson(fileToRead);
            this.owner.requestLogin(data.get("name").toString(), data.get("pass").toString());
        } else {
            this.owner.menu.hidePanel();
        }
    }
}
