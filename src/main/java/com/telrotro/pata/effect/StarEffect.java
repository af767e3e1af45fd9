/*
 * Plays a three-star pop-in. play builds three sprites that share one texture and offset, then
 * hands timing to a StarFrameHandler, which adds them as children one at a time and slides them
 * right. Each added star gets its own enterFrame listener that calls animateStar with a per-star
 * scale, stepping it through fixed keyframes. play must run before any frame event, because the
 * handler reads the three star fields.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.data.ImageCache;

public final class StarEffect extends Sprite {

	Sprite	starLeft		= null;
	Sprite	starCenter		= null;
	Sprite	starRight		= null;

	int		frameCount2		= 0;

	private ImageCache assets			= null;

	public StarEffect(ImageCache loader) {
		super();
		this.assets		= loader;
	}

	/**
	 * Advances one star by a frame, using its name as the counter; scale multiplies every keyframe
	 * size, e.g. 0.8 gives sizes 0.64, 0.72, 0.8.
	 */
	protected static  void animateStar(Sprite star, float scale) {
		// The name holds the frame count as decimal text. play seeds it with "0", so the first
		// call sees 1; a non-numeric name throws NumberFormatException.
		int starFrameCount = Integer.parseInt(star.name) + 1;

		if (starFrameCount == 1) {
			star.setScaleX(0.8f * scale);
			star.setScaleY(0.8f * scale);
			star.setRotation((float)(0));
			star.opacity = 60;

		}

		if (starFrameCount == 3) {
			star.setScaleX(0.9f * scale);
			star.setScaleY(0.9f * scale);
			star.setRotation((float)(72));
			star.opacity = 80;
		}

		if (starFrameCount == 5) {
			star.setScaleX(1f * scale);
			star.setScaleY(1f * scale);
			star.setRotation((float)(144));
			star.opacity = 100;
		}

		if (starFrameCount == 7) {
			star.setScaleX(1f * scale);
			star.setScaleY(1f * scale);
			star.setRotation((float) (-142));
			star.opacity = 65;
		}

		if (starFrameCount == 9) {
			star.setScaleX(0.9f * scale);
			star.setScaleY(0.9f * scale);
			star.setRotation((float)(-80));
			star.opacity = 65;
		}

		if (starFrameCount == 11) {
			star.setScaleX(0.8f * scale);
			star.setScaleY(0.8f * scale);
			star.setRotation((float)(0));
			star.opacity = 30;
		}

		// Keyframes fall only on odd counts, so even frames keep the previous pose; from count 13
		// on, the star is disposed.
		if (starFrameCount >= 13) {
			star.dispose();
		}

		star.name = String.valueOf(starFrameCount);
	}

	@Override
	public final void play() {
		// All three stars start at frame "0" so that animateStar begins from its first keyframe.
		starLeft = new Sprite(assets.getTexture("ui/Star2.png"));
		starLeft.setOffset(21.25f, 8.75f);
		starLeft.name = "0";

		starCenter = new Sprite(assets.getTexture("ui/Star2.png"));
		starCenter.setOffset(21.25f, 8.75f);
		starCenter.name = "0";

		starRight = new Sprite(assets.getTexture("ui/Star2.png"));
		starRight.setOffset(21.25f, 8.75f);
		starRight.name = "0";

		addListener("enterFrame", new StarFrameHandler(this));
	}

}
