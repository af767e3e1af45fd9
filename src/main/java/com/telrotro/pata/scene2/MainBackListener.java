/*
 * Whatever event arrives, calls confirmDeleteFriend on the owning TownScene; the event object and
 * its data are never read.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainBackListener extends BaseListener {
    final TownScene owner;

    MainBackListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        this.owner.confirmDeleteFriend();
    }
}
