package com.telrotro.pata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.net.ApiResponse;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home menu's heroes, battle list, bag and shop and the bottom bar's soul merge,
 * each from the title's start button as a new player, and the refusals they rest on. Taps on
 * nested nodes use the layouts' own positions (ui/CardDetailView, EggSource, ItemScreen,
 * ScrollBoardDialog, ShopScreen, MixHomePanel); list cards are 116.9 apart. Tips are awaited
 * (showsWithin 3 s): they wait their turn behind earlier ones.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HeroJobsTest {

	/**
	 * The OK button of the confirm dialog: Dlg_Board (256,152) + (31,88), 98x59. Other taps stay
	 * off y 210..241, where a tip stops for a while on its way.
	 */
	private static final int OK_X = 336, OK_Y = 270;

	private static int accounts;

	/** Registers a new player on the title, presses start and waits in the home. */
	private static Host enterHome() throws Exception {
		return Host.enterHome("heroes" + (++accounts));
	}

	/** Opens one of the home menu's panels (Button_Soldier, _Item, _Battle, _Shop) from the Task button. */
	private static void openMenu(Host host, String button) {
		host.tapOn("ui/Button_Task.png", 1000);
		host.tapOn(button, 1000);
	}

	/** Hatches the starting egg now in the heroes panel, then closes it. */
	private static void hatchStartingEgg(Host host) {
		openMenu(host, "ui/Button_Soldier.png");
		selectHero(host, 1);
		tapAndConfirm(host, 565, 255);
		host.tapOn("ui/Button_Close_1.png", 1000);
	}

	/** Taps a point, then the confirm dialog's OK. */
	private static void tapAndConfirm(Host host, float x, float y) {
		host.tap(x, y);
		host.run(500);
		host.tap(OK_X, OK_Y);
		host.run(1000);
	}

	/** Taps the card at index i of a list whose first card sits at (x, y). */
	private static void tapCard(Host host, float x, float y, int i) {
		host.tap(x + 116.9f * i + 55, y + 68);
		host.run(500);
	}

	/** Selects hero i in the heroes panel (cards from 169.65,290.75). */
	private static void selectHero(Host host, int i) {
		tapCard(host, 169.65f, 290.75f, i);
	}

	/** What the server now holds for the logged-in player, read with GameRequests' getters (Host.request). */
	private static ArrayList serverActors() {
		return (ArrayList) Host.request(l -> GameRequests.getActor(Long.parseLong(AppConfig.playerId), l)).data;
	}

	private static int serverCount(int itemId) {
		for (Object o : (ArrayList) Host.request(GameRequests::getItemList).data) {
			if (Integer.parseInt(((LinkedTreeMap) o).get("id").toString()) == itemId) {
				return Integer.parseInt(((LinkedTreeMap) o).get("num").toString());
			}
		}
		return 0;
	}

	private static int serverInt(String key) {
		return Integer.parseInt(Host.request(GameRequests::getPlayer).getValue(key).toString());
	}

	/**
	 * The heroes panel lists the warrior and the egg; hatching the egg now costs 15 spirit
	 * and makes it a warrior, here and on the server; a warrior is sacrificed through
	 * GameActor.sell for 1 spirit, and the last one is refused without a request.
	 */
	@Test
	public void theHeroesPanelHatchesAnEggAndSacrificesAWarriorButNotTheLast() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		openMenu(host, "ui/Button_Soldier.png");
		assertTrue(host.shows("战士") && host.shows("灵蛋") && host.shows("2/5"));
		Hero egg = (Hero) me.config.getHeroes().get(1);
		assertTrue(egg.isCooldownOver());

		selectHero(host, 1);
		tapAndConfirm(host, 565, 255);          // eggButton: timePanel (352.2,136) + (181.45,69)
		assertFalse(egg.isCooldownOver());
		assertFalse(host.shows("灵蛋"));
		assertEquals(5, me.spirit);
		assertTrue(host.shows("5/20"));
		assertEquals(5, serverInt("soultime"));
		ApiResponse actors = Host.request(l -> GameRequests.getActor(Long.parseLong(AppConfig.playerId), l));
		assertTrue(Long.parseLong(((LinkedTreeMap) ((ArrayList) actors.data).get(1)).get("ctime").toString()) < actors.time);

		int sells = Host.server().calls("GameActor.sell");
		selectHero(host, 0);
		tapAndConfirm(host, 564, 198);          // statsDeleteButton: statsPanel (306.5,133.5) + (226.8,54.7)
		assertTrue(host.showsWithin("献祭了这名战士！", 3000));
		assertEquals(1, me.config.getHeroes().size());
		assertSame(egg, me.config.getHeroes().get(0));
		assertNull(me.battleHeroes[0]);
		assertEquals(6, me.spirit);
		assertEquals(sells + 1, Host.server().calls("GameActor.sell"));
		assertEquals(1, serverActors().size());

		selectHero(host, 0);
		host.tap(564, 198);
		host.run(500);
		assertTrue(host.showsWithin("你不能献祭掉最后一名士兵！", 3000));
		assertFalse(host.shows("ui/Dlg_Board.png"));
		assertEquals(1, me.config.getHeroes().size());
		assertEquals(sells + 1, Host.server().calls("GameActor.sell"));
	}

	/**
	 * With the heroes panel's discard, the bottom bar's soul merge takes a soul stone and two warriors,
	 * charges its coins and gives an egg that the heroes panel lists. With 5 spirit left the egg
	 * cannot hatch (no request); discarding it removes it through GameActor.sell.
	 */
	@Test
	public void soulMergeMakesAnEggThatNeedsSpiritToHatchAndCanBeDiscarded() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		hatchStartingEgg(host);

		host.tapOn("ui/Button_MixS.png", 1500);
		assertEquals(1, host.drawn("灵魂石").size());   // one card, though the row was laid out twice
		tapCard(host, 169.7f, 291, 0);          // the stone; then the hero row takes its place
		tapCard(host, 169.7f, 291, 0);
		tapCard(host, 169.7f, 291, 1);
		assertTrue(host.shows("18"));           // (parts 60 + 120) / 10 coins
		int mixes = Host.server().calls("GameActor.mix");
		tapAndConfirm(host, 575, 316);          // mixButton: mixBar (158.45,280.95) + (368,5)
		assertEquals(mixes + 1, Host.server().calls("GameActor.mix"));
		assertEquals(982, me.gold);
		assertNull(me.bag.findConsumable(26));
		assertEquals(3, me.config.getHeroes().size());
		Hero egg = (Hero) me.config.getHeroes().get(2);
		assertTrue(egg.isCooldownOver());
		assertEquals(3, serverActors().size());
		assertEquals(0, serverCount(26));
		assertEquals(982, serverInt("gold"));

		openMenu(host, "ui/Button_Soldier.png");
		assertTrue(host.shows("灵蛋") && host.shows("3/5"));
		int hatches = Host.server().calls("GameActor.bornEgg");
		selectHero(host, 2);
		tapAndConfirm(host, 565, 255);
		assertTrue(host.showsWithin("没有足够的灵力孵化这个灵蛋哦！", 3000));
		assertTrue(egg.isCooldownOver());
		assertEquals(5, me.spirit);
		assertEquals(hatches, Host.server().calls("GameActor.bornEgg"));

		int sells = Host.server().calls("GameActor.sell");
		tapAndConfirm(host, 567, 161);          // timeDeleteButton: timePanel (352.2,136) + (183.95,-7)
		assertTrue(host.showsWithin("丢弃了这个灵蛋！", 3000));
		assertFalse(host.shows("灵蛋"));
		assertTrue(host.shows("2/5"));
		assertEquals(5, me.spirit);
		assertEquals(sells + 1, Host.server().calls("GameActor.sell"));
		assertEquals(2, serverActors().size());
	}

	/**
	 * The battle list takes heroes into its slots and, closed, saves itself through
	 * GamePlayer.saveBattleList; closed unchanged it sends nothing.
	 */
	@Test
	public void theBattleListSavesWhenClosedOnlyIfChanged() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		int saves = Host.server().calls("GamePlayer.saveBattleList");
		openMenu(host, "ui/Button_Battle.png");
		assertTrue(host.shows("icon/item/1.png"));
		host.tapOn("ui/Button_Close_1.png", 1000);
		assertEquals(saves, Host.server().calls("GamePlayer.saveBattleList"));

		hatchStartingEgg(host);
		Hero first = (Hero) me.config.getHeroes().get(0), second = (Hero) me.config.getHeroes().get(1);
		openMenu(host, "ui/Button_Battle.png");
		tapCard(host, 169.7f, 174.8f, 1);        // the hatched warrior goes to the second slot
		tapCard(host, 169.7f, 174.8f, 0);        // already in the first: nothing
		host.tapOn("ui/Table_BtItem.png", 500);
		assertEquals(1, host.drawn("小血瓶").size());   // the item row, laid out again after the hatch
		host.tapOn("ui/Button_Close_1.png", 1000);
		assertEquals(saves + 1, Host.server().calls("GamePlayer.saveBattleList"));
		assertSame(first, me.battleHeroes[0]);
		assertSame(second, me.battleHeroes[1]);
		assertNull(me.battleHeroes[2]);
		assertEquals(first.typeId + "-" + second.typeId + "-0-1-0-0", Host.request(GameRequests::getPlayer).getValue("blist"));
		assertTrue(host.shows("ui/Scene_Home_DownBar.png"));
	}

	/**
	 * The bag shows items by tab; selling takes the count chosen on the drag bar and pays
	 * half the price each; crafting a recipe uses its materials and adds the item, and a recipe
	 * now short of materials sends no GameItem.mix.
	 */
	@Test
	public void theBagSellsTheChosenCountAndCraftsOnlyWithTheMaterials() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		openMenu(host, "ui/Button_Item.png");
		assertTrue(host.shows("小血瓶") && host.shows("x2"));
		host.tap(250, 142);                     // the material tab (218.15,110.25)
		host.run(500);
		assertTrue(host.shows("石料") && host.shows("草药") && host.shows("x5"));
		assertFalse(host.shows("小血瓶"));

		host.tap(575, 198);                     // sellButton: detailPanel (167.25,156.8) + (375.75,27.95)
		host.run(1000);
		host.drag(271, 195, 421, 4);              // the bar from 239 to 389 of its 239..439 track: 3 of 5
		host.run(300);
		assertTrue(host.shows("卖出3个石料可得到30金币"));
		host.tap(326, 304);                     // okButton: dialog (221.5,85) + (55.2,189)
		host.run(1000);
		assertEquals(2, me.bag.findConsumable(13).count);
		assertEquals(1030, me.gold);
		assertTrue(host.shows("x2") && host.shows("1030"));
		assertEquals(2, serverCount(13));
		assertEquals(1030, serverInt("gold"));

		host.tap(527, 142);                     // the recipe tab (494.75,110.25)
		host.run(500);
		assertTrue(host.shows("小血瓶（可制造：1)"));
		int mixes = Host.server().calls("GameItem.mix");
		host.tap(575, 198);                     // mixButton: materialPanel (167.25,156.8) + (376.2,27.4)
		host.run(1000);
		assertTrue(host.showsWithin("合成成功！", 3000));
		assertEquals(3, me.bag.findConsumable(1).count);
		assertEquals(1, me.bag.findConsumable(14).count);
		assertNull(me.bag.findConsumable(15));
		assertEquals(3, serverCount(1));
		assertEquals(1, serverCount(14));
		assertEquals(0, serverCount(15));

		assertTrue(host.shows("小血瓶（材料不足)"));
		host.tap(575, 198);
		host.run(1000);
		assertEquals(mixes + 1, Host.server().calls("GameItem.mix"));
		assertEquals(3, me.bag.findConsumable(1).count);
		assertEquals(1, me.bag.findConsumable(14).count);
	}

	/**
	 * The shop lists heroes, items and backgrounds; each bought through GameShop.buy costs
	 * its price and joins the player: the warrior the barracks, the item the bag, the background
	 * the home, which opens again with it.
	 */
	@Test
	public void theShopSellsAHeroAnItemAndABackground() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		assertTrue(host.shows("actor/building/bg/3.jpg"));
		openMenu(host, "ui/Button_Shop.png");
		assertTrue(host.shows("见习剑士") && host.shows("游侠") && host.shows("骑士"));
		tapAndConfirm(host, 575, 256);          // buyButton (542.95,204.3)
		assertEquals(800, me.gold);
		assertEquals(3, me.config.getHeroes().size());
		assertEquals(3, serverActors().size());

		host.tap(250, 143);                     // the item tab (218,111)
		host.run(500);
		assertTrue(host.shows("小血瓶x1") && host.shows("石料") && host.shows("灵魂石"));
		tapAndConfirm(host, 575, 256);
		assertEquals(700, me.gold);
		assertEquals(3, me.bag.findConsumable(1).count);
		assertEquals(3, serverCount(1));

		host.tap(321, 143);                     // the background tab (289,111)
		host.run(500);
		assertTrue(host.shows("森林") && host.shows("冰川"));
		tapAndConfirm(host, 575, 256);
		host.run(2000);
		assertEquals(200, me.gold);
		assertTrue(host.shows("ui/Scene_Home_DownBar.png") && host.shows("200"));
		assertTrue(host.shows("actor/building/bg/1.jpg"));
		assertFalse(host.shows("actor/building/bg/3.jpg"));
		assertEquals(200, serverInt("gold"));
		assertEquals("2", Host.request(l -> GameRequests.getLand(0L, l)).getValue("bg"));
	}

	/** A full barracks refuses another warrior before any request, and nothing is paid. */
	@Test
	public void aFullBarracksRefusesAHero() throws Exception {
		Host host = enterHome();
		Player me = host.scenes().data.getCurrentUnit();
		openMenu(host, "ui/Button_Shop.png");
		for (int i = 0; i < 3; i++) {
			tapAndConfirm(host, 575, 256);
		}
		assertEquals(5, me.config.getHeroes().size());
		assertEquals(400, me.gold);
		int buys = Host.server().calls("GameShop.buy");
		host.tap(575, 256);
		assertTrue(host.showsWithin("没有足够的空位放置这名雇佣兵！", 3000));
		assertFalse(host.shows("ui/Dlg_Board.png"));
		assertEquals(buys, Host.server().calls("GameShop.buy"));
		assertEquals(5, me.config.getHeroes().size());
		assertEquals(400, me.gold);
		assertEquals(5, serverActors().size());
	}
}
