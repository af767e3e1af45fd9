/*
 * Passes the Character carried by an event to the battle screen's addSkillSlot; a payload of any
 * other type throws ClassCastException.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Character;

final class ActorSelectListener extends BaseListener {
    final BattleScreen screen;

    ActorSelectListener(BattleScreen battleScreen) {
        super();
        this.screen = battleScreen;
    }

    @Override
    public final void onEvent(Event event) {
        this.screen.addSkillSlot((Character) event.data);
    }
}
