/*
 * Wraps a confirmation sprite in a modal node with OK and cancel buttons. show enables the node
 * and stores the callback. It binds OK to DialogCloseHandler, which runs the callback and then
 * dismisses, and binds cancel to DialogButtonHandler, which only dismisses. It then sets the
 * message and lifts the board so DialogSlideHandler can slide it in. dismiss releases both
 * buttons, and disable detaches the sprite from its parent.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;

/**
 * Modal OK/cancel dialog. The sprite must be a ui.ConfirmDialog, or the constructor's cast throws
 * ClassCastException.
 */
public final class ConfirmDialog extends SceneNode {
	com.telrotro.pata.ui.ConfirmDialog screen = null;
	private TextButton okButton = null;
	private TextButton cancelButton = null;
	BaseListener callback = null;

	public ConfirmDialog(Sprite sprite) {
		super(sprite);
		this.screen = ((com.telrotro.pata.ui.ConfirmDialog) sprite);

		this.okButton = new TextButton(this.screen.okButton);
		this.cancelButton = new TextButton(this.screen.closeButton);
	}

	final void dismiss() {
		this.okButton.release();
		this.cancelButton.release();
		disable();
	}

	static void onConfirm(ConfirmDialog dialog, Event event) {
		if (dialog.callback != null) {
			dialog.callback.onEvent(event);
		}
		// dismiss runs whether or not a callback was set, so pressing OK closes the dialog on
		// every path.
		dialog.dismiss();
	}

	public final void show(BaseListener callback, String text) {
		enable();

		this.callback = callback;
		this.okButton.onPress(new DialogCloseHandler(this));
		this.cancelButton.onPress(new DialogButtonHandler(this));

		this.screen.messageText.setText(text);
		// Starting at -200, the slide handler needs eight frames of +50 to pass 152: -200 + 7 × 50
		// = 150, and the eighth step is clamped to 152.
		this.screen.board.posY = -200.0f;
		this.screen.addListener("enterFrame", new DialogSlideHandler(this));
	}

	@Override
	public final void disable() {
		super.disable();
		if (target.parent != null) {
			target.parent.removeChild(target);
		}
	}
}
