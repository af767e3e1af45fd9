/*
 * Press listener for QuestPanel's back button; it calls hide(false), which slides the panel out
 * and dispatches "back".
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class QuestBackHandler extends BaseListener {

    final QuestPanel owner;

    QuestBackHandler(QuestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.hide(Boolean.valueOf(false));
    }
}
