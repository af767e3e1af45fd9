/*
 * Loads the game's static data tables one after another into the shared DataManager and dispatches
 * a "complete" event once the last table is in. start calls retryLoad, which sends a getVersion
 * request. Its handler stores two config values and then starts the chain: items, parts, suits,
 * actors, towers, shops, parties, quests and maps. Each handler parses its table and then loads
 * the next one, from its cache file if that file has content or otherwise from the server through
 * a callback that passes save as true so the raw reply gets cached. The order matters because
 * later tables look up records that earlier ones added; applyMapState separately fills in stage
 * progress from the "map" file.
 */
package com.telrotro.pata.scene;

import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.ActorRecord;
import com.telrotro.pata.assets.Chapter;
import com.telrotro.pata.assets.Gear;
import com.telrotro.pata.assets.GameConfig;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Member;
import com.telrotro.pata.assets.Rect2;
import com.telrotro.pata.assets.SaveState;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.assets.Stage;
import com.telrotro.pata.data.DataManager;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.FileStore;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.TipScreen;
import com.telrotro.pata.net.ApiResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class DataLoader extends SceneBase {
	/**
	 * DataManager that every handler writes into, taken from host.data in the constructor.
	 */
	private DataManager gameData = null;
	/**
	 * Owning scene manager: its router shows loading, tips and the retry panel, and its data
	 * serves the lookups by id.
	 */
	SceneManager host = null;
	/**
	 * Number of getVersion attempts in the current round; RetryCallback in this package resets it
	 * to 0.
	 */
	int retryCount = 0;

	public DataLoader(SceneManager sceneManager) {
		this.gameData = null;
		this.host = null;
		this.retryCount = 0;
		this.host = sceneManager;
		// host must be assigned first, because gameData is read from it here.
		this.gameData = this.host.data;
	}

	/**
	 * Sends getVersion until three attempts have gone out, then asks the player instead. Trace
	 * from start: count 0 becomes 1 and a request is sent, and two failed replies raise it to 2
	 * and then 3. The third failure finds 3 >= 3, hides the loading view and shows the panel,
	 * whose RetryCallback starts a new round.
	 */
	final void retryLoad() {
		if (this.retryCount >= 3) {
			this.host.router.hideLoading();
			this.host.router.showPanel(new RetryCallback(this),
					"不好了！网络连接不上哦！要再抢救一下吗？");
		} else {
			++this.retryCount;
			GameRequests.getVersion(new ShopStageCallback(this));
		}
	}

	/**
	 * Entry point: begins the first round with retryCount as the constructor left it.
	 */
	public final void start() {
		this.retryLoad();      
	}
	
	/**
	 * Handles the getVersion reply; any code other than 1 goes back to retryLoad, so each failed
	 * or rejected reply counts as one attempt.
	 */
	protected final void onShopResponse(ApiResponse response) {
		if (response.code == 2) {
			TipScreen router = this.host.router;
		}

		if (response.code != 1) {
			this.retryLoad();
		} else {
			// On success the data is a map whose "shop" and "data" entries are stored as strings
			// in AppConfig before any table loads; a missing key makes toString throw
			// NullPointerException.
			LinkedTreeMap shopInfo = (LinkedTreeMap) response.data ;
			AppConfig.deviceToken = shopInfo.get("shop").toString();
			AppConfig.deviceId = shopInfo.get("data").toString();
			// The item table comes from the server when the cache file is empty. Otherwise it
			// comes from the cached JSON, whose "data" entry is wrapped as a code 1 response with
			// save false so the file is not rewritten.
			if (FileStore.fileIsEmpty("itemData")) {
				GameRequests.getItems(new ItemDataCallback(this));
			} else {
				LinkedTreeMap cached = (LinkedTreeMap) FileStore
						.fromJson(FileStore.readFile("itemData"));
				this.onItemsLoaded(new ApiResponse(1, cached.get("data"),
						Long.valueOf(0L), Long.valueOf(0L)), Boolean.valueOf(false));
			}
		}
	}

	/**
	 * Builds Skill records from the item table. A code other than 1 only shows a tip with that
	 * code and stops the chain, so nothing after items is loaded and "complete" is never
	 * dispatched.
	 */
	protected final void onItemsLoaded(ApiResponse response, Boolean save) {
		if (response.code != 1) {
			this.host.router.addTip("网络连接失败！代码:" + response.code);
		} else {
			if (save.booleanValue()) {
				// Only replies fetched from the server are cached; the cached path passes false.
				FileStore.writeFile("itemData", response.raw);
			}

			// Both the server path and the cached path feed this loop with the "data" list, cast
			// to a list of maps.
			Iterator records = ((ArrayList<LinkedTreeMap>) response.data).iterator();
			while (records.hasNext()) {
				LinkedTreeMap data = (LinkedTreeMap) records.next();
				Skill slot = new Skill();
				// Every field goes through toString and parseInt, so a missing key throws
				// NullPointerException and non-integer text throws NumberFormatException; either
				// one aborts the rest of the chain.
				slot.id = Integer.parseInt(data.get("id").toString());
				slot.type = Integer.parseInt(data.get("type").toString());
				slot.name = data.get("name").toString();
				slot.pay = Integer.parseInt(data.get("pay").toString());
				slot.gold = Integer.parseInt(data.get("gold").toString());
				slot.gem = Integer.parseInt(data.get("gem").toString());
				slot.maxCount = Integer.parseInt(data.get("max").toString());
				String mixes = data.get("mix").toString();
				// split takes a regular expression, so the pipe must be escaped; "a|b" gives two
				// tags and an empty string gives one empty tag.
				String[] mixesArray = mixes.split("\\|");
				slot.tags = mixesArray;
				slot.skill1 = Integer.parseInt(data.get("skill1").toString());
				slot.skill2 = Integer.parseInt(data.get("skill2").toString());
				slot.info = data.get("info").toString();
				slot.iconId = Integer.parseInt(data.get("icon").toString());
				slot.level = Integer.parseInt(data.get("lv").toString());
				this.gameData.addItem(slot);
			}

			// An extra item with id 666 and only a name is added after the table, so later lookups
			// by that id can find it.
			Skill coin = new Skill();
			coin.id = 666;
			coin.name = "金币";
			gameData.addItem(coin);
			
			// Runs after all table items and the extra one are added, so getItem can resolve each
			// id in GameConfig.levelIds before it is passed to insertItem.
			for ( int i = 0; i < GameConfig.levelIds.length;i++)
			{
				int id = GameConfig.levelIds[i];
				Skill 通关奖励表项= this.gameData.getItem(id);
				this.gameData.insertItem(通关奖励表项);
			}
			
			if (FileStore.fileIsEmpty("partData")) {
				GameRequests.getParts(new PartDataCallback(this));
			} else {
				LinkedTreeMap cached = (LinkedTreeMap) FileStore.fromJson(FileStore
						.readFile("partData"));
				this.onPartsLoaded(new ApiResponse(1, cached.get("data"),
						Long.valueOf(0L), Long.valueOf(0L)), Boolean.valueOf(false));
			}
		}
	}
	
	/**
	 * Sets each stage's durability from the saved "map" file. Every stage is reset to 0 first, so
	 * any stage missing from the file keeps 0, and all stages keep 0 when the file is empty. Each
	 * saved record scans the whole stage list and updates every stage whose itemId matches.
	 */
	public final void applyMapState() {
		Iterator code = this.host.data.getStages().iterator();

		ItemInfo stage;
		while (code.hasNext()) {
			stage = (ItemInfo) code.next();
			stage.durability = 0;
		}

		String mapJson = FileStore.readFile("map");
		if (mapJson.length() > 0) {
			LinkedTreeMap map = (LinkedTreeMap) FileStore.fromJson(mapJson);
			ArrayList ids = (ArrayList) map.get("list");
			Iterator iter = ids.iterator();

			while (iter.hasNext()) {
				LinkedTreeMap rec = (LinkedTreeMap) iter.next();
				String stateVal = rec.get("id").toString();
				String nextVal = rec.get("state").toString();
				// both values carry two trailing characters that are dropped before parsing
				int id = Integer.parseInt(stateVal.substring(0,
						stateVal.length() - 2));
				nextVal = nextVal.substring(0, nextVal.length() - 2);
				// A value shorter than two characters makes substring throw; for example "1234" is
				// cut to "12" before parsing.
				int bestVal = Integer.parseInt(nextVal);
				Iterator stages = ((ArrayList<ItemInfo>) this.host.data.getStages()).iterator();

				while (stages.hasNext()) {
					ItemInfo entry = (ItemInfo) stages.next();
					if (entry.itemId == id) {
						entry.durability = bestVal;
					}
				}
			}
		}
		// AppConfig.tutorialDone is cleared on every call, whether or not the file had content.
		AppConfig.tutorialDone = false;
	}

	/**
	 * Builds Gear records from the part table, reading response.data as a list of maps without
	 * looking at response.code, and adds each one with addSkill.
	 */
	protected final void onPartsLoaded(ApiResponse response, Boolean save) {
		if (save.booleanValue()) {
			FileStore.writeFile("partData", response.raw);
		}

		Iterator records = ((ArrayList<LinkedTreeMap>) response.data).iterator();
		while (records.hasNext()) {
			LinkedTreeMap rec = (LinkedTreeMap) records.next();
			Gear eq = new Gear();

			eq.id = Integer.parseInt(rec.get("id").toString());
			eq.type = Integer.parseInt(rec.get("type").toString());
			eq.level = Integer.parseInt(rec.get("lv").toString());
			eq.price = Integer.parseInt(rec.get("price").toString());
			eq.attrSmall = Integer.parseInt(rec.get("atrbs").toString());
			eq.attrMedium = Integer.parseInt(rec.get("atrbm").toString());
			eq.skillId = Integer.parseInt(rec.get("skillid").toString());
			eq.color = Integer.parseInt(rec.get("color").toString());
			eq.icon = Integer.parseInt(rec.get("icon").toString());
			// hp, atk, def and spd are parsed as floats; the other fields are parsed as ints.
			eq.hp = Float.parseFloat(rec.get("hp").toString());
			eq.atk = Float.parseFloat(rec.get("atk").toString());
			eq.def = Float.parseFloat(rec.get("def").toString());
			eq.spd = Float.parseFloat(rec.get("spd").toString());
			eq.icon = Integer.parseInt(rec.get("icon").toString());
			this.gameData.addSkill(eq);
		}

		// Suits load next, because onActorsLoaded needs them to resolve each actor's suit.
		if (FileStore.fileIsEmpty("suitData")) {
			GameRequests.getSuits(new SuitDataCallback(this));
		} else {
			LinkedTreeMap cached = (LinkedTreeMap) FileStore.fromJson(FileStore
					.readFile("suitData"));
			this.onSuitsLoaded(new ApiResponse(1, cached.get("data"),
					Long.valueOf(0L), Long.valueOf(0L)), Boolean.valueOf(false));
		}
	}

	/**
	 * Builds ActorRecord entries from the suit table, each naming four part ids, and adds them
	 * with addRecord so getRecordById can find them.
	 */
	protected final void onSuitsLoaded(ApiResponse response, Boolean save) {
		if (save.booleanValue()) {
			FileStore.writeFile("suitData", response.raw);
		}

		Iterator records = ((ArrayList<LinkedTreeMap>) response.data).iterator();
		while (records.hasNext()) {
			LinkedTreeMap rec = (LinkedTreeMap) records.next();
			ActorRecord v = new ActorRecord();
			v.id = Integer.parseInt(rec.get("id").toString());
			v.type = Integer.parseInt(rec.get("type").toString());
			v.name = rec.get("name").toString();
			v.part1 = Integer.parseInt(rec.get("part1").toString());
			v.part2 = Integer.parseInt(rec.get("part2").toString());
			v.part3 = Integer.parseInt(rec.get("part3").toString());
			v.part4 = Integer.parseInt(rec.get("part4").toString());
			v.info = rec.get("info").toString();
			this.gameData.addRecord(v);
		}

		if (FileStore.fileIsEmpty("actorData")) {
			GameRequests.getActors(new ActorDataCallback(this));
		} else {
			LinkedTreeMap cached = (LinkedTreeMap) FileStore.fromJson(FileStore
					.readFile("actorData"));
			this.onActorsLoaded(new ApiResponse(1, cached.get("data"),
					Long.valueOf(0L), Long.valueOf(0L)), Boolean.valueOf(false));
		}
	}

	/**
	 * Builds Hero records from the actor table and stores them with addUnitRecord; parties and
	 * maps later fetch them back by id through getUnit.
	 */
	protected final void onActorsLoaded(ApiResponse response, Boolean save) {
		if (save.booleanValue()) {
			FileStore.writeFile("actorData", response.raw);
		}

		Hero v;
		Iterator records = ((ArrayList<LinkedTreeMap>) response.data).iterator();
		while (records.hasNext()) {
			LinkedTreeMap rec = (LinkedTreeMap) records.next();
			v = new Hero();

			v.uniqueId = Integer.parseInt(rec.get("id").toString());
			v.equipped = Integer.parseInt(rec.get("type").toString());
			v.stackCount = Integer.parseInt(rec.get("type2").toString());
			v.name = rec.get("name").toString();
			v.hpBonus = Integer.parseInt(rec.get("shp").toString());
			v.magicBonus = Integer.parseInt(rec.get("satk").toString());
			v.defenseBonus = Integer.parseInt(rec.get("sdef").toString());
			v.attackBonus = Integer.parseInt(rec.get("sspd").toString());
			v.baseHp = Float.parseFloat(rec.get("hp").toString());
			v.baseMagic = Float.parseFloat(rec.get("atk").toString());
			v.baseDefense = Float.parseFloat(rec.get("def").toString());
			v.baseAttack = Float.parseFloat(rec.get("spd").toString());
			v.stars = Integer.parseInt(rec.get("exp").toString());
			v.baseRange = Integer.parseInt(rec.get("atrb").toString());
			v.formationPos = Integer.parseInt(rec.get("icon").toString());

			// A suit id of 0 means the actor is stored as parsed; any other id needs the matching
			// record that onSuitsLoaded added.
			int suitId = Integer.parseInt(rec.get("suit").toString());
			if (suitId != 0) {
				// combine the actor with its suit record
				ActorRecord suitRec = this.gameData.getRecordById(suitId);
				ResponseParser unit = new ResponseParser(gameData);
				// The return value of updateActor replaces v, so the object stored is the one that
				// updateActor returns.
				v = unit.updateActor(v, suitRec, suitId);
			}

			gameData.addUnitRecord(v);
		}

		// resetData is called once, after all units are added and before the tower table is read.
		this.gameData.resetData();
		if (FileStore.fileIsEmpty("towerData")) {
			GameRequests.getTowers(new TowerDataCallback(this));
		} else {
			LinkedTreeMap cached = (LinkedTreeMap) FileStore.fromJson(FileStore
					.readFile("towerData"));
			this.onTowersLoaded(new ApiResponse(1, cached.get("data"),
					Long.valueOf(0L), Long.valueOf(0L)), Boolean.valueOf(false));
		}
	}

	/**
	 * Builds Item records from the tower table; "creates" and "upgrades" are pipe lists kept as
	 * string arrays, and each record goes to addSlot.
	 */
	protected final void onTowersLoaded(ApiResponse response, Boolean save) {
		if (save.booleanValue()) {
			FileStore.writeFile("towerData", response.raw);
		}

		Iterator records = ((ArrayList<LinkedTreeMap>) response.data).iterator();
		while (records.hasNext()) {
			LinkedTreeMap rec = (LinkedTreeMap) records.next();
			Item tower = new Item();
			tower.id = Integer.parseInt(rec.get("id").toString());
			tower.count = Integer.parseInt(rec.get("type").toString());
			tower.name = rec.get("name").toString();
			tower.price = Integer.parseInt(rec.get("pay").toString());
			tower.category = Integer.parseInt(rec.get("gold").toString());
			tower.rarity = Integer.parseInt(rec.get("gem").toString());
			tower.stackLimit = Integer.parseInt(rec.get("lv").toString());
			tower.tags = rec.get("creates").toString().split("\\|");
			tower.attributes = rec.get("upgrades").toString().split("\\|");
			tower.flags = Integer.parseInt(rec.get("ctime").toString());
			tower.effect = Integer.parseInt(rec.get("icon").toString());
			tower.version = Integer.parseInt(rec.get("inlv").toString());
			tower.description = rec.get("info").toString();
			tower.level = Integer.parseInt(rec.get("hp").toString());

			this.gameData.addSlot(tower);
		}

		if (FileStore.fileIsEmpty("shopData")) {
			GameRequests.getShop(new ShopDataCallback(this));
		} else {
			LinkedTreeMap cached = (LinkedTreeMap) FileStore.fromJson(FileStore
					.readFile("shopData"));
			this.onShopsLoaded(new ApiResponse(1, cached.get("data"),
					Long.valueOf(0L), Long.valueOf(0L)), Boolean.valueOf(false));
		}
	}

	/**
	 * Builds Member records from the shop table and adds each one with addBuff.
	 */
	protected final void onShopsLoaded(ApiResponse response, Boolean save) {
		if (save.booleanValue()) {
			FileStore.writeFile("shopData", response.raw);
		}

		Iterator records = ((ArrayList<LinkedTreeMap>) response.data).iterator();
		while (records.hasNext()) {
			LinkedTreeMap v = (LinkedTreeMap) records.next();
			Member z = new Member();
			z.id = Integer.parseInt(v.get("id").toString());
			z.type = Integer.parseInt(v.get("type").toString());
			z.groupId = Integer.parseInt(v.get("gid").toString());
			z.quantity = Integer.parseInt(v.get("num").toString());
			z.gold = Integer.parseInt(v.get("gold").toString());
			z.time = Integer.parseInt(v.get("time").toString());
			z.inLevel = Integer.parseInt(v.get("inlv").toString());

			// Only type 3 with groupId 1 to 4 gets a built-in name and description; every other
			// entry keeps the defaults of Member.
			if (z.type == 3 && z.groupId == 1) {
				z.name = "平原";
				z.description = "广阔的草原，风微微吹动，一片安详。";
			}

			if (z.type == 3 && z.groupId == 2) {
				z.name = "森林";
				z.description = "充满着各种虫子和树木的丛林。";
			}

			if (z.type == 3 && z.groupId == 3) {
				z.name = "冰川";
				z.description = "水分在这里被迅速冻结，要做好保暖措施哦！";
			}

			if (z.type == 3 && z.groupId == 4) {
				z.name = "星空";
				z.description = "沙漠的夜晚是平静而美丽的。";
			}

			this.gameData.addBuff(z);
		}

		// The config's events are sorted once, after every shop entry is added.
		DisplayUtil.sortByValue(this.gameData.getConfig().getEvents());
		if (FileStore.fileIsEmpty("partyData")) {
			GameRequests.getParties(new PartyDataCallback(this));
		} else {
			LinkedTreeMap cached = (LinkedTreeMap) FileStore.fromJson(FileStore
					.readFile("partyData"));
			this.onPartiesLoaded(new ApiResponse(1, cached.get("data"),
					Long.valueOf(0L), Long.valueOf(0L)), Boolean.valueOf(false));
		}
	}

	/**
	 * Builds Stage records from the party table. It must run after actors and items are loaded,
	 * because "actors" ids go through getUnit and "award" ids go through getItem.
	 */
	protected final void onPartiesLoaded(ApiResponse response, Boolean save) {
		int i;
		if (save.booleanValue()) {
			FileStore.writeFile("partyData", response.raw);
		}

		Iterator records = ((ArrayList<LinkedTreeMap>) response.data).iterator();
		while (records.hasNext()) {
			LinkedTreeMap rec = (LinkedTreeMap) records.next();
			Stage party = new Stage();
			party.id = Integer.parseInt(rec.get("id").toString());
			party.stars = Integer.parseInt(rec.get("type").toString());
			party.title = rec.get("name").toString();
			party.code = rec.get("lvrange").toString();

			String heroes = rec.get("actors").toString();
			String[] rewards = heroes.split("\\|");
			int i1 = 0;
			party.rewards = new ArrayList();

			// Each pipe-separated actor id is resolved to its Hero and kept in rewards in the
			// listed order.
			for (; i1 < rewards.length; ++i1) {
				int reward = Integer.parseInt(rewards[i1]);
				Hero rewardRec = this.host.data.getUnit(reward);
				party.rewards.add(rewardRec);
			}

			String awardList = rec.get("award").toString();
			String[] enemies = awardList.split("\\|");

			i = 0;
			party.enemies = new ArrayList();
			// An award entry is id-count or id-count-order. "5-3" sets count 3 and the default
			// order 100, while "7-2-4" sets order 4. An entry without a dash throws
			// ArrayIndexOutOfBoundsException.
			for (; i < enemies.length; ++i) {
				String enemy = enemies[i];
				String[] enemyRec = enemy.split("-");
				int enemyId = Integer.parseInt(enemyRec[0]);
				int enemyQty = Integer.parseInt(enemyRec[1]);
				Skill award = this.host.data.getItem(enemyId);
				award.count = enemyQty;
				award.sortOrder = 100;
				if (enemyRec.length > 2) {
					award.sortOrder = Integer.parseInt(enemyRec[2]);
				}

				party.enemies.add(award);
			}

			this.gameData.addTrigger(party);
		}

		if (FileStore.fileIsEmpty("questData")) {
			GameRequests.getQuests(new QuestDataCallback(this));
		} else {
			LinkedTreeMap cached = (LinkedTreeMap) FileStore.fromJson(FileStore
					.readFile("questData"));
			this.onQuestsLoaded(new ApiResponse(1, cached.get("data"),
					Long.valueOf(0L), Long.valueOf(0L)), Boolean.valueOf(false));
		}
	}

	/**
	 * Builds Chapter records from the quest table; actions, awards and dialog lines are decoded
	 * from strings separated by pipes and dashes.
	 */
	protected final void onQuestsLoaded(ApiResponse response, Boolean save) {
		if (save.booleanValue()) {
			FileStore.writeFile("questData", response.raw);
		}

		Iterator records = ((ArrayList<LinkedTreeMap>) response.data).iterator();

		Skill entry;
		while (records.hasNext()) {
			LinkedTreeMap v = (LinkedTreeMap) records.next();
			Chapter rec = new Chapter();
			rec.id = Integer.parseInt(v.get("id").toString());
			rec.type = Integer.parseInt(v.get("type").toString());
			rec.icon = Integer.parseInt(v.get("icon").toString());
			rec.next = v.get("next").toString();
			rec.name = v.get("name").toString();
			rec.info = v.get("info").toString();

			String actions = v.get("action").toString();
			String[] actionList = actions.split("\\|");

			int i;
			// Each action needs at least three dash parts, read as left, top and right, so "1-2-3"
			// gives left 1, top 2 and right 3.
			for (i = 0; i < actionList.length; ++i) {
				String action = actionList[i];
				String[] range = action.split("-");
				Rect2 r = new Rect2();
				r.left = Integer.parseInt(range[0]);
				r.top = Integer.parseInt(range[1]);
				r.right = Integer.parseInt(range[2]);
				rec.actions.add(r);
			}

			String rewards = v.get("award").toString();
			String[] rewSpl = rewards.split("\\|");

			i = 0;
			// Award ids that getItem cannot resolve are skipped, so a chapter can hold fewer
			// awards than its string lists.
			for (; i < rewSpl.length; ++i) {
				String s = rewSpl[i];
				String[] pair = s.split("-");
				new Skill();
				entry = this.host.data.getItem(Integer.parseInt(pair[0]));
				if (entry != null) {
					entry.count = Integer.parseInt(pair[1]);
					rec.awards.add(entry);
				}
			}

			ArrayList dialogList = new ArrayList();
			String dialogText = v.get("dlg").toString();
			String[] voices = dialogText.split("\\|");
			i = 0;

			// Each dialog line is split on dashes into a string array; once every line is done,
			// the list is attached, the chapter is added and the loop exits.
			while (true) {
				if (i >= voices.length) {
					rec.dialogs = dialogList;
					this.gameData.addPlan(rec);
					break;
				}

				dialogText = voices[i];
				String[] voice = dialogText.split("-");
				dialogList.add(voice);
				++i;
			}
		}

		// Maps come last, because onMapsLoaded needs the parties loaded above.
		if (FileStore.fileIsEmpty("mapData")) {
			GameRequests.getMap(new MapDataCallback(this));
		} else {
			LinkedTreeMap cached = (LinkedTreeMap) FileStore.fromJson(FileStore
					.readFile("mapData"));
			this.onMapsLoaded(new ApiResponse(1, cached.get("data"),
					Long.valueOf(0L), Long.valueOf(0L)), Boolean.valueOf(false));
		}
	}

	/**
	 * Builds ItemInfo stages from the map table, links each stage to its party, and dispatches
	 * "complete" once every stage is added.
	 */
	protected final void onMapsLoaded(ApiResponse response, Boolean save) {
		if (save.booleanValue()) {
			FileStore.writeFile("mapData", response.raw);
		}

		Iterator records = ((ArrayList<LinkedTreeMap>) response.data).iterator();
		while (records.hasNext()) {
			LinkedTreeMap rec = (LinkedTreeMap) records.next();
			ItemInfo mapRec = new ItemInfo();
			mapRec.itemId = Integer.parseInt(rec.get("id").toString());
			mapRec.buyPrice = Integer.parseInt(rec.get("soul").toString());
			mapRec.itemName = rec.get("info").toString();
			mapRec.itemDesc = rec.get("name").toString();
			mapRec.sellPrice = Integer.parseInt(rec.get("icon").toString());
			mapRec.quality = Integer.parseInt(rec.get("lv").toString());
			mapRec.quantity = Integer.parseInt(rec.get("sceneid").toString());
			int partyId = Integer.parseInt(rec.get("party").toString());

			// The party id must match one that onPartiesLoaded added with addTrigger.
			Stage party = this.gameData.getTrigger(partyId);

			mapRec.icon = party;
			// Each stage gets its own new SaveState, which holds the party's units.
			mapRec.effect = new SaveState();
			mapRec.effect.currentSlot = 180;

			ArrayList skills = new ArrayList();			
			// Each party hero is looked up again by uniqueId and flagged isElite, and also isBoss
			// when its equipped value is 1; the unit from that lookup is the one placed in the
			// stage.
			for ( int i = 0; i < party.rewards.size();i++)
			{
				Hero hero =(Hero)party.rewards.get(i);
				Hero unit = this.host.data.getUnit(hero.uniqueId);
				unit.isElite = true;
				if (unit.equipped==1)
					unit.isBoss = true;
				skills.add(unit);
			}

			mapRec.effect.skills = skills;
			this.gameData.addStage(mapRec);
		}

		// This is the only dispatch of "complete"; a stop earlier in the chain, such as a failed
		// item reply, means no such event is sent.
		this.dispatch(new Event("complete"));
	}
}
