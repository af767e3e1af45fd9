/*
 * Relays each event, as received, to its EggSellDialog's dispatch method; it keeps no state beyond
 * that dialog reference.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MenuListener extends BaseListener {
    final EggSellDialog owner;

    MenuListener(EggSellDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.dispatch(event);
    }
}
