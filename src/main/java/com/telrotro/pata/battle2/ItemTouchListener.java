/*
 * Passes the ActorCard that received the touch-down to ItemListPanel.onItemSelected. layoutItems
 * attaches this listener only to ActorCards, so the cast holds for those.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.ui.ActorCard;

// 点击道具

final class ItemTouchListener extends BaseListener {
    
    final ItemListPanel owner;
    
    ItemTouchListener(ItemListPanel screen) {
        this.owner = screen;
    }
    
    @Override
    public final void onEvent(Event event) {
        this.owner.onItemSelected((ActorCard)event.target);
    }
}
