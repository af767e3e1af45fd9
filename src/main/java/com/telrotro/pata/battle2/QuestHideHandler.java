/*
 * Timer callback that QuestPanel.hide schedules after 200, the same value as the slide-out; it
 * disables the panel and detaches its screen.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class QuestHideHandler extends BaseListener {
    
    final QuestPanel owner;

    QuestHideHandler(QuestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.disable();
    }
}
