/*
 * Calls the static TownScene.saveSoundSetting with false on any event; neither the owner field nor
 * the event is read.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainSoundOffListener extends BaseListener {
    final TownScene owner;

    MainSoundOffListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        TownScene.saveSoundSetting(false);
    }
}
