/*
 * Plays a fixed pop-in, hold and float-out animation on one sprite, one step per enterFrame event.
 * start registers a PopAnimatorTicker on the target, which calls advance on each event. advance
 * sets opacity, scale and posY at fixed keyframe steps and finally disposes the target.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.graphics.Sprite;

public final class PopAnimator
{
    private Sprite target = null;

    /**
     * Multiplies only the X scale, while the Y scales are fixed, so start(2) doubles width
     * relative to height at every keyframe.
     */
    private int scale = 1;

    /**
     * Every keyframe posY is relative to this -90 base, so step 15 leaves the target at -97.4.
     */
    private float offsetY = 0.0f;

    private int step = 0;

    public PopAnimator(Sprite s)
    {
        offsetY = -90.0f;
        target = s;
    }

    /**
     * Keyframes fall on odd steps 1 to 15 and even steps change nothing, so each pose holds for
     * two events; steps 16 to 30 hold the last pose.
     */
    protected final void advance()
    {
        step += 1;
        if (step == 1)
        {
            target.opacity = 0;
        }
        if (step == 3)
        {
            target.opacity = 20;
            target.setScaleX(scale * 0.6f);
            target.setScaleY(0.6f);
            target.posY = (8.6f + offsetY);
        }
        if (step == 5)
        {
            target.opacity = 50;
            target.setScaleX(scale * 0.78f);
            target.setScaleY(1.16f);
            target.posY = (-5.15f + offsetY);
        }
        if (step == 7)
        {
            target.opacity = 100;
            target.setScaleX(scale * 1.0f);
            target.setScaleY(1.0f);
            target.posY = (-17.05f + offsetY);
        }
        if (step == 9)
        {
            target.opacity = 100;
            target.setScaleX(scale * 1.1f);
            target.setScaleY(1.1f);
            target.posY = (-5.8f + offsetY);
        }
        if (step == 11)
        {
            target.opacity = 100;
            target.setScaleX(scale * 1.19f);
            target.setScaleY(0.83f);
            target.posY = (-3.9f + offsetY);
        }


        if (step == 13)
        {
            target.opacity = 100;
            target.setScaleX(scale * 1.00f);
            target.setScaleY(1.0f);
            target.posY = (-9f + offsetY);
        }


        if (step == 15)
        {
            target.opacity = 100;
            target.setScaleX(scale * 1.00f);
            target.setScaleY(1.0f);
            target.posY = (-7.4f + offsetY);
        }




        // From step 31 each event takes 13 off opacity and 4.25 off posY, so after step 33 opacity
        // is 61 and posY is -110.15.
        if (step >= 31)
        {
            target.opacity -= 13;
            target.posY = (float) (target.posY - 4.25D);
        }

        // This check runs after the fade block, so at step 40 the target fades once more and is
        // then disposed.
        if (step >= 40)
        {
            target.removeListener("enterFrame");
            target.dispose();
        }
    }

    /**
     * Resetting step makes a later call replay from the start, and each call adds another ticker
     * listener.
     */
    public final void start(int s)
    {
        step = 0;

        scale = s;

        target.addListener("enterFrame", new PopAnimatorTicker(this));
    }
}
