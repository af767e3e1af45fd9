/*
 * Turns any event into an attack by its BattleScreen's leftFighter, read at the moment the event
 * fires rather than when built.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class AttackLeftListener extends BaseListener {
    final BattleScreen owner;

    AttackLeftListener(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.performAttack(this.owner.leftFighter);
    }
}
