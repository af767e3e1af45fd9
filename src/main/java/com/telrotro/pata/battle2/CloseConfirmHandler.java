/*
 * When the gifts tab button is pressed, opens an empty text input in password mode with filtering
 * on, and registers IdSubmitHandler to receive the entered text when the input closes.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.nodes.ui.TextInput;

final class CloseConfirmHandler extends BaseListener {
	final GiftScene scene;

	CloseConfirmHandler(GiftScene scene) {
		this.scene = scene;
	}
	
	@Override
	public final void onEvent(Event evt) {
		TextInput.passwordMode = true;
		TextInput.filterEnabled = true;
		TextInput.stage.addListener("close", new IdSubmitHandler(this.scene));
		TextInput.show("", Boolean.valueOf(false));
	}
}
