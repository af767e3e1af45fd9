/*
 * Forwards any event to FriendPanel.confirmDuel on the panel given at construction. The event
 * itself is never read.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ResetListener extends BaseListener {
    
    final FriendPanel owner;
    
    ResetListener(FriendPanel screen) {
        this.owner = screen;
    }
    
    @Override
    public final void onEvent(Event event) {
        this.owner.confirmDuel();
    }
}
