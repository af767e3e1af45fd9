/*
 * Holds the loaded game data and hands it out. initData builds a GameConfig, takes its gameState
 * as the current player and dispatches complete; most other methods forward to that config's
 * collections, so initData or reset must run first while dataRoot is still null. Three PlayerLists
 * track march, reserve and pending players. buildFormation fills a 3-by-2 Skill grid from rule
 * strings picked by the server date, a seed and a number. reset swaps in a fresh config and player
 * and clears global AppConfig session state.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.Event;
import com.telrotro.engine.events.EventDispatcher;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.ActorRecord;
import com.telrotro.pata.assets.Character;
import com.telrotro.pata.assets.Chapter;
import com.telrotro.pata.assets.EventLog;
import com.telrotro.pata.assets.Gear;
import com.telrotro.pata.assets.GameConfig;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Member;
import com.telrotro.pata.assets.Party;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.PlayerList;
import com.telrotro.pata.assets.Render;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.assets.Slots;
import com.telrotro.pata.assets.Stage;
import com.telrotro.pata.battle.GameClock;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class DataManager extends EventDispatcher {
	private GameConfig dataRoot = null;
	public Boolean ready = false;
	public ArrayList activeList = new ArrayList();
	public ArrayList cachedList = new ArrayList();
	/**
	 * The three queues are created in the constructor, and reset leaves them as they are, so they
	 * keep their players across a data reset.
	 */
	private PlayerList marchQueue = null;
	
	private Player currentUnit = null;
	private PlayerList reserveQueue = null;
	private PlayerList pendingQueue = null;
	
	public final Item getSlot(int i1) {
		return dataRoot.resources.findItem(i1);
	}
	
	public DataManager() {
		super();
		this.marchQueue = new PlayerList();
		this.reserveQueue = new PlayerList();
		this.pendingQueue = new PlayerList();
	}
	
	/**
	 * Replaces any earlier config; complete is dispatched last so that listeners already see the
	 * new currentUnit.
	 */
	public final void initData() {
		this.dataRoot = new GameConfig();
		this.currentUnit = this.dataRoot.gameState;
		this.dispatch(new Event("complete"));
	}
	
	/**
	 * Tiers 1 to 4 give layerThree with count 3, layerTwo with 1, shop with 2 and layerFour with
	 * 4; other values leave p1.shop unchanged. The Slots object is shared with the config, so its
	 * new count shows through every player holding it.
	 */
	public final void assignTier(int i1, Player p1) {
		if (i1 == 1) {
			p1.shop = this.dataRoot.layerThree;
			p1.shop.count = 3;
		}
		
		if (i1 == 2) {
			p1.shop = this.dataRoot.layerTwo;
			p1.shop.count = 1;
		}
		
		if (i1 == 3) {
			p1.shop = this.dataRoot.shop;
			p1.shop.count = 2;
		}
		
		if (i1 == 4) {
			p1.shop = this.dataRoot.layerFour;
			p1.shop.count = 4;
		}
	}

	public final void addUnitRecord(Hero h1) {
		this.dataRoot.settings.registerHero(h1);
	}
	
	public final void addStage(ItemInfo a1) {
		this.dataRoot.events.add(a1);
	}
	
	public final void addSlot(Item i1) {
		this.dataRoot.resources.addOrUpdate(i1);
	}
	
	public final void addItem(Skill h1) {
		this.dataRoot.bag.addOrMergeConsumable(h1);
	}
	
	public final void addSkill(Gear g1) {
		this.dataRoot.settings.addGear(g1);
	}
	
	public final void addTrigger(Stage s1) {
		this.dataRoot.inventory.addStage(s1);
	}
	
	public final void enqueueUnit(Player p1) {
		this.marchQueue.addPlayer(p1);
	}
	
	public final void addPlan(Chapter c1) {
		this.dataRoot.waveManager.addMember(c1);
	}
	
	public final void addBuff(Member m1) {
		this.dataRoot.map.addEvent(m1);
	}
	
	public final void addRecord(ActorRecord a1) {
		this.dataRoot.settings.addRecord(a1);
	}
	
	/**
	 * Builds the grid one row per rule string. Each string has the form "id-count|id-count", so
	 * "12-3|7-1" gives skill 12 with count 3 and skill 7 with count 1, and count is written onto
	 * the object that getItem returns. A string lacking '|' or '-' makes the array indexing throw,
	 * and a non-numeric part makes parseInt throw.
	 */
	public final Skill[][] buildFormation(Long l1, int i1) {
		Skill[][] s1 = new Skill[3][2];
		
		// The date comes from GameClock.currentTime, so the offset from setServerTime decides the
		// day.
		Calendar now = Calendar.getInstance();
		now.setTime(new Date(GameClock.currentTime()));
		int day =  now.get(Calendar.DAY_OF_MONTH);
		// DAY_OF_WEEK counts Sunday as 1, so weekday is 0 for Sunday; Tuesday gives 2 and takes
		// the even branch.
		int weekday = now.get(Calendar.DAY_OF_WEEK) - 1;
		
		int l2 = DisplayUtil.digitalRoot(String.valueOf(day));
		DisplayUtil.digitalRoot(String.valueOf(l1));
		
		// The seed l1 plus the day value l2 goes through digitalRoot as a string, and the result
		// indexes every rule array, so it must be within their bounds.
		int l4 = DisplayUtil.digitalRoot(""+ (l1 + l2));
		
		
		String s2 = "";
		String s3 = "";
		String s4 = "";
		
		// The i1 bands are below 20, 20 to 60, and above 60; the lowest band reads the ally, gift
		// and trade rules on both branches, while the other two bands differ between even and odd
		// weekdays.
		if (weekday%2 == 0) {
			if (i1 < 20) {
				s2 = this.dataRoot.allyRules[l4];
				s3 = this.dataRoot.giftRules[l4];
				s4 = this.dataRoot.tradeRules[l4];
			}
			
			if (i1 >= 20 && i1 <= 60) {
				s2 = this.dataRoot.siegeRules[l4];
				s3 = this.dataRoot.allyRules[l4];
				s4 = this.dataRoot.tradeRules[l4];
			}
			
			if (i1 > 60) {
				s2 = this.dataRoot.routeRules[l4];
				s3 = this.dataRoot.siegeRules[l4];
				s4 = this.dataRoot.allyRules[l4];
			}
		} else {
			if (i1 < 20) {
				s2 = this.dataRoot.allyRules[l4];
				s3 = this.dataRoot.giftRules[l4];
				s4 = this.dataRoot.tradeRules[l4];
			}
			
			if (i1 >= 20 && i1 <= 60) {
				s2 = this.dataRoot.battleRules[l4];
				s3 = this.dataRoot.allyRules[l4];
				s4 = this.dataRoot.giftRules[l4];
			}
			
			if (i1 > 60) {
				s2 = this.dataRoot.routeRules[l4];
				s3 = this.dataRoot.eventRules[l4];
				s4 = this.dataRoot.siegeRules[l4];
			}
		}
	
		// Row 0 comes from s2, row 1 from s3 and row 2 from s4, and each is parsed the same way.
		String[] s5 = (s2.split("\\|"));
		String[] s6 = s5[0].split("-");
		String[] s7 = s5[1].split("-");
		
		Skill h1 = this.getItem(Integer.parseInt(s6[0]));
		h1.count = Integer.parseInt(s6[1]);
		
		Skill h2 = this.getItem(Integer.parseInt(s7[0]));
		h2.count = Integer.parseInt(s7[1]);
		
		s1[0][0] = h1;
		s1[0][1] = h2;
		
		
		String[] s8 = (s3.split("\\|"));
		String[] s9 = s8[0].split("-");
		String[] s10 = s8[1].split("-");
		
		Skill h3 = this.getItem(Integer.parseInt(s9[0]));
		h3.count = Integer.parseInt(s9[1]);
		
		Skill h4 = this.getItem(Integer.parseInt(s10[0]));
		h4.count = Integer.parseInt(s10[1]);
		
		s1[1][0] = h3;
		s1[1][1] = h4;
		
		String[] s11 = (s4.split("\\|"));
		String[] s12 = s11[0].split("-");
		String[] s13 = s11[1].split("-");
		
		Skill h5 = this.getItem(Integer.parseInt(s12[0]));
		h5.count = Integer.parseInt(s12[1]);
		
		Skill h6 = this.getItem(Integer.parseInt(s13[0]));
		h6.count = Integer.parseInt(s13[1]);
		
		s1[2][0] = h5;
		s1[2][1] = h6;
		
		return s1;
	}
	
	public final Skill getItem(int i1) {
		return this.dataRoot.bag.findSkill(i1);
	}
	
	public final ArrayList getPendingList() {
		return this.pendingQueue.players;
	}
	
	public final void addUnit(Hero h1) {
		this.dataRoot.settings.add(h1);
	}
	
	public final void insertItem(Skill h1) {
		this.dataRoot.bag.addEquipment(h1);
	}
	
	public final void pushPending(Player p1) {
		this.pendingQueue.addPlayer(p1);
	}
	
	public final Character getSkillEntry(int i1) {
		// Indexes itemTemplates directly and returns the entry's copy(); an i1 outside the array
		// throws ArrayIndexOutOfBoundsException.
		return this.dataRoot.itemTemplates[i1].copy();
	}
	
	/**
	 * Returns the list inside marchQueue itself, so callers see later additions and can change it.
	 */
	public final ArrayList getMarchQueue() {
		return this.marchQueue.players;
	}
	
	public final void removeUnit(Hero h1) {
		this.dataRoot.settings.removeActor(h1.typeId);
	}
	
	/**
	 * Membership is looked up by p1.uid through findPlayer, not by the Player object passed in.
	 */
	public final Boolean isInMarch(Player p1) {
		return (this.marchQueue.findPlayer(p1.uid) != null) ? true: false;
	}
	
	public final Player getCurrentUnit() {
		return this.currentUnit;
	}
	
	public final Render getBuffEntry(int i1) {
		return this.dataRoot.unitTemplates[i1].copy();
	}
	
	public final void reserveUnit(Player p1) {
		this.reserveQueue.addPlayer(p1);
	}
	
	public final EventLog getConfig() {
		return this.dataRoot.map;
	}
	
	public final Gear getRecord(int i1) {
		return this.dataRoot.settings.getGear(i1);
	}
	
	public final Boolean isReserved(Player p1) {
		return (this.reserveQueue.findPlayer(p1.uid) != null) ? true : false;
	}
	
	public final ActorRecord getRecordById(int i1) {
		return this.dataRoot.settings.getRecord(i1);
	}
	
	public final ArrayList getStages() {
		return this.dataRoot.events;
	}
	
	public final Chapter getPlan(int i1) {
		return this.dataRoot.waveManager.findMember(i1);
	}
	
	/**
	 * ArrayList.clone is shallow: the list is new, but its elements are the same equipment
	 * objects.
	 */
	public final ArrayList copyItems() {
		return (ArrayList)(this.dataRoot.bag.getEquipment().clone());
	}
	
	public final Stage getTrigger(int i1) {
		return this.dataRoot.inventory.findStage(i1);
	}
	
	/**
	 * Returns the config's own array, so writes through it change the config; getGrid does the
	 * same.
	 */
	public final int[] getWeights() {
		return this.dataRoot.unlockOrder;
	}
	
	public final Hero getUnit(int i1) {
		return this.dataRoot.settings.getHero(i1);
	}
	
	public final int[][] getGrid() {
		return this.dataRoot.itemThresholds;
	}
	
	public final void resetData() {
		this.dataRoot.applyStageTimes();
		GameConfig.reset();
	}
	
	/**
	 * Linear scan of events that returns the first ItemInfo with a matching itemId, or null when
	 * none matches or the list is empty.
	 */
	public final ItemInfo findStage(int i1) {
		Iterator<ItemInfo> iter = this.dataRoot.events.iterator();
		ItemInfo a1 = null;

		while (iter.hasNext()) {
			a1 = iter.next();
			if (a1.itemId == i1) {
				return a1;
			}
		}
		
		return null;
	}
	
	/**
	 * Clears in place, so a list obtained earlier from getPendingList becomes empty as well.
	 */
	public final void clearPending() {
		this.pendingQueue.players.clear();
	}
	
	/**
	 * Ids 1 to 10 each set a count on one config Slots and return it, so 7 gives layerEleven with
	 * count 5 and 10 gives layerFourteen with 3; any other id returns null.
	 */
	public final Slots getTier(int i1) {
		Slots t1 = null;
		if (i1 == 1) {
			this.dataRoot.layerFive.count = 1;
			t1 = this.dataRoot.layerFive;
		} else if (i1 == 2) {
			this.dataRoot.layerSix.count = 1;
			t1 = this.dataRoot.layerSix;
		} else if (i1 == 3) {
			this.dataRoot.layerSeven.count = 1;
			t1 = this.dataRoot.layerSeven;
		} else if (i1 == 4) {
			this.dataRoot.layerEight.count = 2;
			t1 = this.dataRoot.layerEight;
		} else if (i1 == 5) {
			this.dataRoot.layerNine.count = 2;
			t1 = this.dataRoot.layerNine;
		} else if (i1 == 6) {
			this.dataRoot.layerTen.count = 2;
			t1 = this.dataRoot.layerTen;
		} else if (i1 == 7) {
			this.dataRoot.layerEleven.count = 5;
			t1 = this.dataRoot.layerEleven;
		} else if (i1 == 8) {
			this.dataRoot.layerTwelve.count = 5;
			t1 = this.dataRoot.layerTwelve;
		} else if (i1 == 9) {
			this.dataRoot.layerThirteen.count = 5;
			t1 = this.dataRoot.layerThirteen;
		} else if (i1 == 10) {
			this.dataRoot.layerFourteen.count = 3;
			t1 = this.dataRoot.layerFourteen;
		}
		
		return t1;
	}
	
	public final void clearReserve() {
		this.reserveQueue.players.clear();
	}
	
	public final ArrayList getEvents() {
		return this.dataRoot.dialogList;
	}
	
	public final ArrayList getTasks() {
		return this.dataRoot.dialogListB;
	}
	
	/**
	 * Unlike initData, this dispatches no complete event, and the new config gets a fresh Player
	 * whose quests start as an empty Party.
	 */
	public final void reset() {
		AppConfig.playerId = "0";
		this.dataRoot = new GameConfig();
		this.dataRoot.gameState = new Player();
		this.currentUnit = this.dataRoot.gameState;
		this.currentUnit.quests = new Party();
		
		// StageManager is reset before its focus markers are cleared.
		StageManager.reset();
		StageManager.getInstance().clearSprites();
		
		// Global session state returns to logged-out values, with new empty unit and item lists
		// and a zero score.
		AppConfig.loggedIn = false;
		AppConfig.units = new ArrayList();
		AppConfig.items = new ArrayList();
		AppConfig.score = 0;
		AppConfig.tutorialDone = false;
	}
}
