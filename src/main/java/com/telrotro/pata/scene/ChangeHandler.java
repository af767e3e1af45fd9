/*
 * Forwards each event it receives, unchanged, to GameScene.dispatch; GameScene registers it for
 * the pit board's "change" event.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ChangeHandler extends BaseListener
{
    final GameScene owner;

    ChangeHandler(GameScene gameScene)
    {
        super();
        owner = gameScene;
    }

    @Override
    public final void onEvent(Event event)
    {
        owner.dispatch(event);
    }
}
