/*
 * Timer callback that close schedules after 300; it disables the panel, which detaches its dialog
 * from the parent node.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterHideHandler extends BaseListener {
    
    final LetterPanel owner;

    LetterHideHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.disable();
    }
}
