/*
 * Calls its BattleScreen's selectFighter with true and 0 on any event, the counterpart of
 * HidePanelListener's false and 0.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ShowPanelListener extends BaseListener {
    final BattleScreen owner;

    ShowPanelListener(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.selectFighter(true, 0);
    }
}
