/*
 * Shows a popup on its target sprite that slides to y = 257 and bobs there, then leaves when
 * clicked or fades out after five seconds.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Character;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;
import com.telrotro.nodes.SceneNode;

public final class IntroScene extends SceneNode {
	Character skillItem;
	private Boolean started;
	float pulseStep;
	
	public IntroScene(Sprite s) {
		super(s);
		
		this.skillItem = null;
		this.started = false;
		// With a step of 0, PulseHandler leaves the target still until posY reaches 257 or 252,
		// and then sets the step to -0.3 or 0.3.
		this.pulseStep = 0.0f;
		
		this.target.selected = true;
	}
	
	public final void start() {
		// The click listener is added on every call, but the tween, the bobbing and the fade timer
		// are set up only on the first call.
		this.target.addListener("onTouchClick", new IntroClickHandler(this));
		
		if(this.started == false) {
			this.started = true;
			
			TweenConfig cfg = new TweenConfig("easyOut");
			cfg.targetY = 257.0f;
			cfg.duration = 800;
			new Tweener().start(this.target, cfg);
			
			this.target.addListener("enterFrame", new PulseHandler(this));
			
			// fade out on its own after five seconds
			new TimerStarter(5000, new FadeOutHandler2(this));
		}
	}

	public final void setSkillItem(Character card) {
		this.skillItem = card;
	}
}
