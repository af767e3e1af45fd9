/*
 * Handles a touch on a pit sprite: buildItems stored the pit's index as the sprite's name, so it
 * is parsed back and passed to board.selectPit.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

final class TouchDownHandler extends BaseListener
{
    final GameScene owner;

    TouchDownHandler(GameScene gameScene)
    {
        super();
        owner = gameScene;
    }

    @Override
    public final void onEvent(Event event)
    {
        Sprite sprite = (Sprite)event.target;
        int slot = Integer.parseInt( sprite.name );
        owner.board.selectPit( slot );
    }
}
