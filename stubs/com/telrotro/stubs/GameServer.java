// A stand-in for the game's server, for tests and the start; not the real server.
package com.telrotro.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A stand-in for the game's server, for tests and the start; it is not the real server. A small
 * HTTP server on 127.0.0.1 answers the 48 methods of data.GameRequests in the shapes their
 * callbacks read. The tables come from stubs/tables.json; accounts and players are kept in memory,
 * and every answer is computed from the calls received. Integers go out as JSON strings, because
 * the client parses toString() of what Gson gives it. Codes: 1 success, 201 bad or unknown
 * parameter, 202 wrong password / no player yet, 203 a game rule refuses (gold, items, time...).
 */
public final class GameServer
{
	/** A reply with a code other than 1, with optional data. */
	static final class Fail extends RuntimeException
	{
		final int code;
		final JsonElement data;

		Fail(int code, JsonElement data)
		{
			super(null, null, false, false);
			this.code = code;
			this.data = data;
		}
	}

	static final class Account
	{
		long uid;
		String name, pass;
		Player p;
	}

	/** An owned actor: tpl is the actor table id, id the instance id, ctime the hatch time (s). */
	static final class Actor
	{
		int id, tpl, p1, p2, p3, exp;
		long ctime;
	}

	static final class Player
	{
		long uid, spiritTime;
		String name, blist = "";
		int gold, gem, soul, spirit, lv, size, inlv, happy, bg, gifts, point;
		int[] tower = new int[15], hp = new int[15];
		long[] ready = new long[15];
		List<Actor> actors = new ArrayList<>();
		Map<Integer, Integer> bag = new LinkedHashMap<>();
		Map<Integer, String> quests = new LinkedHashMap<>();
		Set<Integer> done = new HashSet<>();
		List<JsonObject> letters = new ArrayList<>();
		Set<Long> friends = new LinkedHashSet<>();
		LocalDate day;
		List<Long> trades = new ArrayList<>(), battles = new ArrayList<>();
	}

	private static final Fail BAD = new Fail(201, null), NO = new Fail(203, null);
	private static final String[] TABLES = {"items", "parts", "suits", "actors", "towers", "shop", "party", "quest", "map"};
	/** Hatching takes 8 hours; the client's own clock uses the same span. */
	private static final long HATCH = 28800;

	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private final JsonObject tables;
	private final Map<String, Map<Integer, JsonObject>> rows = new HashMap<>();
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<Long, Account> uids = new LinkedHashMap<>();
	/** The methods called, in order, and the feedback texts sent with GameUser.sendMail. */
	private final List<String> methods = new ArrayList<>(), mails = new ArrayList<>();
	private long nextUid = 1, nextLetter = 1, offset = 0;
	private int nextActor = 1;
	private HttpServer http;

	private GameServer(JsonObject tables)
	{
		this.tables = tables;
		for (String t : TABLES)
		{
			Map<Integer, JsonObject> m = new LinkedHashMap<>();
			for (JsonElement e : tables.getAsJsonArray(t))
				m.put(n(e.getAsJsonObject(), "id"), e.getAsJsonObject());
			rows.put(t, m);
		}
	}

