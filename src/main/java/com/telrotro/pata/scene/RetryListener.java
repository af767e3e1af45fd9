/*
 * Feeds every event it gets back into its EggSellDialog's dispatch, as BackListener and
 * MenuListener also do.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class RetryListener extends BaseListener {
    final EggSellDialog owner;

    RetryListener(EggSellDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.dispatch(event);
    }
}
