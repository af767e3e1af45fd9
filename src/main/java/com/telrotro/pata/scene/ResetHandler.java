/*
 * Registered on the FriendPanel for TownScene.sellWidgetEvent; each event calls sellCurrentPit on
 * the owning GameScene's board.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ResetHandler extends BaseListener
{
    final GameScene owner;

    ResetHandler(GameScene gameScene)
    {
        super();
        owner = gameScene;
    }

    @Override
    public final void onEvent(Event event)
    {
        owner.board.sellCurrentPit();
    }
}
