/*
 * Slides a ConfirmDialog board in, one step per frame: it moves the board down 50 each frame, and
 * once it reaches 152 it clamps it there and removes the screen's enterFrame listener.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class DialogSlideHandler extends BaseListener {
	final ConfirmDialog owner;

	DialogSlideHandler(ConfirmDialog bw1) {
		super();
		this.owner = bw1;
	}

	@Override
	public final void onEvent(Event event) {
		owner.screen.board.posY += 50.0F;
		if (owner.screen.board.posY >= 152.0f) {
			owner.screen.board.posY = 152.0f;
			owner.screen.removeListener("enterFrame");
		}
	}
}
