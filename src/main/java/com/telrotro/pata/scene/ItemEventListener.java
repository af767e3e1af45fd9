/*
 * Passes the Skill carried by an event to the battle screen's useItem, with the screen's current
 * left and right fighters read at the moment the event fires.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Skill;

final class ItemEventListener extends BaseListener {
    final BattleScreen screen;

    ItemEventListener(BattleScreen battleScreen) {
        super();
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(Event event) {
        this.screen.useItem((Skill)event.data, this.screen.leftFighter, this.screen.rightFighter);
    }
}
