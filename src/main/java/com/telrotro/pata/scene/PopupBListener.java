/*
 * Sends every event to its BattleScreen's onPopup, the same call PopupCListener makes, passing the
 * event on unchanged.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class PopupBListener extends BaseListener {
    final BattleScreen owner;

    PopupBListener(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.onPopup(event);
    }
}
