/*
 * Loads the current player's full state through a chain of server requests, where each reply's
 * callback object calls the next handler here. The chain runs player (creating one when needed),
 * land, actors, items, quests and letters, then the daily data, whose callback calls
 * applyPlayerState and dispatches "complete". Every step writes into the Player from
 * context.data.getCurrentUnit() and appends to what it already holds. The loading indicator shown
 * by requestLoad is hidden on a parameter error or once the quest list arrives.
 */
package com.telrotro.pata.scene;

import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.Account;
import com.telrotro.pata.assets.Chapter;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.FileStore;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.net.ApiResponse;

import java.util.ArrayList;
import java.util.Collections;

public final class GameDataLoader extends SceneBase{
	private SceneManager context = null;
	private ResponseParser factory = null;
	
	public GameDataLoader(SceneManager context, ResponseParser factory){
		this.context = context;
		this.factory = factory;
	}
	
	/**
	 * Entry point: shows the loading indicator and asks for the player; StartCallback routes the
	 * reply to onLoginResult.
	 */
	public final void requestLoad(){
		context.router.showLoading();
		GameRequests.getPlayer(new StartCallback(this));
	}
	
	/**
	 * Code 201 ends the load with a parameter-error tip. Codes 202 and 0 create a player named
	 * AppConfig.nickname and continue in onRetryResult, and code 1 loads the returned data. Any
	 * other code starts no further request and leaves the indicator shown.
	 */
	protected final void onLoginResult(ApiResponse response){
		if(response.code==201){
			context.router.hideLoading();
			context.router.addTip("参数错误！");
			return;
		}
		if(response.code==202||response.code==0){
		    GameRequests.createPlayer(AppConfig.nickname, new RetryCallback2(this));
		    return;
		}
		if(response.code==1){
			applyPlayerData(response);
		}
	}

	/**
	 * Handles codes 201 and 1 the same way as onLoginResult, but a reply of 202 or 0 here ends the
	 * chain with no second create.
	 */
	protected final void onRetryResult(ApiResponse response){
		if(response.code==201){
			context.router.hideLoading();
			context.router.addTip("参数错误！");
			return;
		}
		if(response.code==1){
			applyPlayerData(response);
		}
	}
	
	/**
	 * Fills the current player from the reply map, then requests land for AppConfig.playerId,
	 * which must parse as a long.
	 */
	private void applyPlayerData(ApiResponse response){
		Player player = context.data.getCurrentUnit();
		factory.parsePlayer((LinkedTreeMap)response.data, player);
		
		GameRequests.getLand(Long.parseLong(AppConfig.playerId), new PitCallback(this));
	}
	
	/**
	 * Each pit string becomes an Item tagged with its list index and is appended to pits. The
	 * "bg" value then selects the background.
	 */
	protected final void onPitList(ApiResponse response){
		String data;
		Item drop;
		ArrayList list = (ArrayList)response.getValue("pit");
		for(int i=0; i<list.size(); i++){
			data = (String)list.get(i);
			drop = factory.parseDropInfo(data, i);
			context.data.getCurrentUnit().pits.addHistory(drop);
		}
		
		int bgId = Integer.parseInt(response.getValue("bg").toString());
		context.data.assignTier(bgId, context.data.getCurrentUnit());
		
		GameRequests.getActor(Long.parseLong(AppConfig.playerId), new BgCallback(this));
	}
	
	/**
	 * Each actor map becomes a Hero that is both registered in the shared data and added to the
	 * current player's config, which applyPlayerState later searches by id.
	 */
	protected final void onItemList(ApiResponse response){
		ArrayList list = (ArrayList)response.data;
		Hero actor;
		LinkedTreeMap map;
		for(int i=0; i<list.size(); i++){
			map = (LinkedTreeMap)list.get(i);
			actor = factory.parseActor(map);
			
			context.data.addUnit(actor);
			context.data.getCurrentUnit().config.add(actor);
		}
		
		GameRequests.getItemList(new ItemCallback(this));
	}
	
	/**
	 * Each parsed Skill goes into the player's bag, where applyPlayerState and crafting later look
	 * items up.
	 */
	protected final void onEquipList(ApiResponse response){
		ArrayList list = (ArrayList)response.data;
		Skill actor;
		LinkedTreeMap map;
		for(int i=0; i<list.size(); i++){
			map = (LinkedTreeMap)list.get(i);
			actor = factory.parseItem(map);
			context.data.getCurrentUnit().bag.addConsumable(actor);
		}
		
		GameRequests.getQuestList(new EquipCallback(this));
	}
	
