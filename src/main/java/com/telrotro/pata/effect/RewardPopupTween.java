/*
 * Starts a fade-out and rise tween on the popup when the first timer fires, then schedules the
 * popup's removal.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

final class RewardPopupTween extends BaseListener
{
    final RewardPopup owner;

    RewardPopupTween(RewardPopup rewardPopup)
    {
        super();
        this.owner = rewardPopup;
    }

    @Override
    public final void onEvent(Event event)
    {
        TweenConfig tc = new TweenConfig("easyOut");
        tc.targetAlpha = 0;
        // The target is computed once from the current posY, so a popup at 50 moves toward -50.
        tc.targetY = (owner.posY - 100.0f);
        tc.duration = 5000L;
        Tweener t = new Tweener();
        t.start(owner, tc);

        // Removal is scheduled with the same 5000 value as the tween's duration.
        new TimerStarter(5000, new RewardPopupRemover(owner));
    }
}
