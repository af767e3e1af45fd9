/*
 * Each time the event fires, calls the battle screen's performAttack on its current right fighter;
 * the event's contents are ignored.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ReloadListener extends BaseListener {
    final BattleScreen screen;

    ReloadListener(BattleScreen battleScreen) {
        super();
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(Event event) {
        this.screen.performAttack(this.screen.rightFighter);
    }
}
