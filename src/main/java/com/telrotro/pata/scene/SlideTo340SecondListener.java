/*
 * Makes the same playLandingEffect call with 340 on its BattleScreen as SlideTo340Listener does,
 * for every event, without reading it.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class SlideTo340SecondListener extends BaseListener {
    final BattleScreen owner;

    SlideTo340SecondListener(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.playLandingEffect(340.0f);
    }
}
