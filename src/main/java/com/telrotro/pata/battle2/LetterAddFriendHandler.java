/*
 * Listener that LetterPanel.initView attaches to the add-friend button; each event calls
 * addFriend, which dispatches "addFriend" and closes the panel.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LetterAddFriendHandler extends BaseListener {
    
    final LetterPanel owner;

    LetterAddFriendHandler(LetterPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.addFriend();
    }
}
