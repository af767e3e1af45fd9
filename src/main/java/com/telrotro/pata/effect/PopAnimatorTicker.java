/*
 * Forwards each enterFrame event on the target sprite to PopAnimator.advance, which does all of
 * the animation work.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class PopAnimatorTicker extends BaseListener
{
    final PopAnimator owner;

    PopAnimatorTicker(PopAnimator popAnimator)
    {
        super();
        this.owner = popAnimator;
    }

    @Override
    public final void onEvent(Event event)
    {
        owner.advance();
    }
}
