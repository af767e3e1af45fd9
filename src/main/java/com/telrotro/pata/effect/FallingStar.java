/*
 * Sprite that spins itself: its constructor attaches a FallingStarHandler that turns it on every
 * enterFrame.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;

public final class FallingStar extends Sprite {
	public FallingStar(Texture texture) {
		super(texture);

		this.addListener("enterFrame", new FallingStarHandler(this));
	}
}
