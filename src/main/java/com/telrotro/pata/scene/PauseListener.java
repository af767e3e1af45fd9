/*
 * Hands every event unchanged to its EggSellDialog's onSelectList method, which does all handling;
 * this listener holds only the dialog.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class PauseListener extends BaseListener {
    final EggSellDialog owner;

    PauseListener(EggSellDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.onSelectList(event);
    }
}
