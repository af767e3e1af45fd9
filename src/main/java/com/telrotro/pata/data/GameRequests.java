/*
 * Builds the game's remote calls. Each public method stores the caller's listener on one of nine
 * shared static request objects. It then packs its arguments into a string-keyed map and passes
 * that map, with a "Group.method" name, to the object's request method. Calls that have no
 * arguments pass null instead of a map. Several methods share the same request object, and that
 * object's listener field holds only one listener, so it is always the one set by the most recent
 * call that used the object.
 */
package com.telrotro.pata.data;

import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.Account;
import com.telrotro.pata.assets.Rect2;
import com.telrotro.pata.net.BaseResponseListener;
import com.telrotro.pata.net.BuyRequest;
import com.telrotro.pata.net.FriendRequest;
import com.telrotro.pata.net.LoginRequest;
import com.telrotro.pata.net.LogoutRequest;
import com.telrotro.pata.net.MailRequest;
import com.telrotro.pata.net.ProfileRequest;
import com.telrotro.pata.net.RankRequest;
import com.telrotro.pata.net.ShopRequest;
import com.telrotro.pata.net.SyncRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameRequests
{
	/**
	 * The field's type, not its name, decides which request class sends a call. For example,
	 * getShop goes through dataService, which is a LogoutRequest, and getPlayer goes through
	 * playerService, which is a MailRequest.
	 */
	private static BuyRequest landService = new BuyRequest();
	private static ProfileRequest userService = new ProfileRequest();
	private static LoginRequest actorService = new LoginRequest();
	private static SyncRequest itemService = new SyncRequest();
	private static MailRequest playerService = new MailRequest();
	private static FriendRequest questService = new FriendRequest();
	private static LogoutRequest dataService = new LogoutRequest();
	private static RankRequest mapService = new RankRequest();
	private static ShopRequest shopService = new ShopRequest();
	
	public static void getVersion(BaseResponseListener listener)
	{
		// Assigning the listener must come before request, or the call would run with whatever
		// listener an earlier method left on userService.
		userService.listener = listener;
		userService.request("GameUser.getVer", null);
	}
	
	public static void getPlayer(BaseResponseListener listener)
	{
		playerService.listener = listener;
		playerService.request("GamePlayer.get", null);
	}
	
	/**
	 * getShop through getQuests all use dataService with null arguments and differ only in the
	 * method name. Note that getParties sends GameData.getParty and getQuests sends
	 * GameData.getQuest.
	 */
	public static void getShop(BaseResponseListener listener)
	{
		dataService.listener = listener;
		dataService.request("GameData.getShop", null);
	}
	
	public static void getSuits(BaseResponseListener listener)
	{
		dataService.listener = listener;
		dataService.request("GameData.getSuits", null);
	}
	
	public static void getParts(BaseResponseListener listener)
	{
		dataService.listener = listener;
		dataService.request("GameData.getParts", null);
	}
	
	public static void getTowers(BaseResponseListener listener)
	{
		dataService.listener = listener;
		dataService.request("GameData.getTowers", null);
	}
	
	public static void getItems(BaseResponseListener listener)
	{
		dataService.listener = listener;
		dataService.request("GameData.getItems", null);
	}
	
	public static void getActors(BaseResponseListener listener)
	{
		dataService.listener = listener;
		dataService.request("GameData.getActors", null);
	}
	
	public static void getParties(BaseResponseListener listener)
	{
		dataService.listener = listener;
		dataService.request("GameData.getParty", null);
	}
	
	public static void getMap(BaseResponseListener listener)
	{
		dataService.listener = listener;
		dataService.request("GameData.getMap", null);
	}
	
	public static void getQuests(BaseResponseListener listener)
	{
		dataService.listener = listener;
		dataService.request("GameData.getQuest", null);
	}
	
	/**
	 * Goes through itemService, a SyncRequest. mixItem and sellItem share this object, so they
	 * share its listener slot.
	 */
	public static void getItemList(BaseResponseListener listener)
	{
		itemService.listener = listener;
		itemService.request("GameItem.get", null);
	}
	
	/**
	 * questService is a FriendRequest. finishQuest and saveQuestStep also use it.
	 */
	public static void getQuestList(BaseResponseListener listener)
	{
		questService.listener = listener;
		questService.request("GameQuest.get", null);
	}
	
	/**
	 * Sends the map {"name": name} with GameUser's sibling group GamePlayer.create, through the
	 * same playerService used by most player calls.
	 */
	public static void createPlayer(String name, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("name", name);
		playerService.request("GamePlayer.create", args);
	}
	
	/**
	 * The account and password go into the map as given. This shares userService with getVersion,
	 * sendMail and register.
	 */
	public static void login(String account, String password, BaseResponseListener listener)
	{
		userService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("account", account);
		args.put("password", password);
		userService.request("GameUser.login", args);
	}
	
	/**
	 * The mail text is sent under the key "info".
	 */
	public static void sendMail(String mail, BaseResponseListener listener)
	{
		userService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("info", mail);
		userService.request("GameUser.sendMail", args);
	}
	
	public static void register(String account, String password, BaseResponseListener listener)
	{
		userService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("account", account);
		args.put("password", password);
		userService.request("GameUser.register", args);
	}
	
	/**
	 * earnLand, upgradeLand, breakStone, buildTower and sellTower all send the same landid and put
	 * the caller's number under "index". buildTower and sellTower also add "towerid".
	 */
	public static void earnLand(int index, BaseResponseListener listener)
	{
		landService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		// land id
		args.put("landid", 1);
		args.put("index", index);
		landService.request("GameLand.earn", args);
	}
	
	public static void upgradeLand(int index, BaseResponseListener listener)
	{
		landService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		// land id
		args.put("landid", 1);
		args.put("index", index);
		landService.request("GameLand.upLv", args);
	}
	
	public static void getLetters(BaseResponseListener listener)
	{
		playerService.listener = listener;
		playerService.request("GamePlayer.getLetters", null);
	}
	
	public static void getRandomFriends(BaseResponseListener listener)
	{
		playerService.listener = listener;
		playerService.request("GamePlayer.getRandomFriends", null);
	}
	
	/**
	 * Both lists are put into the map as they are. How they are encoded is left to the request
	 * object.
	 */
	public static void saveBattleList(List actorIds, List itemIds, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("actorIds", actorIds);
		args.put("itemIds", itemIds);
		playerService.request("GamePlayer.saveBattleList", args);
	}
	
	public static void getFriends(BaseResponseListener listener)
	{
		playerService.listener = listener;
		playerService.request("GamePlayer.getFriends", null);
	}
	
	/**
	 * addFriend, confirmFriend and deleteFriend all send the other player's id under "fid".
	 * confirmFriend calls GamePlayer.sureAddFriend.
	 */
	public static void addFriend(Long playerId, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("fid", playerId);
		playerService.request("GamePlayer.addFriend", args);
	}
	
	public static void confirmFriend(Long playerId, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("fid", playerId);
		playerService.request("GamePlayer.sureAddFriend", args);
	}
	
	public static void deleteFriend(Long playerId, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("fid", playerId);
		playerService.request("GamePlayer.delFriend", args);
	}
	
	/**
	 * The letter id goes under "id", not "fid".
	 */
	public static void deleteLetter(Long letterId, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("id", letterId);
		playerService.request("GamePlayer.delLetter", args);
	}
	
	public static void getDay(BaseResponseListener listener)
	{
		playerService.listener = listener;
		playerService.request("GamePlayer.getDay", null);
	}
	
	/**
	 * playerId must not be null, because comparing it with 0 unboxes it.
	 */
	public static void getLand(Long playerId, BaseResponseListener listener)
	{
		landService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		// 0 stands for the current player
		args.put("fid", playerId == 0 ? Long.parseLong(AppConfig.playerId) : playerId);
		landService.request("GameLand.get", args);
	}
	
	public static void finishQuest(int questId, BaseResponseListener listener)
	{
		questService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("id", questId);
		questService.request("GameQuest.finishQuest", args);
	}
	
	/**
	 * Every element of steps must be a Rect2, or the cast in the loop throws ClassCastException.
	 * An empty list sends an empty step string.
	 */
	public static void saveQuestStep(int questId, ArrayList steps, BaseResponseListener listener)
	{
		questService.listener = listener;
		String s = "";
		Rect2 step;
		
		// A "|" goes before every element except the first. For example, two steps (left 1, top 2,
		// bottom 3) and (4, 5, 6) give "1-2-3|4-5-6".
		for (int i = 0; i < steps.size(); ++i)
		{
			step = (Rect2)steps.get(i);
			
			if (i != 0)
			{
				s += "|";
			}
			
			// Only left, top and bottom are sent, in that order.
			s += step.left + "-" + step.top + "-" + step.bottom;
		}
		
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("id", questId);
		args.put("step", s);
		questService.request("GameQuest.saveStep", args);
	}
	
	/**
	 * The partyId parameter is sent under the key "pointId".
	 */
	public static void doMapTask(int partyId, BaseResponseListener listener)
	{
		mapService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("pointId", partyId);
		mapService.request("GameMap.doTask", args);
	}
	
	public static void getOtherPlayer(Long playerId, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("fid", playerId);
		playerService.request("GamePlayer.getOther", args);
	}
	
	/**
	 * getActor, bornEgg, mixActor, sellActor and addExp all go through actorService, a
	 * LoginRequest.
	 */
	public static void getActor(Long playerId, BaseResponseListener listener)
	{
		actorService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("fid", playerId);
		actorService.request("GameActor.get", args);
	}
	
	public static void bornEgg(int actorId, BaseResponseListener listener)
	{
		actorService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("actorId", actorId);
		actorService.request("GameActor.bornEgg", args);
	}
	
	/**
	 * Parameters map to keys as follows: playerId to fid, houseClothIndex to itemId1,
	 * rowClothIndex to itemId2, houseCloth to item1Num, rowCloth to item2Num, and energy to happy.
	 */
	public static void tread(Long playerId, int houseClothIndex, int rowClothIndex, int houseCloth, int rowCloth, int energy, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("fid", playerId);
		args.put("itemId1", houseClothIndex);
		args.put("itemId2", rowClothIndex);
		args.put("item1Num", houseCloth);
		args.put("item2Num", rowCloth);
		args.put("happy", energy);
		playerService.request("GamePlayer.tread", args);
	}
	
	/**
	 * Parameters map to keys as follows: mailId to partyId, scoreWeight to itemList, score to
	 * usedItemList, and nPower0 to win.
	 */
	public static void battle(Long playerId, int mailId, ArrayList scoreWeight, ArrayList score, int nPower0, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("fid", playerId);
		args.put("partyId", mailId);
		args.put("itemList", scoreWeight);
		args.put("usedItemList", score);
		args.put("win", nPower0);
		playerService.request("GamePlayer.battle", args);
	}
	
	public static void mixItem(int itemId, BaseResponseListener listener)
	{
		itemService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("id", itemId);
		itemService.request("GameItem.mix", args);
	}
	
	public static void breakStone(int individualId, BaseResponseListener listener)
	{
		landService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		// land id
		args.put("landid", 1);
		args.put("index", individualId);
		landService.request("GameLand.breakStone", args);
	}
	
	public static void buildTower(int individualId, int towerType, BaseResponseListener listener)
	{
		landService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		// land id
		args.put("landid", 1);
		args.put("index", individualId);
		args.put("towerid", towerType);
		landService.request("GameLand.build", args);
	}
	
	/**
	 * The energy parameter is sent under the key "itemId".
	 */
	public static void mixActor(int actorId, int actorId2, int energy, BaseResponseListener listener)
	{
		actorService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("actorIdA", actorId);
		args.put("actorIdB", actorId2);
		args.put("itemId", energy);
		actorService.request("GameActor.mix", args);
	}
	
	/**
	 * Sends the item id together with the count num.
	 */
	public static void sellItem(int itemId, int num, BaseResponseListener listener)
	{
		itemService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("id", itemId);
		args.put("num", num);
		itemService.request("GameItem.sell", args);
	}
	
	/**
	 * wordsIndex is sent under "itemid" and the target id under "fid".
	 */
	public static void sendGift(int wordsIndex, Long id, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("fid", id);
		args.put("itemid", wordsIndex);
		playerService.request("GamePlayer.sendGift", args);
	}
	
	public static void sellTower(int individualId, int towerType, BaseResponseListener listener)
	{
		landService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		// land id
		args.put("landid", 1);
		args.put("index", individualId);
		args.put("towerid", towerType);
		landService.request("GameLand.sell", args);
	}
	
	/**
	 * The itemId parameter is sent under the key "actorId".
	 */
	public static void sellActor(int itemId, BaseResponseListener listener)
	{
		actorService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("actorId", itemId);
		actorService.request("GameActor.sell", args);
	}
	
	/**
	 * Reads three fields of account: experience becomes fid, token becomes info, and rank becomes
	 * type. account must not be null.
	 */
	public static void sendLetter(Account account, BaseResponseListener listener)
	{
		playerService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("fid", account.experience);
		args.put("info", account.token);
		args.put("type", account.rank);
		playerService.request("GamePlayer.sendLetter", args);
	}
	
	/**
	 * The two-dimensional array is put into the map unchanged.
	 */
	public static void addExp(Integer[][] actors, BaseResponseListener listener)
	{
		actorService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("actors", actors);
		actorService.request("GameActor.addExp", args);
	}
	
	/**
	 * This is the only method that uses shopService. It sends the item id together with the same
	 * landid that the land calls use.
	 */
	public static void buyShopItem(int itemId, BaseResponseListener listener)
	{
		shopService.listener = listener;
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("id", itemId);
		// land id
		args.put("landid", 1);
		shopService.request("GameShop.buy", args);
	}
}
