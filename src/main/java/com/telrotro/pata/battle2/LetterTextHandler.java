/*
 * Listener for the shared TextInput "change" event, added by setupInputListener; it writes the
 * string form of the event data into the letter body.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterTextHandler extends BaseListener {
    
    final LetterPanel owner;

    LetterTextHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        String val = evt.data.toString();
        this.owner.scene.bodyText.setText(val);
    }
}
