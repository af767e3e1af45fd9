/*
 * Calls openLetterPanel on the owning TownScene whenever fired; nothing is read from the event
 * that triggers it.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainResumeListener extends BaseListener {
    final TownScene owner;

    MainResumeListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        this.owner.openLetterPanel();
    }
}
