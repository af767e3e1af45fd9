/*
 * Cancel-button handler for ConfirmDialog: it closes the dialog without calling the stored
 * callback.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class DialogButtonHandler extends BaseListener {
	final ConfirmDialog owner;

	DialogButtonHandler(ConfirmDialog bw1) {
		super();
		this.owner = bw1;
	}

	@Override
	public final void onEvent(Event event) {
		owner.dismiss();
	}
}
