/*
 * Builds the engine view for the Main activity: forces landscape, sizes the design area to the
 * current display, starts rendering and shows the view. Startup continues in LaunchCompleteHandler
 * once the view dispatches "complete".
 */
package com.telrotro.pata.data;

import android.content.pm.ActivityInfo;

import com.telrotro.engine.GameView;
import com.telrotro.pata.Main;

/**
 * 游戏启动器，负责启动游戏
 */
public final class GameLauncher {
	Main activity = null;
	GameView gameView = null;
	SceneManager loader = null;
	DataManager preload = null;

	public GameLauncher(Main scene) {
		activity = scene;
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
		gameView = new GameView(scene);
		gameView.dispatcher.addListener("complete", new LaunchCompleteHandler(this));		
        gameView.designWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();  
        gameView.designHeight = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		gameView.startRenderer();
		scene.setContentView(gameView);
	}
}
