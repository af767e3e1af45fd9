/*
 * Animates a ScrollPanel's root sprite as a short shake, one step per frame, counting frames in
 * the panel's shared bounceTick field. On frame 2 it adds the level effect to the panel target and
 * starts the poses. Frames 2, 4, 6 and 8 alternate between two offsets and rotations. From frame
 * 14 it restores the base position and zero rotation and removes the root's enterFrame listener.
 * ScrollPanel.showProgress resets bounceTick to 0 before installing it.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.effect.LevelEffect;

final class BounceTickHandler extends BaseListener {
	final ScrollPanel owner;
	private final float baseX;
	private final float baseY;
	private final LevelEffect effect;

	BounceTickHandler(ScrollPanel bo1, float x, float y, LevelEffect e) {
		super();
		this.owner = bo1;
		this.baseX = x;
		this.baseY = y;
		this.effect = e;
	}

	@Override
	public final void onEvent(Event event) {
		owner.bounceTick = owner.bounceTick + 1;
		// This check comes first so the root ends at the position captured before the shake,
		// whatever pose was last applied; e.g. frame 14 undoes the frame 8 offset of -0.8, -0.7.
		if (owner.bounceTick >= 14) {
			owner.root.posX = (baseX);
			owner.root.posY = (baseY);
			owner.root.setRotation(0.0f);
			owner.root.removeListener("enterFrame");
			return;
		}

		// Frames between the listed ones change nothing, so each pose holds for two frames.
		if (owner.bounceTick == 2) {
			owner.target.addChild(effect);
			effect.initLayout();
			owner.root.posX = baseX + 0.5f;
			owner.root.posY = baseY + 1.1f;
			owner.root.setRotation(0.5F);
		}

		if (owner.bounceTick == 4) {
			owner.root.posX = baseX - 0.8f;
			owner.root.posY = baseY - 0.7f;
			owner.root.setRotation(-1.0F);
		}

		if (owner.bounceTick == 6) {
			owner.root.posX = baseX + 0.5f;
			owner.root.posY = baseY + 1.1f;
			owner.root.setRotation(0.5F);
		}

		if (owner.bounceTick == 8) {
			owner.root.posX = baseX - 0.8f;
			owner.root.posY = baseY - 0.7f;
			owner.root.setRotation(-1.0F);
		}
	}
}