	/** Loads stubs/tables.json from the working directory and listens on a free local port. */
	public static GameServer start()
	{
		try
		{
			String text = new String(Files.readAllBytes(Paths.get("stubs", "tables.json")), StandardCharsets.UTF_8);
			GameServer s = new GameServer(JsonParser.parseString(text).getAsJsonObject());
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			s.http.createContext("/", s::handle);
			s.http.start();
			return s;
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The address to put in AppConfig.serverUrl. */
	public String url()
	{
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop()
	{
		http.stop(0);
	}

	/** Moves the server clock, which the client follows, forward; lets a test see towers and eggs ripen. */
	public synchronized void advance(long seconds)
	{
		offset += seconds;
	}

	/** How many calls of methods starting with prefix the server has answered. */
	public synchronized int calls(String prefix)
	{
		int n = 0;
		for (String m : methods)
			if (m.startsWith(prefix))
				n++;
		return n;
	}

	/** The feedback texts received, in order. */
	public synchronized List<String> mails()
	{
		return new ArrayList<>(mails);
	}

	private long now()
	{
		return System.currentTimeMillis() / 1000L + offset;
	}

	private synchronized void handle(HttpExchange x) throws IOException
	{
		Map<String, String> form = new HashMap<>();
		for (String kv : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
		{
			int i = kv.indexOf('=');
			if (i > 0)
				form.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		int code = 1;
		JsonElement data;
		try
		{
			String param = form.getOrDefault("game_param", "");
			JsonObject p = param.isEmpty() ? new JsonObject() : JsonParser.parseString(param).getAsJsonObject();
			data = call(form.getOrDefault("method", ""), form.getOrDefault("uid", ""), p);
		}
		catch (Fail f)
		{
			code = f.code;
			data = f.data;
		}
		catch (RuntimeException e)
		{
			code = 201;
			data = null;
		}
		JsonObject r = o("ret", code, "data", data, "time", now(), "exetime", 0);
		byte[] body = gson.toJson(r).getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		x.sendResponseHeaders(200, body.length);
		try (OutputStream out = x.getResponseBody())
		{
			out.write(body);
		}
	}

	private JsonElement call(String m, String uid, JsonObject q)
	{
		methods.add(m);
		if (m.startsWith("GameData."))
		{
			String t = Map.of("getItems", "items", "getParts", "parts", "getSuits", "suits", "getActors", "actors", "getTowers", "towers",
					"getShop", "shop", "getParty", "party", "getQuest", "quest", "getMap", "map").get(m.substring(9));
			if (t == null)
				throw BAD;
			return tables.get(t);
		}
		switch (m)
		{
			case "GameUser.getVer":
				StringBuilder all = new StringBuilder();
				for (String t : TABLES)
					if (!t.equals("shop"))
						all.append(tables.get(t));
				return o("shop", Integer.toHexString(tables.get("shop").toString().hashCode()), "data", Integer.toHexString(all.toString().hashCode()));
			case "GameUser.register":
			{
				String name = ps(q, "account");
				if (name.isEmpty() || accounts.containsKey(name))
					throw BAD;
				Account a = new Account();
				a.uid = nextUid++;
				a.name = name;
				a.pass = ps(q, "password");
				accounts.put(name, a);
				uids.put(a.uid, a);
				return o("uid", a.uid);
			}
			case "GameUser.login":
			{
				Account a = accounts.get(ps(q, "account"));
				if (a == null)
					throw BAD;
				if (!a.pass.equals(ps(q, "password")))
					throw new Fail(202, null);
				return o("uid", a.uid, "account", a.name);
			}
			case "GameUser.sendMail":
				mails.add(ps(q, "info"));
				return null;
		}
		Account a = uid.matches("\\d{1,9}") ? uids.get(Long.parseLong(uid)) : null;
		if (a == null)
			throw BAD;
		if (m.equals("GamePlayer.create"))
		{
			if (a.p != null || ps(q, "name").isEmpty())
				throw BAD;
			a.p = create(a.uid, ps(q, "name"));
			return rec(a.p);
		}
		if (a.p == null)
			throw new Fail(202, null);
		Player me = a.p;
		regen(me);
		today(me);
		return switch (m)
		{
			case "GamePlayer.get" -> rec(me);
			case "GameLand.get" -> land(other(pl(q, "fid"), me));
			case "GameActor.get" -> actors(other(pl(q, "fid"), me));
			case "GameItem.get" -> bag(me);
			case "GameQuest.get" -> quests(me);
			case "GamePlayer.getLetters" -> list(me.letters);
			case "GamePlayer.getDay" -> day(me);
			case "GameLand.build" -> build(me, pit(q), pi(q, "towerid"));
			case "GameLand.earn" -> earn(me, pit(q));
			case "GameLand.upLv" -> upgrade(me, pit(q));
			case "GameLand.breakStone" -> breakStone(me, pit(q));
			case "GameLand.sell" -> sellTower(me, pit(q), pi(q, "towerid"));
			case "GameItem.mix" -> mixItem(me, pi(q, "id"));
			case "GameItem.sell" -> sellItem(me, pi(q, "id"), pi(q, "num"));
			case "GameShop.buy" -> buy(me, pi(q, "id"));
			case "GameActor.bornEgg" -> bornEgg(me, pi(q, "actorId"));
			case "GameActor.sell" -> sellActor(me, pi(q, "actorId"));
			case "GameActor.mix" -> mixActor(me, pi(q, "actorIdA"), pi(q, "actorIdB"), pi(q, "itemId"));
			case "GameActor.addExp" -> addExp(me, q.getAsJsonArray("actors"));
			case "GamePlayer.saveBattleList" -> battleList(me, q.getAsJsonArray("actorIds"), q.getAsJsonArray("itemIds"));
			case "GameMap.doTask" -> doTask(me, pi(q, "pointId"));
			case "GamePlayer.battle" -> battle(me, pl(q, "fid"), pi(q, "partyId"), q.getAsJsonArray("itemList"), q.getAsJsonArray("usedItemList"), pi(q, "win"));
			case "GamePlayer.getFriends" -> o("list", players(me.friends));
			case "GamePlayer.getRandomFriends" -> strangers(me);
			case "GamePlayer.getOther" -> rec(other(pl(q, "fid"), null));
			case "GamePlayer.addFriend" -> addFriend(me, other(pl(q, "fid"), null));
			case "GamePlayer.sureAddFriend" -> acceptFriend(me, other(pl(q, "fid"), null));
			case "GamePlayer.delFriend" -> deleteFriend(me, other(pl(q, "fid"), null));
			case "GamePlayer.delLetter" -> deleteLetter(me, pl(q, "id"));
			case "GamePlayer.sendGift" -> gift(me, other(pl(q, "fid"), null), pi(q, "itemid"));
			case "GamePlayer.sendLetter" -> sendLetter(me, other(pl(q, "fid"), null), ps(q, "info"), pi(q, "type"));
			case "GamePlayer.tread" -> trade(me, other(pl(q, "fid"), null), pi(q, "itemId1"), pi(q, "item1Num"), pi(q, "itemId2"), pi(q, "item2Num"));
			case "GameQuest.saveStep" -> saveStep(me, pi(q, "id"), ps(q, "step"));
			case "GameQuest.finishQuest" -> finishQuest(me, pi(q, "id"));
			default -> throw BAD;
		};
	}

	// ---- the new player ------------------------------------------------------------------------

	private Player create(long uid, String name)
	{
		JsonObject st = tables.getAsJsonObject("start");
		Player p = new Player();
		p.uid = uid;
		p.name = name;
		p.gold = st.get("gold").getAsInt();
		p.gem = st.get("gem").getAsInt();
		p.soul = st.get("soul").getAsInt();
		p.spirit = st.get("soultime").getAsInt();
		p.lv = st.get("lv").getAsInt();
		p.size = st.get("size").getAsInt();
		p.inlv = st.get("inlv").getAsInt();
		p.bg = st.get("bg").getAsInt();
		p.spiritTime = now();
		for (JsonElement e : st.getAsJsonArray("pit"))
			setPit(p, e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt());
		int hero = 0, item = 0;
		for (JsonElement e : st.getAsJsonArray("actors"))
		{
			JsonArray r = e.getAsJsonArray();
			boolean hatched = r.get(4).getAsInt() == 1;
			Actor x = newActor(p, r.get(0).getAsInt(), r.get(1).getAsInt(), r.get(2).getAsInt(), r.get(3).getAsInt(), hatched);
			if (hatched && hero == 0)
				hero = x.id;
		}
		for (JsonElement e : st.getAsJsonArray("items"))
		{
			int id = e.getAsJsonArray().get(0).getAsInt();
			give(p, id, e.getAsJsonArray().get(1).getAsInt());
			if (item == 0 && n(row("items", id), "type") == 2)
				item = id;
		}
		for (JsonElement e : st.getAsJsonArray("quests"))
			p.quests.put(e.getAsInt(), "");
		p.blist = hero + "-0-0-" + item + "-0-0";
		return p;
	}

	private Actor newActor(Player p, int tpl, int p1, int p2, int p3, boolean hatched)
	{
		row("actors", tpl);
		row("parts", p1);
		row("parts", p2);
		row("parts", p3);
		Actor x = new Actor();
		x.id = nextActor++;
		x.tpl = tpl;
		x.p1 = p1;
		x.p2 = p2;
		x.p3 = p3;
		// The same past time the client sets when it hatches an egg.
		x.ctime = hatched ? now() - HATCH - 1 : now() + HATCH;
		p.actors.add(x);
		return x;
	}

	private void setPit(Player p, int i, int tower)
	{
		JsonObject t = row("towers", tower);
		p.tower[i] = tower;
		p.hp[i] = n(t, "hp");
		p.ready[i] = now() + 60L * n(t, "ctime");
	}

	// ---- records -------------------------------------------------------------------------------

	/** Spirit grows by 1 every 300 s up to soul, as the client's clock tick does. */
	private void regen(Player p)
	{
		long k = (now() - p.spiritTime) / 300;
		if (p.spirit >= p.soul)
			p.spiritTime = now();
		else if (k > 0)
		{
			p.spirit = (int)Math.min(p.soul, p.spirit + k);
			p.spiritTime += k * 300;
		}
	}

	private void today(Player p)
	{
		LocalDate d = Instant.ofEpochSecond(now()).atZone(ZoneId.systemDefault()).toLocalDate();
		if (!d.equals(p.day))
		{
			p.day = d;
			p.gifts = 0;
			p.trades.clear();
			p.battles.clear();
		}
	}

	private JsonObject rec(Player p)
	{
		regen(p);
		return o("uid", p.uid, "name", p.name, "gold", p.gold, "gem", p.gem, "soul", p.soul, "soultime", p.spirit, "lv", p.lv,
				"size", p.size, "inlv", p.inlv, "happy", p.happy, "blist", p.blist);
	}

	private JsonObject rec(Actor x)
	{
		return o("id", x.tpl, "type", n(row("actors", x.tpl), "type"), "part1", x.p1, "part2", x.p2, "part3", x.p3, "part4", 0,
				"actorid", x.id, "ctime", x.ctime, "exp", x.exp);
	}

	private JsonObject land(Player p)
	{
		JsonArray pits = new JsonArray();
		for (int i = 0; i < 15; i++)
			pits.add(pitText(p, i));
		return o("pit", pits, "bg", p.bg);
	}

	private static String pitText(Player p, int i)
	{
		return p.tower[i] > 0 ? p.tower[i] + "-" + p.hp[i] + "-" + p.ready[i] : "";
	}

	private JsonArray actors(Player p)
	{
		JsonArray r = new JsonArray();
		for (Actor x : p.actors)
			r.add(rec(x));
		return r;
	}

	private static JsonArray bag(Player p)
	{
		JsonArray r = new JsonArray();
		p.bag.forEach((id, num) -> r.add(o("id", id, "num", num)));
		return r;
	}

	private static JsonArray quests(Player p)
	{
		JsonArray r = new JsonArray();
		p.quests.forEach((id, step) -> r.add(o("id", id, "step", step)));
		return r;
	}

	private static JsonArray list(List<JsonObject> l)
	{
		JsonArray r = new JsonArray();
		l.forEach(r::add);
		return r;
	}

	private JsonArray players(Iterable<Long> ids)
	{
		JsonArray r = new JsonArray();
		for (long id : ids)
			r.add(rec(uids.get(id).p));
		return r;
	}

	private static JsonObject day(Player p)
	{
		if (p.gifts == 0 && p.trades.isEmpty() && p.battles.isEmpty())
			return null;
		return o("time", p.day.getDayOfMonth(), "gift", p.gifts, "trades", join(p.trades), "battles", join(p.battles));
	}

	private Player other(long fid, Player me)
	{
		if (fid == 0 && me != null)
			return me;
		Account t = uids.get(fid);
		if (t == null || t.p == null)
			throw BAD;
		return t.p;
	}

	private Actor actor(Player p, int id)
	{
		for (Actor x : p.actors)
			if (x.id == id)
				return x;
		throw BAD;
	}

	// ---- bag -----------------------------------------------------------------------------------

	/** Item 666 is coins and 667 experience for every hatched actor; other ids go to the bag. */
	private void give(Player p, int id, int num)
	{
		if (id == 666)
			p.gold += num;
		else if (id == 667)
		{
			for (Actor x : p.actors)
				if (x.ctime <= now())
					x.exp += num;
		}
		else
		{
			row("items", id);
			p.bag.merge(id, num, Integer::sum);
		}
	}

	private static boolean has(Player p, int id, int num)
	{
		return num >= 0 && (id == 666 ? p.gold : p.bag.getOrDefault(id, 0)) >= num;
	}

	private static void take(Player p, int id, int num)
	{
		if (!has(p, id, num))
			throw NO;
		if (id == 666)
			p.gold -= num;
		else if (p.bag.merge(id, -num, Integer::sum) == 0)
			p.bag.remove(id);
	}

	/** Checks every "id-num" cost first, then takes them all; returns the items taken as negative counts. */
	private static JsonArray pay(Player p, List<int[]> costs)
	{
		for (int[] c : costs)
			if (!has(p, c[0], c[1]))
				throw NO;
		JsonArray taken = new JsonArray();
		for (int[] c : costs)
		{
			take(p, c[0], c[1]);
			if (c[0] != 666 && c[1] > 0)
				taken.add(o("id", c[0], "num", -c[1]));
		}
		return taken;
	}

	// ---- land ----------------------------------------------------------------------------------

	private static int pit(JsonObject q)
	{
		int i = pi(q, "index") - 1;
		if (i < 0 || i > 14)
			throw BAD;
		return i;
	}

	/** Only level-1 towers are built; the main building only once. Costs pay coins. */
	private JsonObject build(Player p, int i, int id)
	{
		JsonObject t = row("towers", id);
		int type = n(t, "type");
		if (p.tower[i] != 0 || type == 0 || n(t, "lv") != 1)
			throw NO;
		for (int k = 0; k < 15; k++)
			if (type == 1 && p.tower[k] > 0 && n(row("towers", p.tower[k]), "type") == 1)
				throw NO;
		if (p.inlv < n(t, "inlv"))
			throw NO;
		take(p, 666, n(t, "pay"));
		setPit(p, i, id);
		return o("land", o("pit", pitText(p, i)), "player", rec(p));
	}

	/** Collects every "id-amount" of creates when the tower is ready, and starts a new period. */
	private JsonObject earn(Player p, int i)
	{
		if (p.tower[i] == 0)
			throw BAD;
		JsonObject t = row("towers", p.tower[i]);
		if (n(t, "type") == 0 || p.ready[i] > now())
			throw NO;
		JsonArray items = new JsonArray();
		for (int[] c : pairs(s(t, "creates")))
		{
			give(p, c[0], c[1]);
			// Coins and experience are not bag items: an empty num makes the client skip them.
			items.add(o("id", c[0], "num", c[0] >= 666 ? "" : c[1]));
		}
		p.ready[i] = now() + 60L * n(t, "ctime");
		return o("land", o("ctime", p.ready[i]), "item", items, "player", rec(p));
	}

	/**
	 * The next level is the tower with the next id and the same type; upgrades holds its cost. The
	 * client lets the upgrade through when player.level (soul) >= lv + 1, and so does this. The
	 * materials used come back as negative counts, since the client adds the list to its bag.
	 */
	private JsonObject upgrade(Player p, int i)
	{
		if (p.tower[i] == 0)
			throw BAD;
		JsonObject t = row("towers", p.tower[i]);
		JsonObject next = rows.get("towers").get(p.tower[i] + 1);
		List<int[]> cost = pairs(s(t, "upgrades"));
		if (n(t, "type") == 0 || cost.size() <= 1 || next == null || n(next, "type") != n(t, "type") || p.soul < n(t, "lv") + 1)
			throw NO;
		JsonArray used = pay(p, cost);
		setPit(p, i, n(next, "id"));
		if (n(t, "type") == 1)
			p.size += 2;
		return o("land", o("pit", pitText(p, i), "ctime", p.ready[i]), "item", used, "player", rec(p));
	}

	/** One hit costs 1 spirit and needs lv (the client's stone) >= the rock's lv. */
	private JsonObject breakStone(Player p, int i)
	{
		if (p.tower[i] == 0 || n(row("towers", p.tower[i]), "type") != 0)
			throw BAD;
		if (p.spirit < 1 || p.lv < n(row("towers", p.tower[i]), "lv"))
			throw NO;
		p.spirit--;
		int left = --p.hp[i];
		if (left <= 0)
			p.tower[i] = 0;
		return o("land", o("hp", left), "player", rec(p));
	}

	/** Refunds half of the tower's gold. The client reads player even on failure, so it is always sent. */
	private JsonObject sellTower(Player p, int i, int id)
	{
		if (p.tower[i] == 0 || p.tower[i] != id || n(row("towers", id), "type") < 2)
			throw new Fail(203, o("player", rec(p)));
		p.gold += n(row("towers", id), "gold") / 2;
		p.tower[i] = 0;
		return o("player", rec(p));
	}

	// ---- items, shop, actors -------------------------------------------------------------------

	/** As the client does: each recipe part leaves the bag and the item comes in once. */
	private JsonObject mixItem(Player p, int id)
	{
		List<int[]> parts = pairs(s(row("items", id), "mix"));
		if (parts.isEmpty())
			throw BAD;
		pay(p, parts);
		give(p, id, 1);
		return o("player", rec(p));
	}

	/** As the client does: gold/2 coins per unit sold. */
	private JsonObject sellItem(Player p, int id, int num)
	{
		int price = n(row("items", id), "gold") / 2;
		if (num < 1)
			throw BAD;
		take(p, id, num);
		p.gold += price * num;
		return o("player", rec(p));
	}

	/** Shop type 1 hero (gid a suit), 0 item (gid an item, num of them), 3 background (gid 1-4). */
	private JsonObject buy(Player p, int id)
	{
		JsonObject s = row("shop", id);
		int type = n(s, "type"), gid = n(s, "gid");
		if (p.inlv < n(s, "inlv") || p.gold < n(s, "gold") || type == 1 && p.actors.size() >= p.size)
			throw NO;
		JsonObject r = o();
		if (type == 1)
		{
			JsonObject suit = row("suits", gid);
			int tpl = 1;
			for (JsonObject a : rows.get("actors").values())
				if (n(a, "suit") == gid)
					tpl = n(a, "id");
			r.add("actor", rec(newActor(p, tpl, n(suit, "part1"), n(suit, "part2"), n(suit, "part3"), true)));
		}
		else if (type == 0)
		{
			give(p, gid, n(s, "num"));
			r.add("item", o("id", gid, "num", n(s, "num")));
		}
		else if (type == 3)
			p.bg = gid;
		else
			throw BAD;
		p.gold -= n(s, "gold");
		r.add("player", rec(p));
		return r;
	}

	/** As the client does: 15 spirit, and the egg is hatched at once. */
	private JsonObject bornEgg(Player p, int id)
	{
		Actor x = actor(p, id);
		if (x.ctime <= now() || p.spirit < 15)
			throw NO;
		p.spirit -= 15;
		x.ctime = now() - HATCH - 1;
		return o("player", rec(p));
	}

	/** Discarding an egg or sacrificing a warrior; as the client does, a warrior gives 1 spirit. */
	private JsonObject sellActor(Player p, int id)
	{
		Actor x = actor(p, id);
		p.actors.remove(x);
		if (x.ctime <= now())
			p.spirit++;
		String[] b = p.blist.split("-", -1);
		for (int k = 0; k < 3 && k < b.length; k++)
			if (b[k].equals(String.valueOf(id)))
				b[k] = "0";
		p.blist = String.join("-", b);
		return o("player", rec(p));
	}

	/**
	 * Merges two of the player's hatched actors with a soul stone (item type 3) into a new egg:
	 * the first actor's kind, weapon and shield, the second's armor. The coins are the client's
	 * sum: (exp/5 + part prices) of both, over 10. Both actors stay.
	 */
	private JsonObject mixActor(Player p, int idA, int idB, int stone)
	{
		Actor a = actor(p, idA), b = actor(p, idB);
		if (a == b || n(row("items", stone), "type") != 3)
			throw BAD;
		int cost = (int)((a.exp / 5F + bonus(a) + b.exp / 5F + bonus(b)) / 10F);
		if (a.ctime > now() || b.ctime > now() || p.actors.size() >= p.size)
			throw NO;
		pay(p, List.of(new int[] {stone, 1}, new int[] {666, cost}));
		Actor egg = newActor(p, a.tpl, a.p1, b.p2, a.p3, false);
		return o("actor", rec(egg), "player", rec(p));
	}

	private int bonus(Actor x)
	{
		return n(row("parts", x.p1), "price") + n(row("parts", x.p2), "price") + n(row("parts", x.p3), "price");
	}

	/** Rows of [actor instance id, exp]; empty rows are [0,0]. */
	private JsonObject addExp(Player p, JsonArray rows)
	{
		for (JsonElement e : rows)
		{
			int id = e.getAsJsonArray().get(0).getAsInt(), exp = e.getAsJsonArray().get(1).getAsInt();
			if (id != 0 && exp > 0)
				actor(p, id).exp += exp;
		}
		return o("player", rec(p));
	}

	/** Three actor instance ids and three item ids, 0 for an empty slot, kept as blist. */
	private JsonObject battleList(Player p, JsonArray actorIds, JsonArray itemIds)
	{
		String[] b = {"0", "0", "0", "0", "0", "0"};
		for (int k = 0; k < 6; k++)
		{
			JsonArray from = k < 3 ? actorIds : itemIds;
			if (k % 3 >= from.size())
				continue;
			int id = from.get(k % 3).getAsInt();
			if (id != 0 && k < 3)
				actor(p, id);
			if (id != 0 && k >= 3 && !p.bag.containsKey(id))
				throw BAD;
			b[k] = String.valueOf(id);
		}
		p.blist = String.join("-", b);
		return o("player", rec(p));
	}

	// ---- battle --------------------------------------------------------------------------------

	/** As the client does: the point's soul comes off the spirit. The point is kept for the battle. */
	private JsonObject doTask(Player p, int id)
	{
		JsonObject m = row("map", id);
		if (p.inlv < n(m, "lv") || p.spirit < n(m, "soul"))
			throw NO;
		p.spirit -= n(m, "soul");
		p.point = id;
		return o("player", rec(p));
	}

	/**
	 * Used items leave the bag. A won stage gives its drops ([666, coins] and the party's award
	 * items, each up to its award count); a won map point raises inlv to the point's lv + 1. A duel
	 * (fid not 0) gives 100 coins as the client does, once a day per player, and the other player a
	 * type-6 letter ("1" when that player's warriors lost).
	 */
	private JsonObject battle(Player p, long fid, int party, JsonArray drops, JsonArray used, int win)
	{
		Map<Integer, Integer> award = new HashMap<>();
		Player foe = null;
		if (fid != 0)
		{
			foe = other(fid, null);
			if (foe == p || p.battles.contains(fid))
				throw NO;
		}
		else
			for (int[] c : pairs(s(row("party", party), "award")))
				award.put(c[0], c[1]);
		for (JsonElement e : used)
		{
			int id = e.getAsJsonArray().get(0).getAsInt();
			take(p, id, Math.min(e.getAsJsonArray().get(1).getAsInt(), p.bag.getOrDefault(id, 0)));
		}
		if (win == 1)
			for (JsonElement e : drops)
			{
				int id = e.getAsJsonArray().get(0).getAsInt(), num = e.getAsJsonArray().get(1).getAsInt();
				if (num > 0 && (id == 666 || award.containsKey(id)))
					give(p, id, id == 666 ? num : Math.min(num, award.get(id)));
			}
		if (foe != null)
		{
			p.gold += 100;
			p.battles.add(fid);
			letter(foe, p, 6, win == 1 ? "1" : "0");
		}
		else if (win == 1 && p.point != 0 && n(row("map", p.point), "party") == party)
			p.inlv = Math.max(p.inlv, n(row("map", p.point), "lv") + 1);
		p.point = 0;
		return o("player", rec(p));
	}

	// ---- social --------------------------------------------------------------------------------

	private void letter(Player to, Player from, int type, String info)
	{
		to.letters.add(o("id", nextLetter++, "fid", from.uid, "type", type, "info", info, "name", from.name, "time", now()));
	}

	/** Up to five others who are not friends yet, as many as the stranger tab shows. */
	private JsonArray strangers(Player p)
	{
		List<Long> ids = new ArrayList<>();
		for (Account a : uids.values())
			if (a.p != null && a.p != p && !p.friends.contains(a.uid))
				ids.add(a.uid);
		Collections.shuffle(ids);
		return players(ids.subList(0, Math.min(5, ids.size())));
	}

	/** Sends a type-4 letter; sureAddFriend from the other player makes both friends. */
	private JsonObject addFriend(Player p, Player f)
	{
		if (f == p || p.friends.contains(f.uid))
			throw NO;
		if (request(f, p) == null)
			letter(f, p, 4, "");
		return null;
	}

	private static JsonObject request(Player to, Player from)
	{
		for (JsonObject l : to.letters)
			if (n(l, "type") == 4 && n(l, "fid") == from.uid)
				return l;
		return null;
	}

	private JsonObject acceptFriend(Player p, Player f)
	{
		if (request(p, f) == null)
			throw NO;
		p.friends.add(f.uid);
		f.friends.add(p.uid);
		return null;
	}

	private JsonObject deleteFriend(Player p, Player f)
	{
		if (!p.friends.remove(f.uid))
			throw NO;
		f.friends.remove(p.uid);
		return null;
	}

	private JsonObject deleteLetter(Player p, long id)
	{
		if (!p.letters.removeIf(l -> n(l, "id") == id))
			throw NO;
		return null;
	}

	/** Up to 3 a day: the item moves to the friend, whose happy rises by 1 as on the client. */
	private JsonObject gift(Player p, Player f, int id)
	{
		if (f == p || p.gifts >= 3)
			throw NO;
		take(p, id, 1);
		give(f, id, 1);
		f.happy++;
		p.gifts++;
		letter(f, p, 2, String.valueOf(id));
		return o("player", rec(p));
	}

	private JsonObject sendLetter(Player p, Player f, String info, int type)
	{
		letter(f, p, type < 1 || type > 6 ? 1 : type, info);
		return null;
	}

	/**
	 * Once a day per player: num1 of item1 go to the other player (with a type-5 letter), num2 of
	 * item2 come in. The reply lists both changes as counts to add.
	 */
	private JsonObject trade(Player p, Player f, int id1, int num1, int id2, int num2)
	{
		row("items", id2);
		if (f == p || p.trades.contains(f.uid) || num1 < 1 || num2 < 1)
			throw NO;
		take(p, id1, num1);
		give(f, id1, num1);
		give(p, id2, num2);
		p.trades.add(f.uid);
		letter(f, p, 5, String.valueOf(id1));
		JsonArray items = new JsonArray();
		items.add(o("id", id1, "num", -num1));
		items.add(o("id", id2, "num", num2));
		return o("player", rec(p), "item", items);
	}

	// ---- quests --------------------------------------------------------------------------------

	/** step is "kind-target-progress|...", kept as sent for GameQuest.get. */
	private JsonObject saveStep(Player p, int id, String step)
	{
		if (!p.quests.containsKey(id) || !step.matches("(\\d+-\\d+-\\d+(\\|\\d+-\\d+-\\d+)*)?"))
			throw BAD;
		p.quests.put(id, step);
		return null;
	}

	/**
	 * Every action's saved progress must reach its goal; kind 8 (hand in) is checked against the
	 * bag and takes the items. Gives the award, lv + 1, and opens the next quests ("id|id").
	 */
	private JsonObject finishQuest(Player p, int id)
	{
		JsonObject t = row("quest", id);
		if (!p.quests.containsKey(id))
			throw BAD;
		List<int[]> handIn = new ArrayList<>();
		for (String a : s(t, "action").split("\\|"))
		{
			String[] g = a.split("-");
			int kind = Integer.parseInt(g[0]), target = Integer.parseInt(g[1]), goal = Integer.parseInt(g[2]);
			if (kind == 8)
				handIn.add(new int[] {target, goal});
			else if (progress(p.quests.get(id), kind, target) < goal)
				throw NO;
		}
		pay(p, handIn);
		JsonArray got = new JsonArray(), opened = new JsonArray();
		for (int[] c : pairs(s(t, "award")))
		{
			give(p, c[0], c[1]);
			if (c[0] < 666)
				got.add(o("id", c[0], "num", c[1]));
		}
		p.lv++;
		p.quests.remove(id);
		p.done.add(id);
		for (String k : s(t, "next").split("\\|"))
			if (!k.isEmpty() && rows.get("quest").containsKey(Integer.parseInt(k)) && !p.done.contains(Integer.parseInt(k)))
			{
				p.quests.putIfAbsent(Integer.parseInt(k), "");
				opened.add(o("id", k, "step", ""));
			}
		return o("player", rec(p), "item", got, "quest", opened);
	}

	private static int progress(String step, int kind, int target)
	{
		for (String s : step.split("\\|"))
			if (s.startsWith(kind + "-" + target + "-"))
				return Integer.parseInt(s.split("-")[2]);
		return 0;
	}

	// ---- helpers -------------------------------------------------------------------------------

	private JsonObject row(String table, int id)
	{
		JsonObject r = rows.get(table).get(id);
		if (r == null)
			throw BAD;
		return r;
	}

	private static int n(JsonObject r, String key)
	{
		return Integer.parseInt(r.get(key).getAsString());
	}

	private static String s(JsonObject r, String key)
	{
		return r.get(key).getAsString();
	}

	/** "a-b|c-d" as pairs; empty parts are skipped. */
	private static List<int[]> pairs(String text)
	{
		List<int[]> r = new ArrayList<>();
		for (String s : text.split("\\|"))
			if (!s.isEmpty())
				r.add(new int[] {Integer.parseInt(s.split("-")[0]), Integer.parseInt(s.split("-")[1])});
		return r;
	}

	private static String join(List<Long> ids)
	{
		StringBuilder b = new StringBuilder();
		for (Long id : ids)
			b.append(b.length() > 0 ? "|" : "").append(id);
		return b.toString();
	}

	private static int pi(JsonObject q, String key)
	{
		try
		{
			return q.get(key).getAsInt();
		}
		catch (RuntimeException e)
		{
			throw BAD;
		}
	}

	private static long pl(JsonObject q, String key)
	{
		try
		{
			return q.get(key).getAsLong();
		}
		catch (RuntimeException e)
		{
			throw BAD;
		}
	}

	private static String ps(JsonObject q, String key)
	{
		JsonElement e = q.get(key);
		if (e == null || !e.isJsonPrimitive())
			throw BAD;
		return e.getAsString();
	}

	/** A JSON object from key, value pairs; every value that is not JSON already goes out as a string. */
	private static JsonObject o(Object... kv)
	{
		JsonObject r = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
		{
			Object v = kv[i + 1];
			r.add((String)kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement)v : new JsonPrimitive(String.valueOf(v)));
		}
		return r;
	}
}
