/*
 * Fires one second after initMenu. Without a network connection it only hides the loading
 * indicator. Otherwise it starts a DataLoader whose complete event runs InitMenuListener, which
 * wires the menu and hides loading.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene.DataLoader;

final class ModeClickListener extends BaseListener {
    final LoginScene owner;

    ModeClickListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event e) {
        if (!this.owner.stage.network.isConnected()) {
            this.owner.resources.router.hideLoading();
        } else {
            DataLoader dLoader = new DataLoader(this.owner.resources);
            dLoader.addListener("complete", new InitMenuListener(this.owner));
            dLoader.start();
        }
    }
}
