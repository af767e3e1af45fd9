/*
 * Runs a LevelEffect's lifetime from the clip's enterFrame events. It counts ticks in the owner's
 * frame field and scales levelData frame numbers by clip.frameDelay to decide when to signal and
 * when to stop.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class LevelEffectTicker extends BaseListener
{

    final LevelEffect owner;

    LevelEffectTicker(LevelEffect levelEffect)
    {
        super();
        this.owner = levelEffect;
    }

    @Override
    public final void onEvent(Event e)
    {
        owner.frame += 1;
        // With a delay of 2, effect 25 fires "change" on tick 34 (17 × 2), and a column 4 value of
        // 1 fires it on tick 2.
        if (owner.frame == LevelEffect.levelData[(owner.level - 1)][4] * owner.clip.frameDelay)
        {
            owner.dispatch(new Event("change"));
        }
        if (owner.frame >= LevelEffect.levelData[(owner.level - 1)][2] * owner.clip.frameDelay)
        {
            owner.clip.removeListener("enterFrame");
            owner.clip.setFrameStatic(owner.clip.textures.size());

            // The clip's parent is removed from its own parent, and "complete" is dispatched only
            // when that grandparent exists.
            if (owner.clip.parent.parent != null)
            {
                owner.clip.parent.parent.removeChild(owner.clip.parent);
                owner.dispatch(new Event("complete"));
            }
        }
    }
}
