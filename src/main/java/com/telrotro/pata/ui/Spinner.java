/*
 * Rotation is started by play, which zeroes the angle and attaches a SpinnerListener, and stopped
 * by pause, which removes the enterFrame listener. The constructor sets the offset to half the
 * width and height.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;

/**
 * Sprite that keeps rotating around its center while playing.
 */
public final class Spinner extends Sprite {

    public Spinner(Texture p_texture) {
        super(p_texture);
        offsetX = getWidth() / 2;
        offsetY = getHeight() / 2;
    }

    @Override
    public void play() {
        setRotation(0);
        addListener("enterFrame", new SpinnerListener(this));
    }

    @Override
    public void pause() {
        removeListener("enterFrame");
    }
}
