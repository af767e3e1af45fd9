package com.telrotro.pata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.battle.TouchTarget;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home jobs from the title's start button, and the rules they rest on. A new player
 * (stubs/tables.json "start") has 1000 coins, 10 gems, 20/20 soul, 5 stone (item 13), lv 2, the
 * main building in pit 7, a small rock in pit 5 and a big rock (lv 3) in pit 9.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private static int accounts;

	private static String newName() {
		return "home" + (++accounts);
	}

	private static Player me(Host host) {
		return host.scenes().data.getCurrentUnit();
	}

	private static TouchTarget pit(Host host, int index) {
		Object board = Host.field(host.screen(), "townController");
		return (TouchTarget) ((ArrayList) Host.field(board, "slots")).get(index);
	}

	/** Drags the board until the pit is in sight, then taps it as the player does. */
	private static void tapPit(Host host, int index) {
		Sprite view = pit(host, index).getView().getTarget();
		float x = view.getAbsoluteX();
		if (x < 0 || x > 600) {
			host.drag(400, 250, 700 - x, 10);
			host.run(500 - Host.FRAME_MS);
			x = view.getAbsoluteX();
		}
		host.tap(x + 85, 265);
		host.run(1500);
	}

	/** Builds the selected tower of the shop in an empty pit. */
	private static void build(Host host, int index, String tower) {
		tapPit(host, index);
		if (tower != null) {
			host.tapOn(tower, 1500);
		}
		host.tapOn("ui/Button_Buy.png", 1500);
	}

	/** Asks the server stand-in directly, as the game would for this player; the reply's data. */
	private static JsonElement server(String method, String param) throws Exception {
		return Host.post(Long.parseLong(AppConfig.playerId), method, param);
	}

	/** The pit as the server holds it: "towerId-hp-readyTime", or "" when empty. */
	private static String serverPit(int index) throws Exception {
		return server("GameLand.get", "{\"fid\":0}").getAsJsonObject().getAsJsonArray("pit").get(index).getAsString();
	}

	/** True when the board has heroes walking on it (at random places, so not always in view). */
	private static boolean heroWalks(Host host) {
		return !((ArrayList) Host.field(Host.field(host.screen(), "townController"), "actors")).isEmpty();
	}

	@Test
	public void startOpensTheHomeForANewAndAReturningPlayer() throws Exception {
		int created = Host.server().calls("GamePlayer.create");
		String name = newName();
		Host host = Host.enterHome(name);
		assertTrue(host.show().toString(), host.shows("ui/Scene_Home_DownBar.png"));
		assertEquals(name, me(host).name);
		assertEquals(1000, me(host).gold);
		assertEquals(6, pit(host, 7).getSlotData().id);
		assertEquals(created + 1, Host.server().calls("GamePlayer.create"));

		host = Host.relaunch();
		assertTrue(host.show().toString(), host.shows("ui/Scene_Home_DownBar.png"));
		assertEquals(name, me(host).name);
		assertEquals(6, pit(host, 7).getSlotData().id);
		assertEquals(created + 1, Host.server().calls("GamePlayer.create"));
	}

	@Test
	public void homeShowsBoardBarsAndPlayerAndExitGoesToTheTitle() throws Exception {
		String name = newName();
		Host host = Host.enterHome(name);
		assertTrue(host.shows("actor/building/tower/Pit1.png"));
		assertTrue(host.shows("1000") && host.shows("10") && host.shows("20/20"));
		assertFalse(heroWalks(host));

		tapPit(host, 7);
		assertTrue(host.show().toString(), host.shows(name) && host.shows("ID:" + AppConfig.playerId) && host.shows("2/5"));
		host.tapOn("ui/Button_Close_1.png", 1500);

		// Two quests done elsewhere raise the lv to 4: the heroes walk out on the next start.
		server("GameQuest.saveStep", "{\"id\":1,\"step\":\"0-11-1\"}");
		server("GameQuest.finishQuest", "{\"id\":1}");
		server("GameQuest.saveStep", "{\"id\":2,\"step\":\"1-0-1\"}");
		server("GameQuest.finishQuest", "{\"id\":2}");
		host.tapOn("ui/Button_Setting_2.png", 1500);
		host.tapOn("ui/Button_Out_2.png", 1500);
		host.tapOn("ui/Button_Ok_3.png", 1500);
		host.run(8000);
		assertTrue(host.show().toString(), host.shows("ui/Scene_Title.jpg"));
		host.tapOn("ui/Button_Start_1_up.png", 3000);
		assertEquals(4, me(host).attack);
		assertTrue(host.shows("1300"));
		assertTrue(host.show().toString(), heroWalks(host));
	}

	@Test
	public void aTowerIsBuiltInAnEmptyPitForItsPrice() throws Exception {
		Host host = Host.enterHome(newName());
		build(host, 6, null);
		assertEquals(11, pit(host, 6).getSlotData().id);
		assertTrue(host.shows("actor/building/tower/tower/tower2/1.png"));
		assertEquals(800, me(host).gold);
		assertTrue(host.shows("800"));
		assertTrue(serverPit(6).startsWith("11-"));
	}

	@Test
	public void aReadyTowerIsCollectedIntoTheBag() throws Exception {
		Host host = Host.enterHome(newName());
		build(host, 6, "采石场");
		Host.server().advance(301);
		// The next reply brings the server's clock: the quarry is ready by then.
		build(host, 8, null);
		int earned = Host.server().calls("GameLand.earn");
		tapPit(host, 6);
		assertEquals(earned + 1, Host.server().calls("GameLand.earn"));
		assertEquals(7, Host.held(me(host), 13));
		assertTrue(server("GameItem.get", "").toString().contains("{\"id\":\"13\",\"num\":\"7\"}"));
	}

	@Test
	public void aTowerIsUpgradedWithItsMaterialsAndCoins() throws Exception {
		Host host = Host.enterHome(newName());
		build(host, 6, null);
		tapPit(host, 6);
		host.tapOn("ui/Button_Uplv.png", 1500);
		assertEquals(12, pit(host, 6).getSlotData().id);
		assertEquals(400, me(host).gold);
		assertEquals(2, Host.held(me(host), 13));
		assertTrue(serverPit(6).startsWith("12-"));
	}

	@Test
	public void aTowerIsSoldForHalfItsGold() throws Exception {
		Host host = Host.enterHome(newName());
		build(host, 6, null);
		tapPit(host, 6);
		host.tapOn("ui/Button_Sell.png", 1500);
		assertTrue(host.shows("卖掉这座塔吗？（返还100金币）"));
		host.tapOn("ui/Button_Ok_3.png", 1500);
		assertNull(pit(host, 6).getSlotData());
		assertEquals(900, me(host).gold);
		assertEquals("", serverPit(6));
	}

	// A rock is hit until it breaks, and the big rock needs a higher lv
	@Test
	public void aRockIsHitUntilItBreaksButABigRockWaitsForTheLv() throws Exception {
		Host host = Host.enterHome(newName());
		Item rock = pit(host, 5).getSlotData();
		for (int hp = 2; hp >= 0; hp--) {
			tapPit(host, 5);
			assertEquals(hp, rock.durability);
		}
		assertNull(pit(host, 5).getSlotData());
		assertEquals(17, me(host).spirit);
		assertTrue(host.shows("17/20"));
		assertEquals("", serverPit(5));

		int hits = Host.server().calls("GameLand.breakStone");
		tapPit(host, 9);
		assertTrue(host.shows("这块岩石太硬了！现在破坏不了"));
		assertEquals(8, pit(host, 9).getSlotData().durability);
		assertEquals(hits, Host.server().calls("GameLand.breakStone"));
	}

	@Test
	public void homeMenuOpensEachOfItsPanels() throws Exception {
		Host host = Host.enterHome(newName());
		host.tapOn("ui/Button_Task.png", 1500);
		String[][] panels = {{"ui/Button_Soldier.png", "ui/Button_Delete2.png"}, {"ui/Button_Item.png", "ui/Table_Mix.png"},
				{"ui/Button_Battle.png", "ui/Battle_Select_Board.png"}, {"ui/Button_Shop.png", "ui/Table_Bg.png"}};
		for (String[] panel : panels) {
			host.tapOn(panel[0], 1500);
			assertTrue(panel[1] + " " + host.show(), host.shows(panel[1]));
			host.tapOn("ui/Button_Back.png", 1500);
			assertTrue(host.shows("ui/Home_Board.png"));
		}
		host.tapOn("ui/Button_Close_1.png", 1500);
		assertFalse(host.shows("ui/Home_Board.png"));
		assertTrue(host.shows("ui/Button_Task.png"));
	}

	// Rule: the menu's item and shop buttons wait for levels 7 and 12.
	@Test
	public void homeMenuKeepsLockedPanelsShut() throws Exception {
		Host host = Host.enterHome(newName());
		me(host).level = 6;
		host.tapOn("ui/Button_Task.png", 1500);
		host.tapOn("ui/Button_Item.png", 1500);
		assertTrue(host.shows("现在还不能用这个"));
		assertFalse(host.shows("ui/Table_Mix.png"));
		host.tapOn("ui/Button_Shop.png", 1500);
		assertFalse(host.shows("ui/Table_Bg.png"));
		host.tapOn("ui/Button_Battle.png", 1500);
		assertTrue(host.shows("ui/Battle_Select_Board.png"));
	}

	// Rules: no upgrade without the materials and coins, no tower without its price.
	@Test
	public void upgradeAndBuildAreRefusedWithoutMaterialsOrCoins() throws Exception {
		Host host = Host.enterHome(newName());
		build(host, 6, null);
		tapPit(host, 6);
		host.tapOn("ui/Button_Uplv.png", 1500);
		build(host, 8, null);
		assertEquals(200, me(host).gold);
		assertEquals(2, Host.held(me(host), 13));

		int upgrades = Host.server().calls("GameLand.upLv");
		tapPit(host, 8);
		host.tapOn("ui/Button_Uplv.png", 1500);
		assertEquals(upgrades, Host.server().calls("GameLand.upLv"));
		assertEquals(11, pit(host, 8).getSlotData().id);
		assertTrue(host.shows("ui/Button_Uplv.png"));
		host.tapOn("ui/Button_Close_1.png", 1500);

		int builds = Host.server().calls("GameLand.build");
		build(host, 10, "采石场");
		assertTrue(host.shows("金币不足，无法建设这个塔！"));
		assertNull(pit(host, 10).getSlotData());
		assertEquals(builds, Host.server().calls("GameLand.build"));
		assertEquals(200, me(host).gold);
	}
}
