/*
 * Shows a focus marker made of one child sprite textured with "ui/Focus.png" and offset by half
 * its width and height. Neither sprite reacts to touch. A FocusIndicatorBobber registered on this
 * sprite's enterFrame spins and pulses the child every frame.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.ImageCache;

public final class FocusIndicator extends Sprite
{
    public Sprite focusSprite = null;
    private ImageCache loader = null;
    /**
     * tick and bobStep are package-private so FocusIndicatorBobber can advance tick and flip
     * bobStep.
     */
    int tick = 0;
    float bobStep = 0.01f;

    public FocusIndicator(ImageCache l)
    {
        super();
        loader = l;

        Texture t = loader.getTexture("ui/Focus.png");
        focusSprite = new Sprite(t);
        focusSprite.setOffset(focusSprite.getWidth() / 2f,
                focusSprite.getHeight() / 2f);

        addChild(focusSprite);

        touchable = false;
        focusSprite.touchable = false;
        addListener("enterFrame", new FocusIndicatorBobber(this));
    }
}
