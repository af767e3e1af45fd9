/*
 * Timer callback that disables the GiftScene once its 300 ms closing slide is over, which also
 * detaches the scene's target.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class CloseDelayHandler extends BaseListener {
	final GiftScene scene;

	CloseDelayHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		this.scene.disable();
	}
}
