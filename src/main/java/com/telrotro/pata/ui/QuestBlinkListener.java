/*
 * Moves the owner's quest notice by blinkStep on each enterFrame event. The step is set to +1 when
 * posY equals -37.3f and to -1 when it equals -29.3f, around the -33.3f rest position.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class QuestBlinkListener extends BaseListener {

    final HomeDownBarScreen owner;

    QuestBlinkListener(HomeDownBarScreen p_owner) {
        owner = p_owner;
    }

    @Override
    public void onEvent(Event e) {
        if (owner.questNotice.posY == -37.3f) {
            owner.blinkStep = 1f;
        }

        if (owner.questNotice.posY == -29.3f) {
            owner.blinkStep = -1f;
        }

        owner.questNotice.posY += owner.blinkStep;
    }

}
