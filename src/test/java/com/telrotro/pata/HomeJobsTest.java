package com.telrotro.pata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonParser;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.battle.TouchTarget;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home jobs J8-J15 from the title's start button, and the rules they rest on. A new player
 * (stubs/tables.json "start") has 1000 coins, 10 gems, 20/20 soul, 5 stone (item 13), lv 2, the
 * main building in pit 7, a small rock in pit 5 and a big rock (lv 3) in pit 9.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private static int accounts;

	/**
	 * Launches the game, registers a new account on the title, presses start and waits in the
	 * home. A test before may have logged in: the game's statics outlive a launch, so the title
	 * is told nobody is.
	 */
	private static Host enterHome(String name) throws Exception {
		AppConfig.loggedIn = false;
		Host host = Host.launch();
		host.run(6000);
		host.tapOn("ui/Button_Start_1_up.png");
		host.run(1000);
		host.tapOn("ui/Button_Register.png");
		host.run(1000);
		host.tap(150, 269);
		host.type(name);
		host.tap(150, 320);
		host.type("pw");
		host.tapOn("ui/Button_Register_2.png");
		host.run(1000);
		host.tapOn("ui/Button_Start_1_up.png");
		host.run(3000);
		return host;
	}

	private static String newName() {
		return "home" + (++accounts);
	}

	private static Player me(Host host) {
		return host.scenes().data.getCurrentUnit();
	}

	/** Recomputes the drawn nodes' places, so that show() and tapOn() read nested nodes right. */
	private static Host placed(Host host) {
		for (Object node : (ArrayList) Host.field(host.renderer, "drawnNodes")) {
			((Sprite) node).saveState();
		}
		return host;
	}

	private static void tapOn(Host host, String what) {
		placed(host).tapOn(what);
		host.run(1500);
	}

	private static TouchTarget pit(Host host, int index) {
		Object town = Host.field(host.scenes(), "screen");
		Object board = Host.field(town, "townController");
		return (TouchTarget) ((ArrayList) Host.field(board, "slots")).get(index);
	}

	/** Drags the board until the pit is in sight, then taps it as the player does. */
	private static void tapPit(Host host, int index) {
		Sprite view = pit(host, index).getView().getTarget();
		float x = view.getAbsoluteX();
		if (x < 0 || x > 600) {
			long down = SystemClock.uptimeMillis();
			float to = 700 - x;
			host.view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 400, 250, 0));
			host.run(64);
			for (int i = 1; i <= 10; i++) {
				host.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 400 + (to - 400) * i / 10, 250, 0));
				host.run(32);
			}
			host.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, 250, 0));
			host.run(500);
			x = view.getAbsoluteX();
		}
		host.tap(x + 85, 265);
		host.run(1500);
	}

	/** Builds the selected tower of the shop in an empty pit. */
	private static void build(Host host, int index, String tower) {
		tapPit(host, index);
		if (tower != null) {
			tapOn(host, tower);
		}
		tapOn(host, "ui/Button_Buy.png");
	}

	/** Asks the server stand-in directly, as the game would for this player. */
	private static String server(String method, String param) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(Host.server().url()).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("method=" + method + "&uid=" + AppConfig.playerId + "&game_param=" + URLEncoder.encode(param, "UTF-8")).getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** The pit as the server holds it: "towerId-hp-readyTime", or "" when empty. */
	private static String serverPit(int index) throws Exception {
		return JsonParser.parseString(server("GameLand.get", "{\"fid\":0}")).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("pit").get(index).getAsString();
	}

	private static int stone(Host host) {
		Skill stone = me(host).bag.findConsumable(13);
		return stone == null ? 0 : stone.count;
	}

	private static boolean heroWalks(Host host) {
		for (String line : host.show()) {
			if (line.startsWith("actor/actor/")) {
				return true;
			}
		}
		return false;
	}

	// J8
	@Test
	public void startOpensTheHomeForANewAndAReturningPlayer() throws Exception {
		int created = Host.server().calls("GamePlayer.create");
		String name = newName();
		Host host = enterHome(name);
		assertTrue(host.show().toString(), host.shows("ui/Scene_Home_DownBar.png"));
		assertEquals(name, me(host).name);
		assertEquals(1000, me(host).hp);
		assertEquals(6, pit(host, 7).getSlotData().id);
		assertEquals(created + 1, Host.server().calls("GamePlayer.create"));

		host = Host.launch();
		host.run(6000);
		// The saved account logs in by itself; the login board may be left open over the start board.
		if (host.shows("ui/Button_Login.png")) {
			host.tapOn("ui/Button_Close_1.png");
			host.run(1000);
		}
		host.tapOn("ui/Button_Start_1_up.png");
		host.run(3000);
		assertTrue(host.show().toString(), host.shows("ui/Scene_Home_DownBar.png"));
		assertEquals(name, me(host).name);
		assertEquals(6, pit(host, 7).getSlotData().id);
		assertEquals(created + 1, Host.server().calls("GamePlayer.create"));
	}

	// J9
	@Test
	public void homeShowsBoardBarsAndPlayerAndExitGoesToTheTitle() throws Exception {
		String name = newName();
		Host host = enterHome(name);
		assertTrue(host.shows("actor/building/tower/Pit1.png"));
		assertTrue(host.shows("1000") && host.shows("10") && host.shows("20/20"));
		assertFalse(heroWalks(host));

		tapPit(host, 7);
		assertTrue(placed(host).show().toString(), host.shows(name) && host.shows("ID:" + AppConfig.playerId) && host.shows("2/5"));
		tapOn(host, "ui/Button_Close_1.png");

		// Two quests done elsewhere raise the lv to 4: the heroes walk out on the next start.
		server("GameQuest.saveStep", "{\"id\":1,\"step\":\"0-11-1\"}");
		server("GameQuest.finishQuest", "{\"id\":1}");
		server("GameQuest.saveStep", "{\"id\":2,\"step\":\"1-0-1\"}");
		server("GameQuest.finishQuest", "{\"id\":2}");
		tapOn(host, "ui/Button_Setting_2.png");
		tapOn(host, "ui/Button_Out_2.png");
		tapOn(host, "ui/Button_Ok_3.png");
		host.run(8000);
		assertTrue(host.show().toString(), host.shows("ui/Scene_Title.jpg"));
		host.tapOn("ui/Button_Start_1_up.png");
		host.run(3000);
		assertEquals(4, me(host).attack);
		assertTrue(host.shows("1300"));
		assertTrue(host.show().toString(), heroWalks(host));
	}

	// J10
	@Test
	public void aTowerIsBuiltInAnEmptyPitForItsPrice() throws Exception {
		Host host = enterHome(newName());
		build(host, 6, null);
		assertEquals(11, pit(host, 6).getSlotData().id);
		assertTrue(host.shows("actor/building/tower/tower/tower2/1.png"));
		assertEquals(800, me(host).hp);
		assertTrue(host.shows("800"));
		assertTrue(serverPit(6).startsWith("11-"));
	}

	// J11
	@Test
	public void aReadyTowerIsCollectedIntoTheBag() throws Exception {
		Host host = enterHome(newName());
		build(host, 6, "采石场");
		Host.server().advance(301);
		// The next reply brings the server's clock: the quarry is ready by then.
		build(host, 8, null);
		int earned = Host.server().calls("GameLand.earn");
		tapPit(host, 6);
		assertEquals(earned + 1, Host.server().calls("GameLand.earn"));
		assertEquals(7, stone(host));
		assertTrue(server("GameItem.get", "").contains("{\"id\":\"13\",\"num\":\"7\"}"));
	}

	// J12
	@Test
	public void aTowerIsUpgradedWithItsMaterialsAndCoins() throws Exception {
		Host host = enterHome(newName());
		build(host, 6, null);
		tapPit(host, 6);
		tapOn(host, "ui/Button_Uplv.png");
		assertEquals(12, pit(host, 6).getSlotData().id);
		assertEquals(400, me(host).hp);
		assertEquals(2, stone(host));
		assertTrue(serverPit(6).startsWith("12-"));
	}

	// J13
	@Test
	public void aTowerIsSoldForHalfItsGold() throws Exception {
		Host host = enterHome(newName());
		build(host, 6, null);
		tapPit(host, 6);
		tapOn(host, "ui/Button_Sell.png");
		assertTrue(placed(host).shows("卖掉这座塔吗？（返还100金币）"));
		tapOn(host, "ui/Button_Ok_3.png");
		assertNull(pit(host, 6).getSlotData());
		assertEquals(900, me(host).hp);
		assertEquals("", serverPit(6));
	}

	// J14, and the big rock that needs a higher lv
	@Test
	public void aRockIsHitUntilItBreaksButABigRockWaitsForTheLv() throws Exception {
		Host host = enterHome(newName());
		Item rock = pit(host, 5).getSlotData();
		for (int hp = 2; hp >= 0; hp--) {
			tapPit(host, 5);
			assertEquals(hp, rock.durability);
		}
		assertNull(pit(host, 5).getSlotData());
		assertEquals(17, me(host).speed);
		assertTrue(host.shows("17/20"));
		assertEquals("", serverPit(5));

		int hits = Host.server().calls("GameLand.breakStone");
		tapPit(host, 9);
		assertTrue(host.shows("这块岩石太硬了！现在破坏不了"));
		assertEquals(8, pit(host, 9).getSlotData().durability);
		assertEquals(hits, Host.server().calls("GameLand.breakStone"));
	}

	// J15
	@Test
	public void homeMenuOpensEachOfItsPanels() throws Exception {
		Host host = enterHome(newName());
		tapOn(host, "ui/Button_Task.png");
		String[][] panels = {{"ui/Button_Soldier.png", "ui/Button_Delete2.png"}, {"ui/Button_Item.png", "ui/Table_Mix.png"},
				{"ui/Button_Battle.png", "ui/Battle_Select_Board.png"}, {"ui/Button_Shop.png", "ui/Table_Bg.png"}};
		for (String[] panel : panels) {
			tapOn(host, panel[0]);
			assertTrue(panel[1] + " " + placed(host).show(), host.shows(panel[1]));
			tapOn(host, "ui/Button_Back.png");
			assertTrue(host.shows("ui/Home_Board.png"));
		}
		tapOn(host, "ui/Button_Close_1.png");
		assertFalse(host.shows("ui/Home_Board.png"));
		assertTrue(host.shows("ui/Button_Task.png"));
	}

	// Rule: the menu's item and shop buttons wait for levels 7 and 12.
	@Test
	public void homeMenuKeepsLockedPanelsShut() throws Exception {
		Host host = enterHome(newName());
		me(host).level = 6;
		tapOn(host, "ui/Button_Task.png");
		tapOn(host, "ui/Button_Item.png");
		assertTrue(host.shows("现在还不能用这个"));
		assertFalse(host.shows("ui/Table_Mix.png"));
		tapOn(host, "ui/Button_Shop.png");
		assertFalse(host.shows("ui/Table_Bg.png"));
		tapOn(host, "ui/Button_Battle.png");
		assertTrue(host.shows("ui/Battle_Select_Board.png"));
	}

	// Rules: no upgrade without the materials and coins, no tower without its price.
	@Test
	public void upgradeAndBuildAreRefusedWithoutMaterialsOrCoins() throws Exception {
		Host host = enterHome(newName());
		build(host, 6, null);
		tapPit(host, 6);
		tapOn(host, "ui/Button_Uplv.png");
		build(host, 8, null);
		assertEquals(200, me(host).hp);
		assertEquals(2, stone(host));

		int upgrades = Host.server().calls("GameLand.upLv");
		tapPit(host, 8);
		tapOn(host, "ui/Button_Uplv.png");
		assertEquals(upgrades, Host.server().calls("GameLand.upLv"));
		assertEquals(11, pit(host, 8).getSlotData().id);
		assertTrue(placed(host).shows("ui/Button_Uplv.png"));
		tapOn(host, "ui/Button_Close_1.png");

		int builds = Host.server().calls("GameLand.build");
		build(host, 10, "采石场");
		assertTrue(host.shows("金币不足，无法建设这个塔！"));
		assertNull(pit(host, 10).getSlotData());
		assertEquals(builds, Host.server().calls("GameLand.build"));
		assertEquals(200, me(host).hp);
	}
}
