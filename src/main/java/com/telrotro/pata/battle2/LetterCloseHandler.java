/*
 * Press listener for LetterPanel's top close button; it calls close, which slides the board out
 * and dispatches "close".
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterCloseHandler extends BaseListener {

    final LetterPanel owner;

    LetterCloseHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.close();
    }
}
