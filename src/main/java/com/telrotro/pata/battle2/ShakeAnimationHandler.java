/*
 * Wobbles one sprite around a fixed base position by counting events in the owner's animFrame
 * field, so any handler sharing that owner advances the same count. Each event adds one to the
 * counter and applies a set pose at certain counts.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

final class ShakeAnimationHandler extends BaseListener {
    
    final EggHatchPanel owner;
    private final Sprite sprite;
    /**
     * Rest position that every pose is set from; the constructor fixes it and nothing changes it.
     */
    private final float baseX;
    private final float baseY;

    ShakeAnimationHandler(EggHatchPanel owner, Sprite sprite, float baseX, float baseY) {
        this.owner = owner;
        this.sprite = sprite;
        this.baseX = baseX;
        this.baseY = baseY;
    }

    // Wobbles the sprite on frames 3 to 11 of each 30-frame cycle.
    @Override
    public final void onEvent(Event evt) {
        this.owner.animFrame += 1;
        // Restores the rest pose and restarts counting when the shared counter has reached 60 or
        // more.
        if (this.owner.animFrame >= 60) {
            this.sprite.posX = this.baseX;
            this.sprite.posY = this.baseY;
            this.sprite.setRotation(0.0F);
            this.owner.animFrame = 0;
        }
        // Poses: counts 3 and 5 move the sprite 1 along y and tilt it by 4 then -5; counts 7 and 9
        // return it to base height with tilts of 3 then -3; count 11 levels it. Between these
        // counts the last pose holds.
        if (this.owner.animFrame == 3) {
            this.sprite.posX = this.baseX;
            this.sprite.posY = this.baseY + 1.0F;
            this.sprite.setRotation(4.0F);
        }
        if (this.owner.animFrame == 5) {
            this.sprite.posX = this.baseX;
            this.sprite.posY = this.baseY + 1.0F;
            this.sprite.setRotation(-5.0F);
        }
        if (this.owner.animFrame == 7) {
            this.sprite.posX = this.baseX;
            this.sprite.posY = this.baseY;
            this.sprite.setRotation(3.0F);
        }
        if (this.owner.animFrame == 9) {
            this.sprite.posX = this.baseX;
            this.sprite.posY = this.baseY;
            this.sprite.setRotation(-3.0F);
        }
        if (this.owner.animFrame == 11) {
            this.sprite.posX = this.baseX;
            this.sprite.posY = this.baseY;
            this.sprite.setRotation(0.0F);
        }
        // Resetting to 0 makes the next event count 1, so one cycle is 30 events and the sprite
        // stays still for counts 12 to 29.
        if (this.owner.animFrame == 30)
            this.owner.animFrame = 0;
    }
}
