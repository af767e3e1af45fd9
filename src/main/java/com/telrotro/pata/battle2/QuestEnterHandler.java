/*
 * Timer callback that QuestPanel.initListeners schedules after 200; it places the screen at x
 * -150, y 0, fully transparent, tweens it to x 0 and opacity 100 over a duration of 200, then
 * enables the panel.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

final class QuestEnterHandler extends BaseListener {
    
    final QuestPanel owner;

    QuestEnterHandler(QuestPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event evt) {
        this.owner.scene.posY = 0.0F;
        this.owner.scene.posX = -150.0F;
        this.owner.scene.opacity = 0;

        TweenConfig config = new TweenConfig("easyIn");
        config.targetX = 0.0F;
        config.targetAlpha = 100;
        config.duration = 200L;

        new Tweener().start(this.owner.scene, config);

        this.owner.enable();
    }
}
