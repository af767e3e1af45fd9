/*
 * Bound to the Timer's "timer" event; each event runs GameScene.onUpdate, which refreshes pits,
 * toolbar, heroes and quests.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

//timer seconds
final class TimerHandler extends BaseListener
{
    final GameScene owner;

    TimerHandler(GameScene gameScene)
    {
        super();
        owner = gameScene;
    }

    @Override
    public final void onEvent(Event event)
    {
        owner.onUpdate();
    }
}
