/*
 * Click listener on each quest row's check button; it parses the button's name, which show sets to
 * the row index, into selectedIndex and calls hide(false) to report that quest.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

final class QuestListItemHandler extends BaseListener {
    
    final QuestListPanel owner;

    QuestListItemHandler(QuestListPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.selectedIndex = Integer.parseInt(((Sprite) evt.target).name);
        this.owner.hide(Boolean.valueOf(false));
    }
}
