/*
 * Timer callback from ChallengeMenu.slideOut: 100 ms after the menu is placed at x -150 with
 * opacity 0, it tweens the menu back to x 0 and full opacity over 200 ms.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

final class SlideInListener extends BaseListener {
	final ChallengeMenu menu;

	SlideInListener(ChallengeMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onEvent(Event event) {
		TweenConfig config = new TweenConfig("easyIn");
		config.targetX = 0.0F;
		config.targetAlpha = 100;
		config.duration = 200L;
		new Tweener().start(menu.scene, config);
	}
}
