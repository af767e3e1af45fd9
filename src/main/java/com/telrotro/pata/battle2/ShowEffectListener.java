/*
 * Entry tween started 100 ms after bindListeners. It moves the screen from x 150 to x 0 and from
 * opacity 0 to alpha 100 over 200 ms, and goBack reverses this motion.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

// 入场动画
final class ShowEffectListener extends BaseListener {
	final CraftScreen owner;

	ShowEffectListener(CraftScreen screen) {
		this.owner = screen;
	}

	@Override
	public final void onEvent(Event event) {
		TweenConfig config = new TweenConfig("easyIn");
		config.targetX = 0.0f;
		config.targetAlpha = 100;
		config.duration = 200L;
		new Tweener().start(this.owner.screen, config);
	}
}
