/*
 * Listener for a touch-down on the letter's input field; it calls setupInputListener, which opens
 * text input prefilled with the current body.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterTouchHandler extends BaseListener {
    
    final LetterPanel owner;

    LetterTouchHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.setupInputListener();
    }
}
