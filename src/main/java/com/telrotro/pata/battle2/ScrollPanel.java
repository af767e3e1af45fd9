/*
 * A button-like container whose target sprite holds the original content, target2, plus optional
 * layers. These are an animation root whose child named am pulses through ScrollBarTickHandler, a
 * popup panel that bobs through WobbleTickHandler, and a progress bar that fades away while the
 * root bounces through BounceTickHandler. The tick counters and savedY are package fields shared
 * with those handlers, so each starter method resets its counter before adding a listener.
 * Touch-down events on the target are dispatched again on this node's own event bus.
 */
package com.telrotro.pata.battle2;

import android.graphics.Color;
import android.graphics.Rect;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;
import com.telrotro.pata.effect.LevelEffect;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

public final class ScrollPanel extends EnabledButton {

	/**
	 * The sprite passed to the constructor; reset and attachAnimation add it again after the other
	 * layers.
	 */
	private Sprite target2 = null;

	Sprite root = null;
	Sprite animNode = null;
	private Sprite frame = null;

	/**
	 * The panel's y when showPanel ran; WobbleTickHandler returns the panel to it every 25 frames.
	 */
	float savedY = 0.0f;

	public Boolean visible = false;

	Sprite panel = null;

	int tickCount = 0;
	int wobbleTick = 0;
	int bounceTick = 0;

	static void dispatchTouchDown(ScrollPanel owner) {
		owner.events.dispatch(new Event("onTouchDown"));
	}

	private void removeEnterFrame() {
		if (this.panel != null) {
			this.panel.removeListener("enterFrame");
		}
	}

	/**
	 * Drops every layer, including root, panel and progress bar, and keeps only target2.
	 */
	public final void reset() {
		this.target.clearChildren();
		this.target.addChild(this.target2);
	}

	public final void attachAnimation(Sprite initAnimation) {
		this.root = initAnimation;

		// When the new root has no child named am, animNode keeps any node found earlier, and
		// startAnimation pulses that node.
		if (this.root.findChildByName("am") != null) {
			this.animNode = this.root.findChildByName("am");
		}

		target.addChild(this.root);
		target.addChild(target2);

		this.startAnimation();
	}

	/**
	 * Draws a fill bar for offset/count above the root, fades it out after 500 ms, and starts a
	 * bounce on root that adds a LevelEffect on its second frame. The fill width is 128 × offset /
	 * count pixels; e.g. 3 of 4 gives 96.
	 */
	public final void showProgress(ImageCache moduleCache, int offset, int count) {
		this.bounceTick = 0;

		// The root's position before the bounce, which BounceTickHandler restores when it ends.
		float x = this.root.posX;
		float y = this.root.posY;

		LevelEffect effect = new LevelEffect(19, moduleCache);
		effect.posY = 42.8F;
		effect.posX = 80.0F;

		Texture texture = moduleCache.getTexture("ui/Tips_Scroll_Bar_Down.png");
		Sprite panel = new Sprite(texture);
		panel.posX = 15.0F;
		panel.posY = (-130.0F + y);
		this.target.addChild(panel);

		texture = moduleCache.getTexture("ui/Tips_Scroll_Bar_Up.png");
		Sprite gauge = new Sprite(texture);
		gauge.posX = 0.0F;
		gauge.posY = 12.0F;
		gauge.triangleIndices = DisplayUtil.colorGold;
		gauge.pressed = true;
		panel.addChild(gauge);
		gauge.clipRect = new Rect(0, 0,
				(int) ((128.0F * (offset * 1.0F / count * 1.0F))), 32);

		Label label = new Label();
		label.align = Label.ALIGN_CENTER;
		label.color = Color.BLACK;
		label.bold = true;
		label.posX = (panel.getWidth() / 2.0F);
		label.posY = 15.0F;
		label.fontSize = 18;
		label.setText(offset + "/" + count);
		panel.addChild(label);

		new TimerStarter(500, new FadeOutHandler(this, panel));

		// Clearing root's listeners, together with resetting bounceTick, lets a second call
		// restart the bounce rather than run two at once.
		this.root.clearListeners();
		this.root.addListener("enterFrame", new BounceTickHandler(this, x, y,
				effect));
	}

	/**
	 * Disposes a visible panel only when a different one replaces it, then adds the new one to
	 * target and starts its wobble from its current y. Passing the same panel again adds it once
	 * more and restarts the wobble.
	 */
	public final void showPanel(Sprite panel) {
		if (this.visible && this.panel != null && this.panel != panel) {
			this.removeEnterFrame();
			this.panel.dispose();
		}
		this.panel = panel;

		this.savedY = this.panel.posY;
		this.target.addChild(panel);
		this.visible = true;
		if (this.panel != null) {
			this.removeEnterFrame();
			this.wobbleTick = 0;
			this.panel.posY = this.savedY;
			this.panel.addListener("enterFrame", new WobbleTickHandler(this));
		}
	}

	/**
	 * Tweens target's first child to zero alpha over 500 ms, after which ResetHandler leaves only
	 * target2.
	 */
	public final void fadeIn() {
		TweenConfig tc = new TweenConfig("easyIn");
		tc.targetAlpha = 0;
		tc.duration = 500L;

		Tweener te = new Tweener();
		te.start(this.target.getChildAt(0), tc);

		new TimerStarter(500, new ResetHandler(this));
	}

	public final Sprite getTarget2() {
		return this.target2;
	}

	/**
	 * Disposes the panel but keeps the reference, then restarts the animNode pulse at full
	 * opacity.
	 */
	public final void close() {
		this.removeEnterFrame();
		if (this.panel != null) {
			this.panel.dispose();
		}
		this.startAnimation();
		this.visible = false;
	}

	/**
	 * Restarts the pulse from tick 0 at full opacity; removing the old listener first keeps a
	 * single handler on the node.
	 */
	public final void startAnimation() {
		if (this.animNode != null) {
			this.animNode.removeListener("enterFrame");
			this.animNode.opacity = 100;
			tickCount = 0;
			this.animNode.addListener("enterFrame", new ScrollBarTickHandler(
					this));
		}
	}

	public final void stopAnimation() {
		if (this.animNode != null) {
			this.animNode.removeListener("enterFrame");
			this.animNode.opacity = 0;
		}
	}

	/**
	 * The base node wraps a new empty sprite as target; the given sprite is kept as target2 and
	 * added as target's first child.
	 */
	public ScrollPanel(Sprite target) {
		super(new Sprite());
		this.target2 = target;
		this.target.addChild(target);

		this.target.addListener("onTouchDown", new TouchDownHandler(this));
	}
}
