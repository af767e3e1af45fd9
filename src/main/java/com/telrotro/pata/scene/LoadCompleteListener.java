/*
 * Passes each event it receives, unchanged, to EggSellDialog.dispatch, so the listeners registered
 * on the dialog receive it.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LoadCompleteListener extends BaseListener
{
    final EggSellDialog owner;
    
    LoadCompleteListener(final EggSellDialog dialog) {
        owner = dialog;
    }
    
    @Override
    public final void onEvent(final Event event) {
        owner.dispatch(event);
    }
}
