/*
 * On any event, asks its BattleScreen to play the landing effect with the value 340, the same call
 * SlideTo340SecondListener makes.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class SlideTo340Listener extends BaseListener {
    final BattleScreen owner;

    SlideTo340Listener(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.playLandingEffect(340.0f);
    }
}
