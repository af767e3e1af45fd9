package com.telrotro.pata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.scene2.ResultScene;
import com.telrotro.pata.scene2.TaskScene;
import com.telrotro.pata.scene2.TownScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The quest jobs and the map tasks from the title's start button, and the rules they rest on. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class QuestJobsTest {

	private static int accounts;

	/** Registers a new account on the title, presses start and waits in the home. */
	private static Host enterHome() throws Exception {
		return Host.enterHome("qst" + (++accounts));
	}

	/**
	 * Opens the quest list and the quest in this row. The rows lie in the list's slot at 159,119,
	 * 74.5 apart, with their check button 363.45 in, and are tapped by place.
	 */
	private static void openQuest(Host host, int row) {
		host.tapOn("ui/Button_Quest.png", 1000);
		host.tap(573, 166 + 74.5f * row);
		host.run(1000);
	}

	/**
	 * A built gold mine is the first quest's progress, saved on the server and loaded on the
	 * next launch; the finished quest is claimed, its rewards reach the player and the next
	 * quest's story plays.
	 */
	@Test
	public void aFinishedQuestIsClaimedAndTheNextStoryPlays() throws Exception {
		Host host = enterHome();
		openQuest(host, 0);
		assertTrue(host.show().toString(), host.shows("建造一座金矿：0/1"));
		assertTrue(host.shows("金币") && host.shows("200") && host.shows("石料") && host.shows("icon/item/0.png"));
		host.tapOn("ui/Button_Close_1.png", 1000);

		int saves = Host.server().calls("GameQuest.saveStep");
		host.tap(208, 350);          // an empty pit: the tower shop opens on the gold mine
		host.run(1000);
		host.tapOn("ui/Button_Buy.png", 2000);
		assertEquals(saves + 1, Host.server().calls("GameQuest.saveStep"));

		host = Host.relaunch();
		assertTrue(host.show().toString(), host.shows("ui/Quest_Fin.png"));
		openQuest(host, 0);
		assertTrue(host.show().toString(), host.shows("建造一座金矿：1/1"));
		Player me = host.scenes().data.getCurrentUnit();
		int coins = me.gold, stones = me.bag.findConsumable(13).count, level = me.attack;
		host.tapOn("ui/Button_Quest_Get.png", 1500);
		assertEquals(coins + 200, me.gold);
		assertEquals(stones + 5, me.bag.findConsumable(13).count);
		assertEquals(level + 1, me.attack);
		assertTrue(host.show().toString(), host.shows("岩石挡住了路，把它敲碎吧。"));

		host.tap(400, 240);
		host.run(600);
		assertFalse(host.shows("岩石挡住了路，把它敲碎吧。"));
		assertTrue(host.show().toString(), host.shows("任务：清理岩石 开始！"));
		host.run(3000);
		openQuest(host, 0);
		assertTrue(host.show().toString(), host.shows("破坏岩石障碍：0/1"));

		host = Host.relaunch();
		assertEquals(coins + 200, host.scenes().data.getCurrentUnit().gold);
		assertEquals(level + 1, host.scenes().data.getCurrentUnit().attack);
	}

	/** The map's first point starts its task, pays its spirit and opens the battle; close returns home. */
	@Test
	public void aMapPointStartsItsBattleAndCloseReturnsHome() throws Exception {
		Host host = enterHome();
		host.tapOn("ui/Button_Map.png", 2000);
		assertTrue(host.screen() instanceof TaskScene);
		assertTrue(host.show().toString(), host.shows("平原") && host.shows("-2") && host.shows("赶走史莱姆"));
		host.tapOn("ui/Button_Back_2.png", 2000);
		assertTrue(host.screen() instanceof TownScene);
		assertTrue(host.shows("ui/Scene_Home_DownBar.png"));

		host.tapOn("ui/Button_Map.png", 2000);
		Player me = host.scenes().data.getCurrentUnit();
		int spirit = me.spirit, tasks = Host.server().calls("GameMap.doTask");
		host.tapOn("ui/Button_Next.png", 3000);
		assertEquals(tasks + 1, Host.server().calls("GameMap.doTask"));
		assertEquals(spirit - 2, me.spirit);
		assertTrue(host.screen() instanceof ResultScene);
		assertTrue(host.show().toString(), host.shows("ui/Battle_Enemy_Team.png"));
	}

	/** A quest not yet complete is not claimed; the detail's back returns to the list and close to the home. */
	@Test
	public void aQuestNotYetCompleteIsNotClaimed() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		int coins = me.gold, claims = Host.server().calls("GameQuest.finishQuest");
		openQuest(host, 0);
		host.tapOn("ui/Button_Quest_Get.png", 1000);
		assertEquals(claims, Host.server().calls("GameQuest.finishQuest"));
		assertEquals(coins, me.gold);
		assertEquals(1, me.quests.getMembers().size());
		assertTrue(host.shows("建造一座金矿：0/1"));

		host.tapOn("ui/Button_Back.png", 1000);
		assertFalse(host.shows("建造一座金矿：0/1"));
		assertTrue(host.show().toString(), host.shows("建设家园") && host.shows("ui/Quest_Board.png"));
		host.tapOn("ui/Button_Close_1.png", 1000);
		assertFalse(host.shows("ui/Quest_Board.png"));
		assertTrue(host.shows("ui/Scene_Home_DownBar.png"));
	}

	/** A quest with an unfinished destroy step opens the battle against its party from its Battle button. */
	@Test
	public void aQuestBattleOpensTheBattle() throws Exception {
		Host host = enterHome();
		// Quest 5 starts as a claimed quest starts the next one: its story, then it is in the list.
		StageManager.getInstance().startStage(5, new BaseListener() {
			@Override
			public void onEvent(Event e) {
			}
		});
		host.run(1500);
		assertTrue(host.show().toString(), host.shows("哥布林又来捣乱了，去消灭它们！"));
		host.tap(400, 240);
		host.run(600);
		openQuest(host, 1);
		assertTrue(host.show().toString(), host.shows("消灭哥布林营地：0/1"));
		host.tapOn("ui/Button_Quest_Battle.png", 3000);
		assertTrue(host.screen() instanceof ResultScene);
		assertTrue(host.show().toString(), host.shows("ui/Battle_Enemy_Team.png"));
	}

	/**
	 * A map point above the territory level can't be picked; a task beyond the spirit is refused
	 * before it is asked for, and a task the server refuses costs nothing and opens no battle.
	 */
	@Test
	public void aMapTaskAboveTheLevelOrTheSpiritIsRefused() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		host.tapOn("ui/Button_Map.png", 2000);
		host.tap(231, 317);          // point 2, 森林, needs territory level 2
		host.run(500);
		assertTrue(host.shows("平原"));
		assertFalse(host.shows("森林"));
		host.tapOn("ui/Button_Back_2.png", 2000);

		// The player believes the territory is level 2; the server knows it is level 1.
		me.territoryLevel = 2;
		host.tapOn("ui/Button_Map.png", 2000);
		host.tap(231, 317);
		host.run(500);
		assertTrue(host.show().toString(), host.shows("森林") && host.shows("-3"));
		int tasks = Host.server().calls("GameMap.doTask"), spirit = me.spirit;
		me.spirit = 2;
		host.tapOn("ui/Button_Next.png", 100);
		assertTrue(host.show().toString(), host.shows("灵力不足，无法进行任务！"));
		assertEquals(tasks, Host.server().calls("GameMap.doTask"));

		host.run(1500);
		me.spirit = spirit;
		host.tapOn("ui/Button_Next.png", 100);
		assertEquals(tasks + 1, Host.server().calls("GameMap.doTask"));
		assertTrue(host.show().toString(), host.shows("网络错误:203"));
		host.run(3000);
		assertEquals(spirit, me.spirit);
		assertTrue(host.screen() instanceof TaskScene);
	}
}
