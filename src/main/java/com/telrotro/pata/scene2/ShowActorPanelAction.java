/*
 * Shows the actor panel after hiding battle panels and attaching it to pulse layer 0. show is
 * called only then, so the panel is in place before it appears.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;

final class ShowActorPanelAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    ShowActorPanelAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        owner.hideBattlePanels();
        // pause rendering while the panel is attached
        owner.pulse.getOwner().getScene().setPaused(true);
        owner.pulse.addListener(0, owner.actorPanel);
        owner.pulse.getOwner().getScene().setPaused(false);
        owner.actorPanel.show();
    }
}
