/*
 * Fades the intro scene's target to zero opacity over 500 ms with an ease-out tween, then
 * schedules FadeDelayHandler on a matching 500 ms timer, so the scene updates only after the fade
 * ends.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

final class FadeOutHandler2 extends BaseListener {
	final IntroScene scene;

	FadeOutHandler2(IntroScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		TweenConfig cfg = new TweenConfig("easyOut");

		cfg.targetAlpha = 0;
		cfg.duration = 500;
		
		Tweener tweener = new Tweener();
		tweener.start(this.scene.target, cfg);
		
		new TimerStarter(500, new FadeDelayHandler(this));
	}
}
