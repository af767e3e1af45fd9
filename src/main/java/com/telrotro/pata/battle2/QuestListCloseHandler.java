/*
 * Press listener for the quest list's close button; it calls hide(true), which slides the list out
 * and dispatches "close" instead of a selection.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class QuestListCloseHandler extends BaseListener {
    
    final QuestListPanel owner;

    QuestListCloseHandler(QuestListPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.hide(Boolean.valueOf(true));
    }
}
