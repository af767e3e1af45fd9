package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.StageManager;

final class ResetStateAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    ResetStateAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        // Resets the shared data and reattaches it to the stage manager, then empties the
        // stranger, visited and friend lists and the letters.
        owner.resources.data.reset();
        StageManager.getInstance().attach(owner.resources);
        owner.resources.data.ready = false;
        owner.resources.data.clearPending();
        owner.resources.data.clearReserve();
        owner.resources.data.getMarchQueue().clear();
        owner.resources.data.getCurrentUnit().friends.clear();
        // The title screen opens only after all the clearing is done.
        owner.resources.openScreen(TownScene.TITLE_SCREEN);
    }
}
