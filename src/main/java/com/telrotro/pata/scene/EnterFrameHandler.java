/*
 * Per-frame listener that a click adds to layerEffectA; each event calls GameScene.syncLayers, so
 * the other layers follow the dragged one.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class EnterFrameHandler extends BaseListener
{
    final GameScene owner;

    EnterFrameHandler(GameScene gameScene)
    {
        super();
        owner = gameScene;
    }

    @Override
    public final void onEvent(Event event)
    {
        owner.syncLayers();
    }
}
