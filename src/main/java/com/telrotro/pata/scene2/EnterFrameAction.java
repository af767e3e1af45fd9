/*
 * Listener for a text sprite's per-frame event. Each call sets the label to a fresh random number
 * and moves it one unit right, so it drifts steadily while frames run.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.TextSprite;

final class EnterFrameAction extends com.telrotro.engine.events.BaseListener {
    final SecondScene owner;

    private final TextSprite sprite;

    EnterFrameAction(SecondScene scene,TextSprite label){
        owner = scene;
        sprite = label;
    }

    @Override
    public void onEvent(Event e) {
        sprite.setText("" + Math.random());
        sprite.posX += 1;
    }
}
