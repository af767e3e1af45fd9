/*
 * OK-button handler for ConfirmDialog: it hands the press event to onConfirm, which runs the
 * stored callback before dismissing.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class DialogCloseHandler extends BaseListener {
	final ConfirmDialog owner;

	DialogCloseHandler(ConfirmDialog bw1) {
		super();
		this.owner = bw1;
	}

	@Override
	public final void onEvent(Event event) {
		ConfirmDialog.onConfirm(owner, event);
	}
}
