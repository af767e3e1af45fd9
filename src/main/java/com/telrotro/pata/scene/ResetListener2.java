/*
 * Closes the panels of its PitPanelController on any event, doing the same as ExitListener and
 * ignoring the event's contents.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ResetListener2 extends BaseListener {
    final PitPanelController owner;

    ResetListener2(PitPanelController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.closePanels();
    }
}
