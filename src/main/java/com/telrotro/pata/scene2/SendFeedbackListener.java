/*
 * Passes the menu's sendMail event data, as a string, to LoginScene.sendFeedback, which refuses
 * empty text before sending anything.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class SendFeedbackListener extends BaseListener {
    final LoginScene owner;

    SendFeedbackListener(LoginScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        this.owner.sendFeedback(data.data.toString());
    }
}
