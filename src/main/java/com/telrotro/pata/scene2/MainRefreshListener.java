/*
 * On any event, calls the static TownScene.access$1000 with the owner scene, reading nothing from
 * the event's data.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainRefreshListener extends BaseListener {
    final TownScene owner;

    MainRefreshListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        TownScene.access$1000(this.owner);
    }
}
