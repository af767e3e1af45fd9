/*
 * Press listener for QuestPanel's close button; it calls hide(true), which slides the panel out
 * and dispatches "close" instead of "back".
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class QuestCloseHandler extends BaseListener {
    
    final QuestPanel owner;

    QuestCloseHandler(QuestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.hide(Boolean.valueOf(true));
    }
}
