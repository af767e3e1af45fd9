/*
 * On any event, calls its BattleScreen's selectFighter with false and 0, the opposite of
 * ShowPanelListener's true and 0 call.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class HidePanelListener extends BaseListener {
    final BattleScreen owner;

    HidePanelListener(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.selectFighter(false, 0);
    }
}
