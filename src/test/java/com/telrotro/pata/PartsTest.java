/*
 * Drives two parts of the game under Robolectric: the loader and parser that build a player from
 * the server's replies, with the trade scene's sale path, and the battle HUD's layout and health
 * display. Each test gets its scenes from Host.title(), then checks the state left on the player
 * or on the BattleScene's sprites. Small helpers make a flag-setting listener, an actor record, a
 * mutable list and a UnitAi at a slot.
 */
package com.telrotro.pata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.nodes.NodeList;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.battle.UnitAi;
import com.telrotro.pata.battle2.BattleHud;
import com.telrotro.pata.battle2.SellPanel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.scene.GameDataLoader;
import com.telrotro.pata.scene.ResponseParser;
import com.telrotro.pata.scene.SpriteFactory;
import com.telrotro.pata.scene.TradeScene;
import com.telrotro.pata.ui.BattleScene;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	/**
	 * The one-element array lets the anonymous listener record that any event arrived, since it
	 * can only capture effectively final locals; the test reads seen[0] afterwards.
	 */
	private static BaseListener flag(boolean[] seen) {
		return new BaseListener() {
			@Override
			public void onEvent(Event e) {
				seen[0] = true;
			}
		};
	}

	/**
	 * The server's replies reach the callbacks and move their chains on: the player load runs
	 * from GamePlayer.get (no player yet, so GamePlayer.create) through the land, actors, items,
	 * quests, letters and day to "complete", each step filling its part of the player; and a
	 * sale's reply takes the items from the bag, pays for them and is passed on.
	 */
	@Test
	public void repliesMoveTheLoadAndSaleChainsOn() throws Exception {
		SceneManager scenes = Host.title().scenes();
		// Registers a fresh account and puts its uid and nickname in AppConfig before the load is
		// requested.
		AppConfig.playerId = Host.request(l -> GameRequests.register("parts_bo", "pw", l)).getValue("uid").toString();
		AppConfig.nickname = "parts_bo";
		boolean[] loaded = { false };
		GameDataLoader loader = new GameDataLoader(scenes, new ResponseParser(scenes.data));
		loader.addListener("complete", flag(loaded));
		loader.requestLoad();
		// The check follows requestLoad directly, so the whole chain must reach "complete" before
		// requestLoad returns.
		assertTrue(loaded[0]);

		Player player = scenes.data.getCurrentUnit();
		// Expected values come from the "start" object of stubs/tables.json, so the checks follow
		// that file rather than fixed numbers.
		JsonObject start = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs", "tables.json")), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonObject("start");
		assertEquals("parts_bo", player.name);
		assertEquals(start.get("gold").getAsInt(), player.gold);
		ArrayList pits = player.pits.getHistory();
		assertEquals(start.getAsJsonArray("pit").size(), pits.size());
		for (JsonElement pit : start.getAsJsonArray("pit")) {
			// Each pit entry is a [slot, id] pair; only a match on both is required, not any order
			// in the history.
			assertTrue(pits.stream().anyMatch(i -> ((Item) i).slot == pit.getAsJsonArray().get(0).getAsInt()
					&& ((Item) i).id == pit.getAsJsonArray().get(1).getAsInt()));
		}
		ArrayList heroes = player.config.getHeroes();
		assertEquals(start.getAsJsonArray("actors").size(), heroes.size());
		for (int i = 0; i < heroes.size(); i++) {
			// Element 4 of each actor array decides the cooldown: zero must mean the cooldown is
			// over, any other value that it is not.
			assertEquals(start.getAsJsonArray("actors").get(i).getAsJsonArray().get(4).getAsInt() == 0, ((Hero) heroes.get(i)).isCooldownOver());
		}
		for (JsonElement item : start.getAsJsonArray("items")) {
			assertEquals(item.getAsJsonArray().get(1).getAsInt(), player.bag.findConsumable(item.getAsJsonArray().get(0).getAsInt()).count);
		}
		assertTrue(player.quests.containsMember(start.getAsJsonArray("quests").get(0).getAsInt()));
		assertSame(heroes.get(0), player.battleHeroes[0]);
		// assertSame requires the battle item to be the very bag entry, not an equal copy.
		assertSame(player.bag.findConsumable(player.battleItems[0].id), player.battleItems[0]);

		TradeScene trade = new TradeScene(new NodeList(new Sprite()), scenes);
		trade.bindListeners();
		boolean[] sold = { false };
		trade.addListener("sell", flag(sold));
		Skill held = (Skill) player.bag.getConsumables().get(1);
		int count = held.count, gold = player.gold;
		// The sale carries a one-count copy, so the held stack changes only through the sale
		// handling: its count drops by one and gold rises by held.gold / 2 in integer division,
		// e.g. a price of 15 pays 7.
		Skill one = held.copy();
		one.count = 1;
		Event sale = new Event("sell");
		sale.data = one;
		((SellPanel) Host.field(trade, "sellPanel")).getEvents().dispatch(sale);
		assertTrue(sold[0]);
		assertEquals(count - 1, held.count);
		assertEquals(gold + held.gold / 2, player.gold);
	}

	/**
	 * The battle HUD shows the units it is given: a portrait and level for each, a HP bar per
	 * unit on its side whose length follows its HP and whose colour turns at the thresholds, the
	 * leader's HP, and for a dead unit its flag over a greyed portrait. Each skill board and empty
	 * slot joins the layout.
	 */
	@Test
	public void theBattleHudFollowsItsUnits() throws Exception {
		SceneManager scenes = Host.title().scenes();
		BattleScene layout = new BattleScene(scenes.scene);
		// All seven boards must be children of the layout as soon as it is built.
		for (Sprite board : new Sprite[] {layout.skillBoard1, layout.skillBoard2, layout.skillBoard3,
				layout.skillBoard4, layout.skillBoard5, layout.emptySkill1, layout.emptySkill2}) {
			assertSame(layout, board.parent);
		}
		BattleHud hud = new BattleHud(layout, scenes, new SpriteFactory(scenes));
		ResponseParser parser = new ResponseParser(scenes.data);
		Hero leader = parser.parseActor(actor(1, 300)), second = parser.parseActor(actor(2, 0));
		// The enemy comes from skill 1 of stage 3's effect; its copy is a second enemy whose HP
		// can differ.
		Hero troll = (Hero) scenes.data.findStage(3).effect.skills.get(1), troll2 = troll.copy();
		hud.setupUnits(list(leader, second), list(troll, troll2));
		assertEquals("Lv-3", layout.energyLabel1.getText());
		assertEquals("Lv-1", layout.energyLabel5.getText());
		assertEquals(2, layout.actorBoard2.childCount);
		assertEquals(0, layout.actorBoard3.childCount);
		assertEquals(1, layout.actorBoard4.childCount);

		leader.currentHp = leader.calcHp();
		second.currentHp = second.calcHp() / 5;
		troll.currentHp = troll.calcHp();
		// Integer arithmetic: a calcHp of 250 leaves 75. The test pins 20% to red, 30% to yellow
		// and full HP to green.
		troll2.currentHp = troll2.calcHp() * 3 / 10;
		hud.updateUnitHealth(leader, list(ai(leader, 0), ai(second, 1)), list(ai(troll, 0), ai(troll2, 1)));
		// A full bar has scale 1.34 and the others are proportional, so 20% HP gives about 0.268.
		assertEquals(1.34f, layout.energyPlane1.getScaleX(), 0.001);
		assertEquals(1.34f * second.currentHp / second.calcHp(), layout.energyPlane2.getScaleX(), 0.001);
		assertSame(DisplayUtil.colorRed, layout.energyPlane2.triangleIndices);
		assertFalse(layout.energyPlane3.enabled);
		assertEquals(1.34f * troll2.currentHp / troll2.calcHp(), layout.energyPlane5.getScaleX(), 0.001);
		assertSame(DisplayUtil.colorYellow, layout.energyPlane5.triangleIndices);
		assertSame(DisplayUtil.colorGreen, layout.energyPlane4.triangleIndices);
		assertEquals(leader.currentHp + "/" + leader.calcHp(), layout.countLabel.getText());
		assertTrue(layout.blood1.enabled);

		leader.currentHp = 0;
		// With the leader at 0 HP and no enemies, the bar shrinks to zero and the blood sprite
		// moves from blood1 to blood3.
		hud.updateUnitHealth(leader, list(ai(leader, 0)), list());
		assertEquals(0, layout.energyPlane1.getScaleX(), 0);
		assertTrue(layout.blood3.enabled && !layout.blood1.enabled);
		// The dead flag makes three children on the first board, hides the level label and leaves
		// the portrait pressed and grey.
		hud.showDeadFlag(true, 0);
		assertEquals(3, layout.actorBoard1.childCount);
		assertFalse(layout.energyLabel1.enabled);
		assertTrue(layout.actorBoard1.getChildAt(0).pressed);
		assertSame(DisplayUtil.colorGray, layout.actorBoard1.getChildAt(0).triangleIndices);
	}

	/** An owned, hatched warrior as GameActor.get sends it. */
	private static LinkedTreeMap actor(int id, int exp) {
		// Every value is a string; only actorid and exp change between calls.
		return Host.json("{\"id\":\"1\",\"type\":\"0\",\"part1\":\"1\",\"part2\":\"2\",\"part3\":\"3\","
				+ "\"part4\":\"0\",\"actorid\":\"" + id + "\",\"ctime\":\"0\",\"exp\":\"" + exp + "\"}");
	}

	private static ArrayList list(Object... items) {
		// Copies into a growable ArrayList, unlike the fixed-size view Arrays.asList returns.
		return new ArrayList(Arrays.asList(items));
	}

	private static UnitAi ai(Hero hero, int slot) {
		UnitAi unit = new UnitAi();
		unit.setUnitData(hero);
		// The slot number is carried in hitCount.
		unit.hitCount = slot;
		return unit;
	}
}
