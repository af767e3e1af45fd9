package com.telrotro.pata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrotro.pata.assets.Account;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.FileStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The social jobs from the start, with two accounts on the server stand-in: friends and
 * visits, strangers and search, friend requests, gifts, letters, trade and duel; then the daily
 * limits and the search's error path. Accounts, and friendships a job does not make itself, are
 * set up through the server's own requests; the jobs are played on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

	private static int accounts;

	/** A new account (password "pw") with its player, made as the game makes them; its uid. */
	private static long account(String name) throws Exception {
		long uid = Host.post(0, "GameUser.register", "{\"account\":\"" + name + "\",\"password\":\"pw\"}").getAsJsonObject().get("uid").getAsLong();
		Host.post(uid, "GamePlayer.create", "{\"name\":\"" + name + "\"}");
		return uid;
	}

	private static String newName() {
		return "fj" + (++accounts);
	}

	/** a asks and b accepts, so the two are friends. */
	private static void befriend(long a, long b) throws Exception {
		Host.post(a, "GamePlayer.addFriend", "{\"fid\":" + b + "}");
		Host.post(b, "GamePlayer.sureAddFriend", "{\"fid\":" + a + "}");
	}

	private static int count(JsonArray items, int id) {
		for (JsonElement e : items) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e.getAsJsonObject().get("num").getAsInt();
			}
		}
		return 0;
	}

	/** The letters the server holds for this player that came from fid, of this type. */
	private static List<JsonObject> letters(long uid, long fid, int type) throws Exception {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : Host.post(uid, "GamePlayer.getLetters", "").getAsJsonArray()) {
			JsonObject l = e.getAsJsonObject();
			if (l.get("fid").getAsLong() == fid && l.get("type").getAsInt() == type) {
				found.add(l);
			}
		}
		return found;
	}

	private static boolean friends(long uid, long fid) throws Exception {
		for (JsonElement e : Host.post(uid, "GamePlayer.getFriends", "").getAsJsonObject().getAsJsonArray("list")) {
			if (e.getAsJsonObject().get("uid").getAsLong() == fid) {
				return true;
			}
		}
		return false;
	}

	/** Launches and logs in as name (Host.logIn), into the home. */
	private static Host play(String name) throws Exception {
		Host host = Host.logIn(name);
		assertTrue(host.show().toString(), host.shows("ui/Scene_Home_DownBar.png"));
		assertEquals(name, host.scenes().data.getCurrentUnit().name);
		return host;
	}

	/**
	 * Opens the trade board of the visited friend, picks the first recipe the bag pays for and
	 * confirms it; returns that recipe, {give, get}.
	 */
	private static Skill[] trade(Host host) {
		Player self = host.scenes().data.getCurrentUnit();
		Skill[][] recipes = host.scenes().data.buildFormation(host.scenes().getPlayer().uid, host.scenes().getPlayer().rank);
		int slot = 0;
		while (Host.held(self, recipes[slot][0].id) < recipes[slot][0].count) {
			slot++;
		}
		host.tapOn("ui/Button_Tread.png", 1000);
		host.tap(host.drawn("ui/Tread_Card.png").get(slot));
		host.run(500);
		host.tapOn("ui/Button_Ok_3.png", 1000);
		return recipes[slot];
	}

	/** Opens the friend panel (on the friends tab) and visits the friend drawn with this name. */
	private static void visitFriend(Host host, String name) {
		host.tapOn("ui/Button_Friend.png", 1000);
		host.tapOn(name, 3000);
	}

	// The friends list shows the friends; one is visited, with the visitor's buttons; back goes home.
	@Test
	public void friendsListVisitsAFriendsHomeAndBack() throws Exception {
		String name = newName(), friend = newName();
		long me = account(name), him = account(friend);
		befriend(him, me);
		Host host = play(name);
		host.tapOn("ui/Button_Friend.png", 1000);
		assertTrue(host.shows(friend));
		assertTrue(host.shows("1/30"));
		host.tapOn(friend, 3000);
		Player visited = host.scenes().getPlayer();
		assertEquals(Long.valueOf(him), visited.uid);
		int pits = 0;
		for (JsonElement pit : Host.post(him, "GameLand.get", "{\"fid\":0}").getAsJsonObject().getAsJsonArray("pit")) {
			pits += pit.getAsString().isEmpty() ? 0 : 1;
		}
		assertEquals(pits, visited.pits.getHistory().size());
		int heroes = Host.post(him, "GameActor.get", "{\"fid\":0}").getAsJsonArray().size();
		assertEquals(heroes, visited.config.getHeroes().size());
		for (String button : new String[] {"Back_3", "Gift", "Letter", "Tread", "Battle_2", "Del"}) {
			assertTrue(button, host.shows("ui/Button_" + button + ".png"));
		}
		assertFalse(host.shows("ui/Button_Friend.png"));

		host.tapOn("ui/Button_Back_3.png", 3000);
		assertTrue(host.scenes().getPlayer() == host.scenes().data.getCurrentUnit());
		assertTrue(host.shows("ui/Button_Friend.png"));
		assertFalse(host.shows("ui/Button_Back_3.png"));

		// A second visit reads the home afresh instead of adding to the first.
		visitFriend(host, friend);
		assertEquals(pits, host.scenes().getPlayer().pits.getHistory().size());
		assertEquals(heroes, host.scenes().getPlayer().config.getHeroes().size());
	}

	// The strangers refresh, and an id finds that player.
	@Test
	public void strangersRefreshAndAnIdFindsThatPlayer() throws Exception {
		String name = newName(), other = newName();
		account(name);
		long him = account(other);
		Host host = play(name);
		host.tapOn("ui/Button_Friend.png", 1000);
		host.tapOn("ui/Table_Stranger.png", 500);
		int random = Host.server().calls("GamePlayer.getRandomFriends");
		host.tapOn("ui/Button_Refresh.png", 1000);
		assertEquals(random + 1, Host.server().calls("GamePlayer.getRandomFriends"));
		ArrayList strangers = host.scenes().data.getPendingList();
		assertFalse(strangers.isEmpty());
		for (Object o : strangers) {
			assertFalse(((Player) o).name.equals(name));
		}
		assertTrue(host.shows(((Player) strangers.get(0)).name));

		host.tapOn("ui/Button_Search.png", 500);
		host.type(String.valueOf(him));
		host.run(1000);
		assertEquals(Long.valueOf(him), ((Player) host.scenes().data.getPendingList().get(0)).uid);
		assertTrue(host.show().toString(), host.shows(other));
	}

	// A stranger is asked once, finds the request as a letter and accepts; then is deleted.
	@Test
	public void friendRequestIsAcceptedAndTheFriendDeleted() throws Exception {
		String name = newName(), other = newName();
		long me = account(name), him = account(other);
		Host host = play(name);
		host.tapOn("ui/Button_Friend.png", 1000);
		host.tapOn("ui/Table_Stranger.png", 500);
		host.tapOn("ui/Button_Search.png", 500);
		host.type(String.valueOf(him));
		host.run(1000);
		host.tapOn(other, 3000);
		assertTrue(host.shows("ui/Button_Add_2.png"));
		assertFalse(host.shows("ui/Button_Gift.png"));
		int asked = Host.server().calls("GamePlayer.addFriend");
		host.tapOn("ui/Button_Add_2.png", 500);
		assertTrue(host.shows("\u5df2\u53d1\u9001\u9080\u8bf7\uff0c\u8bf7\u7b49\u5f85\u56de\u590d"));
		host.tapOn("ui/Button_Add_2.png", 500);
		assertEquals(asked + 1, Host.server().calls("GamePlayer.addFriend"));
		assertEquals(1, letters(him, me, 4).size());

		host = play(other);
		host.tapOn("ui/Button_Friend.png", 1000);
		host.tapOn("ui/Table_Letter.png", 500);
		host.tapOn(name, 1000);
		assertTrue(host.shows(name + "请求和你成为朋友"));
		host.tapOn("ui/Button_Ok_2.png", 1500);
		assertTrue(friends(him, me) && friends(me, him));
		assertTrue(letters(him, me, 4).isEmpty());
		assertTrue(host.shows("0/50"));
		assertFalse(host.shows(name));

		host = play(other);
		visitFriend(host, name);
		assertEquals(Long.valueOf(me), host.scenes().getPlayer().uid);
		host.tapOn("ui/Button_Del.png", 500);
		host.tapOn("ui/Button_Ok_3.png", 1000);
		assertFalse(friends(him, me) || friends(me, him));
		assertTrue(host.shows("ui/Button_Add_2.png"));
		assertFalse(host.shows("ui/Button_Del.png"));
		assertTrue(host.scenes().data.getMarchQueue().isEmpty());
	}

	// A request whose letter is already gone is not accepted: no friends and no success tip.
	@Test
	public void aWithdrawnRequestIsNotAccepted() throws Exception {
		String name = newName(), other = newName();
		long me = account(name), him = account(other);
		Host.post(me, "GamePlayer.addFriend", "{\"fid\":" + him + "}");
		Host host = play(other);
		host.tapOn("ui/Button_Friend.png", 1000);
		host.tapOn("ui/Table_Letter.png", 500);
		host.tapOn(name, 1000);
		Host.post(him, "GamePlayer.delLetter", "{\"id\":" + letters(him, me, 4).get(0).get("id") + "}");
		host.tapOn("ui/Button_Ok_2.png", 1500);
		assertFalse(friends(him, me));
		assertFalse(host.shows("\u4f60\u548c\u4ed6\u6210\u529f\u6210\u4e3a\u670b\u53cb"));
	}

	// A gift from the bag reaches the friend.
	@Test
	public void giftFromTheBagReachesTheFriend() throws Exception {
		String name = newName(), friend = newName();
		long me = account(name), him = account(friend);
		befriend(me, him);
		int his = count(Host.post(him, "GameItem.get", "").getAsJsonArray(), 13);
		Host host = play(name);
		visitFriend(host, friend);
		host.tapOn("ui/Button_Gift.png", 1000);
		assertTrue(host.shows("0/3"));
		Player self = host.scenes().data.getCurrentUnit();
		int mine = self.bag.findConsumable(13).count;
		host.tapOn(host.scenes().data.getItem(13).name, 500);
		host.tapOn("ui/Button_Ok_3.png", 1000);
		assertEquals(mine - 1, self.bag.findConsumable(13).count);
		assertEquals(1, AppConfig.score);
		assertEquals(1, host.scenes().getPlayer().rank);
		assertEquals(his + 1, count(Host.post(him, "GameItem.get", "").getAsJsonArray(), 13));
		assertEquals(mine - 1, count(Host.post(me, "GameItem.get", "").getAsJsonArray(), 13));
		assertEquals("13", letters(him, me, 2).get(0).get("info").getAsString());
	}

	// Letters come newest first and are marked read; a reply and a written letter reach the
	// other account; a deleted letter leaves the list.
	@Test
	public void lettersAreReadRepliedWrittenAndDeleted() throws Exception {
		String name = newName(), friend = newName();
		long me = account(name), him = account(friend);
		befriend(me, him);
		Host host = play(friend);
		visitFriend(host, name);
		for (String text : new String[] {"first", "second"}) {
			host.tapOn("ui/Button_Letter.png", 1000);
			host.tapOn("ui/Letter_Input.png");
			host.type(text);
			host.tapOn("ui/Button_Ok_3.png", 1000);
			Host.server().advance(1);
		}
		assertEquals(2, letters(me, him, 1).size());

		host = play(name);
		ArrayList mail = host.scenes().data.getCurrentUnit().friends;
		assertEquals("second", ((Account) mail.get(0)).token);
		host.tapOn("ui/Button_Friend.png", 1000);
		host.tapOn("ui/Table_Letter.png", 500);
		assertEquals(2, host.drawn(friend).size());
		host.tap(host.drawn("ui/Actor_Card.png").get(0));
		host.run(1000);
		assertTrue(host.shows("second"));
		assertTrue(((Account) mail.get(0)).vip);
		assertTrue(FileStore.readFile("letter").contains("\"isRead\":true"));

		host.tapOn("ui/Button_Reply.png", 500);
		host.tapOn("ui/Letter_Input.png");
		host.type("answer");
		host.tapOn("ui/Button_Ok_3.png", 1000);
		assertEquals("answer", letters(him, me, 1).get(0).get("info").getAsString());

		host.tapOn(friend, 1000);
		assertTrue(host.shows("first"));
		host.tapOn("ui/Button_Del_2.png", 1000);
		assertEquals(1, letters(me, him, 1).size());
		assertEquals("second", letters(me, him, 1).get(0).get("info").getAsString());
		assertEquals(1, mail.size());
		assertEquals(1, host.drawn(friend).size());
		assertTrue(host.shows("1/50"));
	}

	// A trade exchanges the chosen recipe's items; a duel starts and settles naming the friend.
	@Test
	public void tradeAndDuelWithAFriend() throws Exception {
		String name = newName(), friend = newName();
		long me = account(name), him = account(friend);
		befriend(me, him);
		Host host = play(name);
		visitFriend(host, friend);
		Player self = host.scenes().data.getCurrentUnit();
		JsonArray before = Host.post(me, "GameItem.get", "").getAsJsonArray();
		Skill[] row = trade(host);
		JsonArray after = Host.post(me, "GameItem.get", "").getAsJsonArray();
		assertEquals(count(before, row[0].id) - row[0].count, count(after, row[0].id));
		assertEquals(count(before, row[1].id) + row[1].count, count(after, row[1].id));
		assertEquals(count(after, row[0].id), Host.held(self, row[0].id));
		assertEquals(count(after, row[1].id), Host.held(self, row[1].id));

		host.tapOn("ui/Button_Battle_2.png", 500);
		host.tapOn("ui/Button_Ok_3.png", 1500);
		assertTrue(host.show().toString(), host.shows("ui/Battle_Blood.png"));
		assertEquals(2, host.drawn("ui/Horn.png").size());   // a warrior each: the friend's egg stays out
		int battles = Host.server().calls("GamePlayer.battle");
		for (int s = 0; s < 240 && Host.server().calls("GamePlayer.battle") == battles; s++) {
			host.run(1000);
		}
		assertEquals(String.valueOf(him), Host.post(me, "GamePlayer.getDay", "").getAsJsonObject().get("battles").getAsString());
		assertEquals(1, letters(him, me, 6).size());
	}

	// The search's error path: an empty id, an id no one has and an id too long for a number find no one.
	@Test
	public void emptyOrUnknownIdFindsNoOne() throws Exception {
		String name = newName();
		account(name);
		Host host = play(name);
		host.tapOn("ui/Button_Friend.png", 1000);
		host.tapOn("ui/Table_Stranger.png", 500);
		int searched = Host.server().calls("GamePlayer.getOther");
		host.tapOn("ui/Button_Search.png", 500);
		host.type("");
		assertTrue(host.shows("请输入正确ID"));
		assertEquals(searched, Host.server().calls("GamePlayer.getOther"));
		host.tapOn("ui/Button_Search.png", 500);
		host.type("99999");
		assertEquals(searched + 1, Host.server().calls("GamePlayer.getOther"));
		// Tips show one after the other: this one follows the first.
		assertTrue(host.showsWithin("\u6ca1\u6709\u8fd9\u4e2a\u4eba\u54e6\u2026\u2026", 5000));
		assertTrue(host.scenes().data.getPendingList().isEmpty());
		host.tapOn("ui/Button_Search.png", 500);
		host.type("12345678901234567890");
		assertTrue(host.showsWithin("请输入正确ID", 5000));
		assertEquals(searched + 1, Host.server().calls("GamePlayer.getOther"));
	}

	// The gifts' limit: after three gifts today, also from an earlier login, the gift button refuses.
	@Test
	public void fourthGiftOfTheDayIsRefused() throws Exception {
		String name = newName(), friend = newName();
		long me = account(name), him = account(friend);
		befriend(me, him);
		for (int i = 0; i < 3; i++) {
			Host.post(me, "GamePlayer.sendGift", "{\"fid\":" + him + ",\"itemid\":13}");
		}
		Host host = play(name);
		visitFriend(host, friend);
		int gifts = Host.server().calls("GamePlayer.sendGift");
		host.tapOn("ui/Button_Gift.png", 500);
		assertTrue(host.shows("你今天赠送礼物的次数已达到上限了哦！"));
		assertFalse(host.shows("ui/Friend_Board.png"));
		assertEquals(gifts, Host.server().calls("GamePlayer.sendGift"));
	}

	// The trade and duel limits: a second trade or duel with the same friend the same day, also across logins, is refused.
	@Test
	public void secondTradeAndDuelOfTheDayAreRefused() throws Exception {
		String name = newName(), friend = newName();
		long me = account(name), him = account(friend);
		befriend(me, him);
		Host.post(me, "GamePlayer.tread", "{\"fid\":" + him + ",\"itemId1\":14,\"itemId2\":15,\"item1Num\":1,\"item2Num\":1,\"happy\":0}");
		Host.post(me, "GamePlayer.battle", "{\"fid\":" + him + ",\"partyId\":0,\"itemList\":[],\"usedItemList\":[],\"win\":1}");
		Host host = play(name);
		visitFriend(host, friend);
		int trades = Host.server().calls("GamePlayer.tread");
		trade(host);
		assertTrue(host.shows("你今天已经和他交易过了哦！"));
		assertEquals(trades, Host.server().calls("GamePlayer.tread"));

		host.tapOn("ui/Button_Battle_2.png", 500);
		host.tapOn("ui/Button_Ok_3.png", 1500);
		assertTrue(host.shows("你今天已经和他决斗过了哦！"));
		assertFalse(host.shows("ui/Battle_Blood.png"));
		assertTrue(host.shows("ui/Button_Back_3.png"));
	}
}
