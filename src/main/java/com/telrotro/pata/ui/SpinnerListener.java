/*
 * Turns its Spinner 20 degrees per enterFrame event and resets the angle to 0 on reaching 360, so
 * each full turn takes 18 frames.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class SpinnerListener extends BaseListener {

    final Spinner owner;

    SpinnerListener(Spinner spinner) {
        owner = spinner;
    }

    @Override
    public void onEvent(Event e) {
        owner.setRotation(owner.getRotation() + 20f);
        if (owner.getRotation() >= 360.0f) {
            owner.setRotation(0.0f);
        }
    }

}
