/*
 * On any event, tweens the owner's villageScreen to x 0 and full opacity over 200 with a fresh
 * Tweener, so the screen ends in place whatever its start.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

final class AnimateInListener extends BaseListener {
	final EggHatchPanel owner;

	AnimateInListener(EggHatchPanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		TweenConfig config = new TweenConfig("easyIn");
		config.targetX = 0.0F;
		config.targetAlpha = 100;
		config.duration = 200L;
		Tweener tweener = new Tweener();
		tweener.start(owner.villageScreen, config);
	}
}
