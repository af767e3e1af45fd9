/*
 * Press listener for the reply button on received rank 1 letters; it calls writeReply, which turns
 * the same letter into a compose form.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterReplyHandler extends BaseListener {
    
    final LetterPanel owner;

    LetterReplyHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.writeReply();
    }
}
