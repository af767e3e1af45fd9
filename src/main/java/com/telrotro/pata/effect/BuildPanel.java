/*
 * Plays a one-shot build tip animation on a ScrollPanel. show places a select frame, a marker
 * effect, a build image, three hidden arrows and a two-piece scroll bar, then hangs a
 * BuildPanelTicker on the upper bar's enterFrame events. Each tick widens that bar's clip by 2,
 * reveals the arrows and spawns effects at set widths, and at width 128 tears everything down and
 * adds two closing effects. show must run before any tick, because tick dereferences the sprites
 * that show creates.
 */
package com.telrotro.pata.effect;

import android.graphics.Rect;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.battle2.ScrollPanel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.SceneManager;

public final class BuildPanel {

	// anchors
	public static float[] anchors = {
		-156f,
		-156f,
		-26f,
		-26f,
		11.5f,
		-19.5f,
		16.5f,
		-19.5f,
		-19.5f
	};
	
	// properties
	private ScrollPanel stage = null;
	private SceneManager context = null;
	
	// effects
	private Sprite buildSprite = null;
	private Sprite scrollDownSprite = null;
	/**
	 * Its clipRect's right edge doubles as the animation counter that tick advances and tests.
	 */
	private Sprite scrollUpSprite = null;
	private Sprite arrowSprite = null;
	private Sprite arrowSpriteMid = null;
	private Sprite arrowSpriteTop = null;
	private Sprite selectSprite = null;
	
	// marker
	private LevelEffect tipsMarker = null;
	
	/**
	 * Only stores the references; no sprites exist until show runs, so tick must not be reached
	 * earlier.
	 */
	public BuildPanel(final ScrollPanel stage, final SceneManager c) {
		
		// store elements
		this.stage = stage;
		this.context = c;
		
	}

	/**
	 * Starting from the zero width set in show and growing by 2, right equals 32 on the 16th call
	 * and 64 on the 32nd, so each equality test fires once. The arrows switch on at 34, 66 and
	 * 100, and the finish branch runs on the 64th call, at 128.
	 */
	protected final void tick() {
		
		// widen the scroll bar clip and reveal the arrows
		scrollUpSprite.clipRect.right += 2;
		if(scrollUpSprite.clipRect.right > 32) {
			arrowSpriteMid.enabled = true;
		}
		if(scrollUpSprite.clipRect.right > 64) {
			arrowSprite.enabled = true;
		}
		if(scrollUpSprite.clipRect.right > 98) {
			arrowSpriteTop.enabled = true;
		}
		
		// spawn effects at reveal steps
		if(scrollUpSprite.clipRect.right == 32) {
			final LevelEffect punch = new LevelEffect(10, context.scene);
			punch.soundEnabled = false;
			punch.posX = 80f;
			punch.posY = -20f;
			stage.getTarget().addChildAt(punch, 2);
			punch.initLayout();
		}
		if(scrollUpSprite.clipRect.right == 64) {
			final LevelEffect punch = new LevelEffect(10, context.scene);
			punch.soundEnabled = false;
			punch.posX = 80f;
			punch.posY = -20f;
			stage.getTarget().addChildAt(punch, 2);
			punch.initLayout();
		}
		
		// finished
		if(scrollUpSprite.clipRect.right >= 128) {
			// Detaching first stops later frames from calling tick again, which would otherwise
			// repeat this branch on already disposed sprites since right only grows.
			scrollUpSprite.removeListener("enterFrame");
			buildSprite.dispose();
			scrollUpSprite.dispose();
			scrollDownSprite.dispose();
			arrowSpriteTop.dispose();
			arrowSpriteMid.dispose();
			arrowSprite.dispose();
			selectSprite.dispose();

			// end effects
			final LevelEffect tipsEnd = new LevelEffect(5, context.scene);	
			tipsEnd.soundEnabled = false;
			tipsEnd.posX = 80f;
			tipsEnd.posY = 20f;
			stage.getTarget().addChild(tipsEnd);
			tipsEnd.initLayout();
			
			final LevelEffect punch2 = new LevelEffect(8, context.scene);
			punch2.soundEnabled = false;
			punch2.posX = 80f;
			punch2.posY = 20f;
			stage.getTarget().addChild(punch2);
			punch2.initLayout();
		}
		
	}
		
