/*
 * Press listener for QuestPanel's refresh button; it calls onCloseRequest, which dispatches
 * QUEST_ACTION with the quest, just as accept and reward do.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class QuestRefreshHandler extends BaseListener {
    
    final QuestPanel owner;

    QuestRefreshHandler(QuestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.onCloseRequest();
    }
}
