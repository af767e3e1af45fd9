/*
 * Second startup step after the view completes: sets up sound and file storage, creates the scene
 * and data managers, and starts data loading, with StartGameHandler waiting for it.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

/** 游戏启动完成事件处理器* */
final class LaunchCompleteHandler extends BaseListener {	
	final GameLauncher owner;
	
	LaunchCompleteHandler(GameLauncher outer) {
        owner = outer;
	}

	@Override
	public final void onEvent(Event event) {
		// Removed first so this setup runs once per view.
		owner.gameView.dispatcher.removeListener("complete");
		
		SoundManager.getInstance().init(owner.activity);
		FileStore.setContext(owner.activity);
		owner.loader = new SceneManager(owner.gameView, owner.activity);

		owner.preload = new DataManager();
		owner.loader.data = owner.preload;
		owner.preload.addListener(
				"complete",
				new StartGameHandler(owner)
				);
		// The complete listener is registered before loading starts so its completion event is
		// caught.
		owner.preload.initData();
	}
}