	/**
	 * position indexes anchors, so it must be 0 to 8 or an ArrayIndexOutOfBoundsException is
	 * thrown. Example: position 0 with a target height of 100 puts the lower bar at -156 - 200 -
	 * 214 = -570 and the upper bar at -558.5.
	 */
	public final void show(final int position) {
		
		// create select
		final Texture selectTexture = context.scene.getTexture("ui/Build_Select_T.png");
		selectSprite = new Sprite(selectTexture);
		selectSprite.posY = -selectSprite.getHeight() + 41f;
		stage.getTarget().addChild(selectSprite);
		selectSprite.posX = 15f;

		// create marker
		final LevelEffect punch = new LevelEffect(10, context.scene);
		punch.posX = 80f;
		punch.posY = -20f;
		punch.soundEnabled = false;
		stage.getTarget().addChild(punch);
		
		//build
		final Texture buildTexture = context.scene.getTexture("ui/Tower_Buiding.png");
		buildSprite = new Sprite(buildTexture);
		buildSprite.posY = -buildSprite.getHeight() + 41f;
		buildSprite.posX = 15f;		
		// The build and arrow sprites go through attachAnimation, while the select sprite and
		// marker are added to the target directly.
		stage.attachAnimation(buildSprite);

		//arrow
		final Texture arrowTexture = context.scene.getTexture("ui/Arrow_Up.png");
		arrowSprite = new Sprite(arrowTexture);
		arrowSprite.posX = 27.5f;
		// All three arrows take the build sprite's top offset plus 45, 72 or 18, so they shift
		// with that texture's height.
		arrowSprite.posY = -buildSprite.getHeight() + 41f + 45f;
		stage.attachAnimation(arrowSprite);
		arrowSprite.enabled = false;
		
		//arrow mid
		final Texture arrowMidTexture = context.scene.getTexture("ui/Arrow_Up.png");
		arrowSpriteMid = new Sprite(arrowMidTexture);
		arrowSpriteMid.posX = 72f;
		arrowSpriteMid.posY = -buildSprite.getHeight() + 41f + 72f;
		stage.attachAnimation(arrowSpriteMid);
		arrowSpriteMid.enabled = false;
		
		//arrow top
		final Texture arrowTopTexture = context.scene.getTexture("ui/Arrow_Up.png");
		arrowSpriteTop = new Sprite(arrowTopTexture);
		arrowSpriteTop.posX = 118f;
		arrowSpriteTop.posY = -buildSprite.getHeight() + 41f + 18f;
		stage.attachAnimation(arrowSpriteTop);
		arrowSpriteTop.enabled = false;
		
		//scroll down
		float scrollPosY = BuildPanel.anchors[position] + -stage.getTarget().getHeight() * 2 - 214f;
		final Texture scrollDown = this.context.scene.getTexture("ui/Tips_Scroll_Bar_Down.png");
		scrollDownSprite = new Sprite(scrollDown);
		scrollDownSprite.posX = 15f;
		scrollDownSprite.posY = scrollPosY;
		stage.attachAnimation(scrollDownSprite);
	
		//scroll up
		final Texture scrollUp = this.context.scene.getTexture("ui/Tips_Scroll_Bar_Up.png");
		scrollUpSprite = new Sprite(scrollUp);
		scrollUpSprite.posX = 15f;
		scrollUpSprite.posY = scrollPosY + 11.5f;
		stage.attachAnimation(scrollUpSprite);
		scrollUpSprite.triangleIndices = DisplayUtil.colorGold;
		scrollUpSprite.pressed = true;
		// Zero width with a height of 32 hides the upper bar fully; tick widens it from here, so
		// this must be set before the listener starts firing.
		scrollUpSprite.clipRect = new Rect(0, 0, 0, 32);
		// update marker layout
		punch.initLayout();
		
		// add listener
		scrollUpSprite.addListener("enterFrame", new BuildPanelTicker(this));
		
	}

}
