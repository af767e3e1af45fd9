/*
 * Task menu scene. The constructor builds a task menu view and an upgrade panel, wires the menu's
 * start and close events, and copies the stage list. Starting a task runs from the start event
 * through a map-task request to onTaskResult. On success it charges spirit, refreshes both views,
 * prepares the level, and opens the battle scene with the task.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.GameView;
import com.telrotro.pata.battle2.TaskScreen;
import com.telrotro.pata.battle2.UpgradePanel;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.scene.LevelSetupBuilder;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.ui.HomeScene;

import java.util.ArrayList;

public final class TaskScene extends BaseScene {
	//游戏事件标识
	public static String START_TASK_EVENT = "startTask";
	private TaskScreen menuView = null;
	private UpgradePanel cardView = null;
	private ArrayList taskList = null;
	private LevelSetupBuilder recorder = null;

	public TaskScene(GameView e, SceneManager d) {
		super(e, d);
		recorder = new LevelSetupBuilder(resources);
		taskList = (ArrayList) resources.data.getStages().clone();
		menuView = new TaskScreen(new com.telrotro.pata.ui.TaskScreen(resources.scene), resources);
		shake.addListener(0, menuView);
		menuView.getEvents().addListener(START_TASK_EVENT, new TaskStartCallback(this));
		menuView.getEvents().addListener("close", new TaskCloseAction(this));
		menuView.bindButtons();
		cardView = new UpgradePanel(new HomeScene(resources.scene), resources);
		pulse.addListener(0, cardView);
		cardView.bindListeners();
		cardView.fadeOutPanel();
		cardView.updateStats();
	}

	@Override
	public void dispose() {
		cardView.update();
		menuView.update();
		taskList.clear();
		taskList = null;
		super.dispose();
	}

	/**
	 * TaskResultCallback calls this with the task that was requested. Loading is hidden before
	 * either branch, so the overlay never stays up after a reply.
	 */
	protected void onTaskResult(ItemInfo item, ApiResponse response) {
		resources.router.hideLoading();
		// Any code other than 1 shows the code in a toast, and the player's spirit is left
		// unchanged.
		if (response.code != 1) {
			resources.router.addTip("\u7f51\u7edc\u9519\u8bef:" + response.code);
		} else {
			// buyPrice is taken from spirit before the views refresh. For example, spirit 10 with a
			// price of 3 leaves 7.
			resources.data.getCurrentUnit().spirit -= item.buyPrice;
			cardView.updateStats();
			menuView.showTaskDetail(Boolean.valueOf(true));
			recorder.fillLevelInfo(item);
			// Opening the battle scene is the last step, after spirit, both views and the level
			// info are updated.
			resources.openScreenWithActors(battleScene, item);
		}

	}

	@Override
	public void start() {
		super.start();
	}
}
