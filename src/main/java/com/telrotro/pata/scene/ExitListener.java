/*
 * Closes the panels of its PitPanelController whenever any event arrives; the event itself is not
 * inspected.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ExitListener extends BaseListener {
    final PitPanelController owner;

    ExitListener(PitPanelController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.closePanels();
    }
}
