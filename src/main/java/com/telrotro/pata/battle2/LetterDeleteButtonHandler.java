/*
 * Press listener for the delete button enabled on rank 4 letters; it calls deleteLetter, which
 * dispatches "delLetter" and then closes.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterDeleteButtonHandler extends BaseListener {
    
    final LetterPanel owner;

    LetterDeleteButtonHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.deleteLetter();
    }
}
