/*
 * On any event, starts an "easyIn" tween on the tower card's target sprite that takes it to alpha
 * 0 and y 420 with a duration of 400.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.battle2.CardSprite;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

final class EasyInAnimListener extends BaseListener {
    final BattleScreen owner;
    private final CardSprite tower;

    EasyInAnimListener(BattleScreen owner, CardSprite tower) {
        this.owner = owner;
        this.tower = tower;
    }

    @Override
    public final void onEvent(Event event) {
        TweenConfig config = new TweenConfig("easyIn");
        config.targetAlpha = 0;
        config.targetY = 420.0f;
        config.duration = 400L;
        // A new Tweener is made for each event, so repeated events each start their own tween on
        // the same target.
        new Tweener().start(this.tower.getTarget(), config);
    }
}
