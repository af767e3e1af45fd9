/*
 * Runs when GameDataLoader reports complete after Start is pressed while logged in. It opens the
 * owner's home scene with the current unit from the resource data.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class OpenMainListener extends BaseListener {
    final LoginScene owner;

    OpenMainListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        this.owner.resources.openScreenWithPlayer(this.owner.homeScene, this.owner.resources.data.getCurrentUnit());
    }
}