	/**
	 * Rebuilds the player's three battle heroes and three battle items from the title, a
	 * dash-separated id list: positions 0 to 2 hold hero ids and positions from 3 on hold item
	 * ids. For "12-0-7-30" the heroes are hero 12, none and hero 7, and the first item is item 30.
	 * Zero and empty segments leave their slot null, an empty title leaves both arrays all null,
	 * and a nonzero seventh segment would index past loseList.
	 */
	final void applyPlayerState(){
		Player player = context.data.getCurrentUnit();
		
		String title = player.title;
		Hero[] winList = new Hero[3];
		Skill[] loseList = new Skill[3];
		
		Skill t;
		String[] stringMap;
		if(title.length()>0){
			stringMap = title.split("-");
			int index;
			for(int i=0; i<stringMap.length; i++){
				if(stringMap[i].length()>0){
					index = Integer.parseInt(stringMap[i]);
					if(index!=0){
						if(i>=3){
							t = player.bag.findConsumable(index);
							loseList[i-3] = t;
						}else{
							Hero h = player.config.findHero(index);
							winList[i] = h;
						}
					}
				}
			}
		}
		player.battleItems = loseList;
		player.battleHeroes = winList;
	}
	
	/**
	 * Adds each chapter's progress to the player's quests, then hides the loading indicator before
	 * the last two requests, so the letters and daily data load without it.
	 */
	protected final void onRecordList(ApiResponse response){
		ArrayList list = (ArrayList)response.data;
		Chapter chapter;
		LinkedTreeMap map;
		for(int i=0; i<list.size(); i++){
			map = (LinkedTreeMap)list.get(i);
			chapter = factory.parseChapterProgress(map);
			
			context.data.getCurrentUnit().quests.addMember(chapter);
		}
		
		context.router.hideLoading();
		
		GameRequests.getLetters(new RecordCallback(this));
	}
	
	/**
	 * Turns each mail map into an Account, keeps at most 50 after sorting, then sets read state
	 * from the locally saved letter file before requesting the daily data.
	 */
	protected final void onMailList(ApiResponse response){
		ArrayList list = (ArrayList)response.data;
		Account player;
		LinkedTreeMap map;
		for(int i=0; i<list.size(); i++){
			player = new Account();
			map = (LinkedTreeMap)list.get(i);
			player.coins = Long.parseLong(map.get("id").toString());
			player.experience = Long.parseLong(map.get("fid").toString());
			player.rank = Integer.parseInt(map.get("type").toString());
			player.token = map.get("info").toString();
			player.nickname = map.get("name").toString();
			player.lastLogin = Long.parseLong(map.get("time").toString());
			
			context.data.getCurrentUnit().friends.add(player);
		}
		
		// Sorts by time and reverses that order; the loop then drops every entry past index 49, so
		// 53 mails leave the first 50.
		DisplayUtil.sortByTime(context.data.getCurrentUnit().friends);
		Collections.reverse(context.data.getCurrentUnit().friends);
		while(context.data.getCurrentUnit().friends.size()>50){
			context.data.getCurrentUnit().friends.remove(50);
		}
		
		//已读邮件
		String letter = FileStore.readFile("letter");
		LinkedTreeMap config;
		if(letter.length()>0){
			config = (LinkedTreeMap)FileStore.fromJson(letter);
			list = (ArrayList)config.get("list");
			String name;
			Long senderId;
			Boolean isRead;
			for(int i=0; i<list.size(); i++){
				map = (LinkedTreeMap)list.get(i);
				name = map.get("id").toString();
				// A saved id is a mail id followed by two more characters, so "12301" matches the
				// Account whose coins value is 123.
				senderId = Long.parseLong(name.substring(0, name.length()-2));
				isRead = Boolean.valueOf(map.get("isRead").toString());
				
				for(int j=0; j<context.data.getCurrentUnit().friends.size(); j++){
					player = (Account)context.data.getCurrentUnit().friends.get(j);
					// Every account with that id takes the saved isRead flag in its vip field;
					// accounts with no saved entry are left unchanged.
					if(player.coins.equals(senderId))
						player.vip = isRead;
				}
			}
		}
		GameRequests.getDay(new MailCallback(this));
	}
}
