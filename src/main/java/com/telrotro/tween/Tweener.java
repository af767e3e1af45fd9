package com.telrotro.tween;

import android.os.SystemClock;

import com.telrotro.engine.core.Timer;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

/**
 * Moves a sprite's position, opacity and scale from their values at start() to the targets of
 * a TweenConfig. It runs on an engine Timer (the TimerLoop) by the clock, and ends on the exact
 * target values. Nothing is sent when it ends; callers time their follow-ups themselves.
 */
public final class Tweener {

	private Sprite target = null;
	private Timer timer = null;
	private String easing = null;
	private long duration = 0;
	private long startTime = 0;

	private float fromX, fromY, fromAlpha, fromW, fromH;
	private float toX, toY, toW, toH;
	private int toAlpha;

	public final void start(Sprite sprite, TweenConfig config) {
		target = sprite;
		// The config is copied, so a caller may reuse it.
		easing = config.easing;
		duration = config.duration;
		toX = config.targetX;
		toY = config.targetY;
		toAlpha = config.targetAlpha;
		toW = config.targetW;
		toH = config.targetH;
		fromX = sprite.posX;
		fromY = sprite.posY;
		fromAlpha = sprite.opacity;
		fromW = sprite.getScaleX();
		fromH = sprite.getScaleY();
		startTime = SystemClock.uptimeMillis();

		if (timer != null)
			timer.destroy();
		timer = new Timer(10, 0);
		timer.addListener("timer", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				step();
			}
		});
		timer.start();
	}

	private void step() {
		float t = (duration <= 0) ? 1 : (SystemClock.uptimeMillis() - startTime) / (float) duration;
		if (t >= 1) {
			t = 1;
			timer.destroy();
			timer = null;
		}
		float k = t;
		if ("easyIn".equals(easing))
			k = t * t;
		else if ("easyOut".equals(easing))
			k = 1 - (1 - t) * (1 - t);

		if (!Float.isNaN(toX))
			target.posX = (t == 1) ? toX : fromX + (toX - fromX) * k;
		if (!Float.isNaN(toY))
			target.posY = (t == 1) ? toY : fromY + (toY - fromY) * k;
		if (toAlpha >= 0)
			target.opacity = (t == 1) ? toAlpha : Math.round(fromAlpha + (toAlpha - fromAlpha) * k);
		if (!Float.isNaN(toW))
			target.setScaleX((t == 1) ? toW : fromW + (toW - fromW) * k);
		if (!Float.isNaN(toH))
			target.setScaleY((t == 1) ? toH : fromH + (toH - fromH) * k);
	}

}
