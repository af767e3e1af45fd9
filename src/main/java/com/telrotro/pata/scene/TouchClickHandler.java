/*
 * Starts a drag of layerEffectA when a click lands between the top and bottom bars. The territory
 * level picks an inset, goal, that narrows the drag bounds and also resets the fog positions. An
 * enterFrame listener then keeps the other layers in step through syncLayers until a release calls
 * resetLayers through TouchUpHandler.
 */
package com.telrotro.pata.scene;

import android.graphics.RectF;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TouchClickHandler extends BaseListener
{
    final GameScene owner;

    TouchClickHandler(GameScene gameScene)
    {
        super();
        owner = gameScene;
    }

    @Override
    public final void onEvent(Event event)
    {
        // Touches at y <= 53 (top bar) or y >= 384 (bottom bar) never start a drag.
        if(! (owner.scene.getOwner().getScene().touchY <= 53) && !(owner.scene.getOwner().getScene().touchY >= 384) )
        {
            float goal = 0; 

            if(owner.game.data.getCurrentUnit().territoryLevel <= 1)
            { goal = 1100; owner.fogFront.posX = 2920; owner.fogBack.posX = 1050; }

            if(owner.game.data.getCurrentUnit().territoryLevel == 2)
            { goal = 870; owner.fogFront.posX = 3170; owner.fogBack.posX = 800; }

            if(owner.game.data.getCurrentUnit().territoryLevel == 3)
            { goal = 320; owner.fogFront.posX = 3720; owner.fogBack.posX = 250; }

            //drag bounds shrink with the stage
            RectF limits = new RectF(-3200 + goal, 0, 0 - goal + 30, 0);

            owner.scene.getChild(owner.layerEffectA).startDrag(false, limits);

            owner.scene.getChild(owner.layerEffectA).addListener("enterFrame", new EnterFrameHandler(owner));
        }
    }
}
