/*
 * Timer callback that disposes the sprite FadeOutHandler faded out, once its 500 ms delay has
 * passed.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

final class RemoveSpriteHandler extends BaseListener {
	final FadeOutHandler parent;
	private final Sprite sprite;

	RemoveSpriteHandler(FadeOutHandler bt1, Sprite a1) {
		super();
		this.parent = bt1;
		this.sprite = a1;
	}

	@Override
	public final void onEvent(Event event) {
		this.sprite.dispose();
	}
}
