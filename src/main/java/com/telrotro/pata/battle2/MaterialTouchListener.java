/*
 * Sends the touched ActorCard to MaterialListView.onItemSelected. layoutItems attaches this
 * listener on onTouchDown, only to cards that have an entry.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.ui.ActorCard;

// 点击素材
final class MaterialTouchListener extends BaseListener {
    
    final MaterialListView owner;
    
    MaterialTouchListener(MaterialListView screen) {
        this.owner = screen;
    }
    
    @Override
    public final void onEvent(Event event) {
        this.owner.onItemSelected((ActorCard)event.target);
    }
}
