/*
 * Timer callback for ScrollPanel.showProgress. It fades the given sprite to zero alpha over 500 ms
 * with an easyIn tween and schedules RemoveSpriteHandler at 500 ms, matching the tween's length,
 * to dispose it.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

final class FadeOutHandler extends BaseListener {
	final ScrollPanel owner;
	private final Sprite sprite;

	FadeOutHandler(ScrollPanel bo1, Sprite a1) {
		super();
		this.owner = bo1;
		this.sprite = a1;
	}

	@Override
	public final void onEvent(Event event) {
		TweenConfig tc = new TweenConfig("easyIn");
		tc.targetAlpha = 0;
		tc.duration = 500L;

		Tweener te = new Tweener();
		te.start(this.sprite, tc);

		new TimerStarter(500, new RemoveSpriteHandler(this, this.sprite));
	}
}
