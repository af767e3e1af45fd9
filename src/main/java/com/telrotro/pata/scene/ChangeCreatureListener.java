/*
 * Acts once: on the event it removes the "change" listener from the event's target, then calls the
 * battle screen's applySkill with the creature captured at construction.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Character;

final class ChangeCreatureListener extends BaseListener {
    final BattleScreen screen;
    private final Character creature;

    ChangeCreatureListener(BattleScreen battleScreen, Character creature) {
        super();
        this.screen = battleScreen;
        this.creature = creature;
    }

    @Override
    public final void onEvent(Event event) {
        event.target.removeListener("change");
        this.screen.applySkill(this.creature);
    }
}
