/*
 * Removes the first child of the owner scene's fadeOut layer when fired, then builds the login
 * menu through LoginScene.initMenu.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class EnterSceneListener extends BaseListener {
    final LoginScene owner;

    EnterSceneListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event e) {
        this.owner.fadeOut.removeChild(0);
        this.owner.initMenu();
    }
}
