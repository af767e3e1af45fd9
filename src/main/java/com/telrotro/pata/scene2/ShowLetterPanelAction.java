/*
 * Opens the letter panel inside a notifyChange(true)/notifyChange(false) pair on the map panel,
 * after hiding battle panels and attaching the letter panel to pulse layer 0.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;

final class ShowLetterPanelAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    ShowLetterPanelAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        owner.mapPanel.notifyChange(true);
        owner.hideBattlePanels();
        owner.pulse.addListener(0, owner.letterPanel);
        owner.letterPanel.open();
        owner.mapPanel.notifyChange(false);
    }
}
