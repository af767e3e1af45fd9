/*
 * On any event, calls the static TownScene.access$900 with the owner scene, ignoring the event and
 * its data entirely.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainAccessListener extends BaseListener {
    final TownScene owner;

    MainAccessListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        TownScene.access$900(this.owner);
    }
}
