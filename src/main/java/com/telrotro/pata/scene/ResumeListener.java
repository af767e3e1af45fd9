/*
 * Passes each event unchanged to its EggSellDialog's onListUpdate method; the listener itself does
 * nothing else with it.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ResumeListener extends BaseListener {
    final EggSellDialog owner;

    ResumeListener(EggSellDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.onListUpdate(event);
    }
}
