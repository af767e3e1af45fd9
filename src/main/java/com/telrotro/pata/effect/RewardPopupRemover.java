/*
 * Disposes the owning RewardPopup when its timer fires; RewardPopupTween schedules it for the end
 * of the fade.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class RewardPopupRemover extends BaseListener
{
    final RewardPopup owner;

    RewardPopupRemover(RewardPopup rewardPopup)
    {
        super();
        this.owner = rewardPopup;
    }

    @Override
    public final void onEvent(Event event)
    {
        owner.dispose();
    }
}
