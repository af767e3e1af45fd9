/*
 * Press listener for QuestPanel's reward button, which is live when the last requirement is an
 * unfinished kind 8; it dispatches QUEST_ACTION through onCloseRequest.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class QuestRewardHandler extends BaseListener {
    
    final QuestPanel owner;

    QuestRewardHandler(QuestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.onCloseRequest();
    }
}
