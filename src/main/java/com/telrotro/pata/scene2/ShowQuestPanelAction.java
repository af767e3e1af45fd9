/*
 * Hides battle panels, attaches the quest panel to layer 0 of pulse, then shows it. The map panel
 * is not notified here.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;

final class ShowQuestPanelAction extends com.telrotro.engine.events.BaseListener {
    final TownScene owner;

    ShowQuestPanelAction(TownScene scene){
        owner = scene;
    }

    @Override
    public void onEvent(Event e) {
        owner.hideBattlePanels();
        owner.pulse.addListener(0, owner.questPanel);
        owner.questPanel.show();
    }
}
