package com.telrotro.pata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.telrotro.pata.assets.Bag;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Member;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.assets.UnitRegistry;
import com.telrotro.pata.battle.GameClock;
import com.telrotro.pata.data.DataManager;
import com.telrotro.pata.data.FileStore;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.scene.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	/**
	 * The title's DataLoader turns the server's tables into the catalogue: the items the bag and
	 * the recipes read (handed out as copies, so the counts the party awards set stay their own),
	 * the shop's offers with their suits and lands, and the maps with their parties' elite units.
	 * The saved account's login then applies the saved map progress and loads no table twice.
	 */
	@Test
	public void theTitleLoadsTheTablesIntoTheCatalogueAndTheLoginAppliesTheMapState() throws Exception {
		Host host = Host.launch();
		String uid = Host.request(l -> GameRequests.register("model_ann", "pw", l)).getValue("uid").toString();
		FileStore.writeFile("user", FileStore.toJson(Map.of("name", "model_ann", "pass", "pw", "uid", uid)));
		AppConfig.playerId = uid;
		FileStore.writeFile("map", "{\"list\":[{\"id\":2,\"state\":1}]}");
		host.run(6000);
		DataManager data = host.scenes().data;
		assertTrue(AppConfig.loggedIn);
		assertEquals(1, data.findStage(2).durability);
		assertEquals(0, data.findStage(1).durability);
		assertEquals(data.getStages().size(), data.getStages().stream().map(m -> ((ItemInfo) m).itemId).distinct().count());
		assertEquals(data.getConfig().getEvents().size(), data.getConfig().getEvents().stream().map(m -> ((Member) m).id).distinct().count());
		Skill potion = data.getItem(1);
		assertEquals("小血瓶", potion.name);
		assertEquals(40, potion.gold);
		assertArrayEquals(new String[] { "14-2", "15-1" }, potion.tags);
		potion.count = 9;
		assertEquals(0, data.getItem(1).count);
		assertEquals("金币", data.getItem(666).name);
		assertEquals(12, data.copyItems().size());

		ArrayList lands = data.getConfig().getEventsByType(3);
		assertEquals("森林", ((Member) lands.get(0)).name);
		assertEquals("冰川", ((Member) lands.get(1)).name);
		Member hero = (Member) data.getConfig().getEventsByType(1).get(1);
		assertEquals("游侠", data.getRecordById(hero.groupId).name);
		assertEquals(2, data.getRecord(2).def, 0);

		ItemInfo lair = data.findStage(3);
		assertEquals("巨魔巢穴", lair.icon.title);
		Skill award = (Skill) lair.icon.enemies.get(1);
		assertEquals(27, award.id);
		assertEquals(1, award.count);
		assertEquals(0, data.getItem(27).count);
		for (Object o : lair.effect.skills) {
			Hero enemy = (Hero) o;
			assertTrue(enemy.isElite);
			assertEquals(enemy.equipped == 1, enemy.isBoss);
			assertFalse(data.getUnit(enemy.uniqueId).isElite);
		}
		assertTrue(((Hero) lair.effect.skills.get(1)).isBoss);
	}

	/**
	 * ResponseParser reads replies shaped as the server sends them (numbers as strings): the
	 * player's keys land in the fields the home screen reads, an actor becomes a new unit of its
	 * template with its parts, instance id, hatch time and level, and a pit string a tower in
	 * its slot.
	 */
	@Test
	public void theParserFillsThePlayerAUnitAndAPitFromServerReplies() throws Exception {
		DataManager data = Host.title().scenes().data;
		ResponseParser parser = new ResponseParser(data);

		Player player = new Player();
		ResponseParser.parsePlayer(Host.json("{\"uid\":\"7\",\"name\":\"Ann\",\"gold\":\"1000\",\"gem\":\"10\",\"soul\":\"20\","
				+ "\"soultime\":\"18\",\"lv\":\"3\",\"size\":\"5\",\"inlv\":\"2\",\"happy\":\"4\",\"blist\":\"1-0-0-13-0-0\"}"), player);
		assertEquals("Ann", player.name);
		assertEquals(1000, player.gold);
		assertEquals(10, player.gem);
		assertEquals(18, player.spirit);
		assertEquals(20, player.level);
		assertEquals(3, player.attack);
		assertEquals(5, player.heroCapacity);
		assertEquals(2, player.territoryLevel);
		assertEquals(7L, (long) player.uid);
		assertEquals("1-0-0-13-0-0", player.title);

		long hatch = GameClock.currentTime() / 1000 + 3600;
		Hero unit = parser.parseActor(Host.json("{\"id\":\"1\",\"type\":\"0\",\"part1\":\"1\",\"part2\":\"2\",\"part3\":\"3\","
				+ "\"part4\":\"0\",\"actorid\":\"42\",\"ctime\":\"" + hatch + "\",\"exp\":\"350\"}"));
		assertEquals("战士", unit.name);
		assertEquals(42, unit.typeId);
		assertEquals(3, unit.level);
		assertSame(data.getRecord(1), unit.weapon);
		assertEquals(2 + 10 * 2 + 4, unit.calcMagic());
		assertTrue(unit.isCooldownOver());
		Hero template = data.getUnit(1);
		assertEquals(1, template.level);
		assertNull(template.weapon);

		Item pit = parser.parseDropInfo("7-6-1700000000", 4);
		assertEquals("主城", pit.name);
		assertEquals(6, pit.durability);
		assertEquals(4, pit.slot);
		assertEquals(1700000000L, (long) pit.timestamp);
		assertEquals(0, data.getSlot(7).slot);
		assertNull(parser.parseDropInfo("", 5));
	}

	/**
	 * A unit's level follows its experience (100, 300, 600, ... for levels 2, 3, 4) up to the cap
	 * of 15, with the experience into and the cost of the current level; an egg is one until its
	 * hatch time, which the egg panel's "hatch now" sets into the past.
	 */
	@Test
	public void aUnitsLevelFollowsItsExperienceAndAnEggItsHatchTime() {
		Hero hero = new Hero();
		hero.setExp(99);
		assertEquals(1, hero.level);
		hero.addExp(1);
		assertEquals(2, hero.level);
		hero.addExp(250);
		assertEquals(3, hero.level);
		assertEquals(50, hero.leftoverExp());
		assertEquals(300, hero.levelCost());
		hero.addExp(1000000);
		assertEquals(15, hero.level);
		assertTrue(hero.levelCost() > 0);

		hero.cooldownStart = GameClock.currentTime() / 1000 + 60;
		assertTrue(hero.isCooldownOver());
		hero.cooldownStart = (GameClock.currentTime() - 28800000L - 1000L) / 1000L;
		assertFalse(hero.isCooldownOver());
	}

	/**
	 * The player's bag merges counts by id and keeps the stored item live; taking some lowers the
	 * count, and the last one (or more than are held) removes the entry.
	 */
	@Test
	public void theBagMergesAndConsumesCounts() {
		Bag bag = new Bag();
		bag.addConsumable(skill(13, 3));
		bag.addConsumable(skill(13, 2));
		bag.addConsumable(skill(14, 1));
		assertEquals(2, bag.getConsumables().size());
		assertEquals(5, bag.findConsumable(13).count);
		bag.consumeAmount(skill(13, 4));
		assertEquals(1, bag.findConsumable(13).count);
		bag.useConsumable(skill(13, 0));
		assertNull(bag.findConsumable(13));
		bag.consumeAmount(skill(14, 3));
		assertTrue(bag.getConsumables().isEmpty());
	}

	/** The registry hands out templates as copies and the player's own units as they are. */
	@Test
	public void theRegistryCopiesTemplatesButNotOwnedUnits() {
		UnitRegistry registry = new UnitRegistry();
		Hero template = new Hero();
		template.uniqueId = 3;
		registry.registerHero(template);
		Hero copy = registry.getHero(3);
		assertNotSame(template, copy);
		copy.currentHp = 50;
		copy.setExp(300);
		assertEquals(0, registry.getHero(3).currentHp);
		assertEquals(1, registry.getHero(3).level);
		copy.typeId = 9;
		registry.add(copy);
		assertSame(copy, registry.findHero(9));
	}

	private static Skill skill(int id, int count) {
		Skill s = new Skill();
		s.id = id;
		s.count = count;
		return s;
	}
}
