/*
 * Passes every received event unchanged to its EggSellDialog's dispatch method, so the dialog
 * handles it as its own.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class BackListener extends BaseListener {
    final EggSellDialog owner;

    BackListener(EggSellDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.dispatch(event);
    }
}
