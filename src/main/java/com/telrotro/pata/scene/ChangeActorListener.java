/*
 * Runs the battle screen's useSkillNow once, for a creature and the two UnitAi values captured at
 * construction. On the event it first removes the "change" listener from the event's target, so a
 * later change event on that target does not repeat the call.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Character;
import com.telrotro.pata.battle.UnitAi;

final class ChangeActorListener extends BaseListener {
    final BattleScreen screen;
    private final Character creature;
    private final UnitAi oldAttribute;
    private final UnitAi newAttribute;

    ChangeActorListener(BattleScreen battleScreen, Character creature, UnitAi oldAttribute, UnitAi newAttribute) {
        super();
        this.screen = battleScreen;
        this.creature = creature;
        this.oldAttribute = oldAttribute;
        this.newAttribute = newAttribute;
    }

    @Override
    public final void onEvent(Event event) {
        event.target.removeListener("change");
        this.screen.useSkillNow(this.creature, this.oldAttribute, this.newAttribute);
    }
}
