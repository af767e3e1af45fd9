/*
 * Starts a one-second tween that raises a sprite's alpha to 100 with the easyIn curve.
 * LoginScene.start schedules it three seconds in, on the black overlay it created at opacity 0.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

final class FadeInListener extends BaseListener {
    final LoginScene owner;
    private final Sprite target;

    FadeInListener(LoginScene owner, Sprite target) {
        super();
        this.owner = owner;
        this.target = target;
    }
    @Override
    public final void onEvent(Event e) {
        TweenConfig config = new TweenConfig("easyIn");
        config.targetAlpha = 100;
        config.duration = 1000L;
        new Tweener().start(this.target, config);
    }
}
