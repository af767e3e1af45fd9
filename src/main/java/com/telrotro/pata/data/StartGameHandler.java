/*
 * Final startup step, run when data loading completes: attaches the StageManager singleton to the
 * scene manager, starts its clock with the current unit, and opens the title scene.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.scene2.BaseScene;

/* 游戏开始时的登录准备数据加载完成事件处理器 */
final class StartGameHandler extends BaseListener {
    final GameLauncher owner;

    StartGameHandler(GameLauncher outer) {
        owner = outer;
    }
	
	@Override
	public final void onEvent(Event details) {
		StageManager.getInstance().attach(owner.loader);

		String value = BaseScene.titleScene;

		owner.loader.startClock(owner.preload.getCurrentUnit());
		owner.loader.openScreen(value);
    }
}
