/*
 * Ends the intro on a click. It blocks further clicks and fades the target out while scaling it to
 * 1.5 over 500 ms, then schedules IntroDelayHandler for when the fade ends and dispatches the
 * reward.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

final class IntroClickHandler extends BaseListener {
	final IntroScene scene;

	IntroClickHandler(IntroScene scene) {
		this.scene = scene;
	}

	@Override
	public final void onEvent(Event evt) {
		this.scene.target.clearListeners();
		this.scene.target.touchable = false;

		TweenConfig cfg = new TweenConfig("easyOut");
		cfg.targetAlpha = 0;
		cfg.targetW = 1.5f;
		cfg.targetH = 1.5f;
		cfg.duration = 500;

		Tweener tweener = new Tweener();
		tweener.start(this.scene.target, cfg);
		
		new TimerStarter(500, new IntroDelayHandler(this));
		
		// A skill item that has been set is sent with addSkill; without one, addEnergy is sent,
		// and any exception from that dispatch is discarded.
		if(this.scene.skillItem != null) {
			Event e = new Event("addSkill");
			e.data = this.scene.skillItem;
			this.scene.events.dispatch(e);
		} else {
			try{
				this.scene.events.dispatch(new Event("addEnergy"));
			} catch(Exception err) {
			}
		}
	}
}
