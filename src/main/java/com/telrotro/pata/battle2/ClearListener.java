/*
 * Forwards every event it receives to FriendPanel.sendGift on the panel given at construction,
 * ignoring the event payload entirely.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ClearListener extends BaseListener {
    
    final FriendPanel owner;
    
    ClearListener(FriendPanel screen) {
        this.owner = screen;
    }
    
    @Override
    public final void onEvent(Event event) {
        this.owner.sendGift();
    }
}
