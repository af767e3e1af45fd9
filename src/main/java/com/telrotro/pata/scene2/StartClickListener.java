/*
 * Handles the menu's start event. Without a login it shows a tip asking to log in or register and
 * refreshes the panel. When logged in it loads game data for the owner's player, and
 * OpenMainListener opens the home scene once loading completes.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.scene.GameDataLoader;

final class StartClickListener extends BaseListener {
    final LoginScene owner;
    StartClickListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event e) {
        if (!AppConfig.loggedIn) {
            this.owner.resources.router.addTip("请先登录或注册游戏");
            this.owner.updateMenu();
        } else {
            GameDataLoader dataLoader = new GameDataLoader(this.owner.resources, this.owner.player);
            dataLoader.addListener("complete", new OpenMainListener(this.owner));
            dataLoader.requestLoad();
        }
    }
}
