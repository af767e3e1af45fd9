/*
 * Calls the static TownScene.access$1200 with its owner scene on each event, leaving the event
 * itself unread.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainResetListener extends BaseListener {
    final TownScene owner;

    MainResetListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event e) {
        TownScene.access$1200(this.owner);
    }
}
