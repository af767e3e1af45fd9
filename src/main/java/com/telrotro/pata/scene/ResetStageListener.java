/*
 * Runs one onTick call on its BattleScreen each time any event arrives; the event's contents are
 * not used.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ResetStageListener extends BaseListener {
    final BattleScreen owner;

    ResetStageListener(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.onTick();
    }
}
