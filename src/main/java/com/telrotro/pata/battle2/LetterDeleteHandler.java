/*
 * Press listener for LetterPanel's delete button on other letters; it calls deleteLetter, which
 * dispatches "delLetter" with the letter's coins and closes.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterDeleteHandler extends BaseListener {
    
    final LetterPanel owner;

    LetterDeleteHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.deleteLetter();
    }
}
