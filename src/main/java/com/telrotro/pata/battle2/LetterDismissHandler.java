/*
 * Press listener for LetterPanel's back button, enabled while writing a rank 1 letter; it closes
 * the panel just as the close button does.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterDismissHandler extends BaseListener {
    
    final LetterPanel owner;

    LetterDismissHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.close();
    }
}
