/*
 * Calls the static TownScene.saveSoundSetting with true on any event; the owner field and the
 * event go unused.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainSoundOnListener extends BaseListener {
    final TownScene owner;

    MainSoundOnListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        TownScene.saveSoundSetting(true);
    }
}
