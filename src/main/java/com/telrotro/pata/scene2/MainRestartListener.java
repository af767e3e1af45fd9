/*
 * For every event it receives, calls the static TownScene.access$1100 with the owner, ignoring the
 * event payload entirely.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainRestartListener extends BaseListener {
    final TownScene owner;

    MainRestartListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        TownScene.access$1100(this.owner);
    }
}
