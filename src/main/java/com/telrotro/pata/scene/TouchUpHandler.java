/*
 * Each touch release from the scene dispatcher calls GameScene.resetLayers, ending drags and
 * realigning the parallax layers to layerEffectB.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TouchUpHandler extends BaseListener
{
    final GameScene owner;

    TouchUpHandler(GameScene gameScene)
    {
        super();
        owner = gameScene;
    }

    @Override
    public final void onEvent(Event event)
    {
        owner.resetLayers();
    }
}
