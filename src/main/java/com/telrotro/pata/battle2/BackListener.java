/*
 * Handles any event it receives by disabling the owning EggHatchPanel. The event's contents are
 * never read, so every dispatch triggers it.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class BackListener extends BaseListener {
    
    final EggHatchPanel owner;
    
    BackListener(EggHatchPanel screen) {
        this.owner = screen;
    }
    
    @Override
    public final void onEvent(Event event) {
        this.owner.disable();
    }
}
