/*
 * Press listener for LetterPanel's send button; it calls trySend, which sends only when the body
 * text is non-empty.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterSendHandler extends BaseListener {
    
    final LetterPanel owner;

    LetterSendHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.trySend();
    }
}
