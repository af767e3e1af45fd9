/*
 * Shows a confirm dialog with the text from the resource data's getMessage and a null listener, so
 * no callback runs afterwards.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class MainMessageListener extends BaseListener {
    final TownScene owner;

    MainMessageListener(TownScene owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event data) {
        this.owner.resources.router.showConfirm(this.owner.resources.data.getMessage(), null);
    }
}
