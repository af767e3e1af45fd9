/*
 * Animates the owner's focusSprite on each enterFrame event by adding 3 to its rotation and
 * shifting both scales by the owner's bobStep.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class FocusIndicatorBobber extends BaseListener
{
    final FocusIndicator owner;

    FocusIndicatorBobber(FocusIndicator focusIndicator)
    {
        super();
        this.owner = focusIndicator;
    }

    @Override
    public final void onEvent(Event e)
    {
        owner.focusSprite.setRotation(owner.focusSprite.getRotation() + 3f);
        // tick starts at 0, so the sign flips on the very first event. With bobStep 0.01, the
        // scale drops by 0.01 per event over ticks 0 to 24 (0.25 in all), then rises over ticks 25
        // to 49, and so on.
        if (owner.tick % 25 == 0)
        {
            owner.bobStep = (-owner.bobStep);
        }
        owner.focusSprite.setScaleX(owner.focusSprite.getScaleX() + owner.bobStep);
        owner.focusSprite.setScaleY(owner.focusSprite.getScaleY() + owner.bobStep);
        owner.tick += 1;
    }
}
