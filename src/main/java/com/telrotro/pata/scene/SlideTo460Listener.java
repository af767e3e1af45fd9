/*
 * On any event, asks its BattleScreen to play the landing effect with 460 instead of the 340 used
 * by the two SlideTo340 listeners.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class SlideTo460Listener extends BaseListener {
    final BattleScreen owner;

    SlideTo460Listener(BattleScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        this.owner.playLandingEffect(460.0f);
    }
}
