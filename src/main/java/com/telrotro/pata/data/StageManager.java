/*
 * Process-wide singleton that tracks quests for the current player unit: startStage schedules a
 * quest's opening, runStage records the chapter and plays its briefing dialogs, and
 * advanceProgress updates and saves action progress. attach must be called before any of these,
 * since they read the scene and unit it stores; reset discards that state. Focus indicators it
 * creates are tracked so clearSprites can dispose them together.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Chapter;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Rect2;
import com.telrotro.pata.effect.FocusIndicator;

import java.util.ArrayList;

/**
 * 计划、任务和场景管理器对象
 */
public final class StageManager {
	private static StageManager instance = null;
	public ArrayList entries = null;
	private Player scenario = null;
	private SceneManager scene = null;
	private BaseListener onDone = null;  // 加载任务关卡完成后的回调函数
	/**
	 * Focus indicators added by addFocus; clearSprites disposes them and empties the list.
	 */
	private ArrayList sprites = new ArrayList();

	/**
	 * 任务考核是否通过
	 */
	public static Boolean isComplete(Chapter record) {
		// Each action's bottom is its current progress and right its target; any action below
		// target fails the check, and a chapter with no actions passes.
		Boolean success = true;

		for (int i = 0; i < record.actions.size(); i++) {
			Rect2 re = (Rect2) record.actions.get(i);
			if (re.bottom < re.right) {
				success = false;
			}
		}

		return success;
	}
	
	public static StageManager getInstance() {
		if (instance == null) {
			instance = new StageManager();
		}
		return instance;
	}
	
	public static void reset() {
		// Replaces the singleton with an unattached one, so attach must run again before any quest
		// call.
		instance = new StageManager();
	}
	
	public final void clearSprites() {
		for (int i=0, il=sprites.size(); i<il; i++) {
			Sprite sp = (Sprite)sprites.get(i);
			sp.dispose();
		}
		sprites.clear();
	}

	/**
	 * Needs attach first. Plays a shallow copy of dialogs, so consuming the queue leaves
	 * record.dialogs intact.
	 */
	protected final void runStage(int id) {
		Chapter record = scene.data.getPlan(id);

		/* 添加记录* */
		this.scenario.quests.addMember(record);

		// 开始播放任务开始时的故事简报
		ArrayList chat = (ArrayList) record.dialogs.clone();

		this.scene.router.startQueue(chat, this.onDone);
	}

	/** 更新任务进度，并保存有进度的任务* */
	public final void advanceProgress(int type, int id, int step) {
		ArrayList passRecords = new ArrayList();   // 有进度更新的任务列表

		for (int i = 0; i < this.scenario.quests.getMembers().size(); i++) {
			Chapter record = (Chapter) this.scenario.quests.getMembers()
					.get(i);
			Boolean advanced = false;

			for (int j = 0; j < record.actions.size(); j++) {
				Rect2 stage = (Rect2) record.actions.get(j);
				// An action matches when left equals the type and top equals the id.
				if (stage.left == type && stage.top == id) {
					// Types 8, 9 and 12 take step as the absolute new value capped at right, e.g.
					// right 5 and step 7 give 5, and count as an update only if the value changed;
					// other types add step while still below target, e.g. bottom 2, right 5, step
					// 1 gives 3.
					if (stage.left == 8 || stage.left == 9
							|| stage.left == 12) {
						int before = stage.bottom;
						stage.bottom = step;
						if (stage.bottom > stage.right)
							stage.bottom = stage.right;
						if (stage.bottom != before)
							advanced = true;
					} else if (stage.bottom < stage.right) {
						//常规累加
						stage.bottom += step;
						advanced = true;
					}
				}
			}

			if (advanced)
				passRecords.add(record);

			// 考核
			isComplete(record);
		}

		for (int i = 0; i < passRecords.size(); i++) {
			Chapter record = (Chapter) passRecords.get(i);
			// The actions are copied into a fresh list before being sent with the save request.
			ArrayList temp = new ArrayList();
			for (int j = 0; j < record.actions.size(); j++) {
				temp.add(record.actions.get(j));
			}

			GameRequests.saveQuestStep(
				record.id,
				temp,
				new EmptyStageCallback(this)
			);
		}
	}

	/** 执行任务开始的启动动画 */
	public final void startStage(int id, BaseListener callback) {
		this.onDone = callback;

		// Only quests not yet in the unit's quest list are scheduled; otherwise onDone is still
		// replaced but nothing here invokes it.
		if (!this.scenario.quests.containsMember(id)) {
			new TimerStarter(1000, new DelayedStageStarter(this, id));
		}
	}
	
	/**
	 * 为目标添加聚焦指示
	 */
	public final void addFocus(Sprite target, float x, float y) {
		// At most one indicator per target, recognised by the child name "focus".
		if (target.findChildByName("focus")== null) {
			Sprite sp = new FocusIndicator(this.scene.scene);
			sp.name = "focus";
			sp.posX = x;
			sp.posY = y;
			sprites.add(sp);
			target.addChild(sp);
		}
	}
	
	public final void attach(SceneManager scene) {
		this.scene = scene;
		// The current unit comes from the scene's data, so that data must be loaded before
		// attaching.
		scenario = scene.data.getCurrentUnit();
	}
}
