/*
 * Handles the exit button by having the dialog router show a panel that asks whether to quit the
 * mission, which counts as a failure, with ConfirmExitListener handling acceptance.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ExitPromptListener extends BaseListener {
	final BattleHud owner;

	ExitPromptListener(BattleHud owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onEvent(Event event) {
		this.owner.dialogs.router.showPanel(new ConfirmExitListener(this.owner), "确定要退出任务？（会作为失败处理）");
	}
}
