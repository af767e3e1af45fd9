package com.telrotro.pata.scene2;

import com.telrotro.engine.GameView;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.Account;
import com.telrotro.pata.assets.Chapter;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Member;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Rect2;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.assets.Stage;
import com.telrotro.pata.battle2.ChallengeMenu;
import com.telrotro.pata.battle2.FriendPanel;
import com.telrotro.pata.battle2.GiftScene;
import com.telrotro.pata.battle2.LetterPanel;
import com.telrotro.pata.battle2.QuestListPanel;
import com.telrotro.pata.battle2.QuestPanel;
import com.telrotro.pata.battle2.ShopListPanel;
import com.telrotro.pata.battle2.SoulMergePanel;
import com.telrotro.pata.battle2.TradePanel;
import com.telrotro.pata.battle2.UpgradePanel;
import com.telrotro.pata.data.FileStore;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.event.EventNames;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.scene.EggSellDialog;
import com.telrotro.pata.scene.GameScene;
import com.telrotro.pata.scene.LevelSetupBuilder;
import com.telrotro.pata.scene.ResponseParser;
import com.telrotro.pata.scene.TradeScene;
import com.telrotro.pata.ui.HomeDownBarScreen;
import com.telrotro.pata.ui.HomeScene;
import com.telrotro.pata.ui.HomeScreen;
import com.telrotro.pata.ui.LetterDialog;
import com.telrotro.pata.ui.MixHomePanel;
import com.telrotro.pata.ui.QuestDetailScreen;
import com.telrotro.pata.ui.QuestScreen;
import com.telrotro.pata.ui.ShopScreen;
import com.telrotro.pata.ui.TreadSelectBoard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The home scene: the player's own home, or the home of the player being visited. The board and
 * the top and bottom bars are built and wired here with every panel the bars open; the panels'
 * events become server requests, and the replies come back to the methods below.
 */
public final class TownScene extends BaseScene {
	// Event types, compared by reference: senders and listeners must use these constants.
	public static final String friendEvent			= "friendEvent";
	public static final String backHomeEvent		= "backHomeEvent";
	public static final String letterEvent			= "letterEvent";
	public static final String giftEvent			= "giftEvent";
	public static final String deleteEvent			= "deleteEvent";
	public static final String addFriendEvent		= "addFriendEvent";
	public static final String treadEvent			= "treadEvent";
	public static final String sellWidgetEvent		= "sellWidgetEvent";
	public static final String questEvent			= "questEvent";
	public static final String mixEvent				= "mixEvent";
	public static final String friendBattleEvent	= "friendBattleEvent";
	public static final String taskEvent			= "taskEvent";
	public static final String mapEvent				= "mapEvent";
	public static final String actorEvent			= "actorEvent";
	public static final String itemEvent			= "itemEvent";
	public static final String battleEvent			= "battleEvent";
	public static final String shopEvent			= "shopEvent";
	public static final String soundOnEvent			= "soundOnEvent";
	public static final String soundOffEvent		= "soundOffEvent";
	public static final String outEvent				= "outEvent";
	public static final String refreshPlayerEvent	= "refreshPlayerEvent";
	public static final String searchPlayerEvent	= "searchPlayerEvent";
	public static final String closeBattleEvent		= "closeBattleEvent";
	public static final String requestType			= "requestType";
	/** The same literal as BaseScene.titleScene, so SceneManager matches it. */
	public static final String TITLE_SCREEN			= "SceneTitle";

	// Home view: top bar, bottom bar and the board.
	UpgradePanel		mapPanel = null;
	private FriendPanel	downBar = null;
	GameScene			townController = null;
	// Panels the bars open.
	private ChallengeMenu	homeMenu = null;
	EggSellDialog		actorController = null;
	private TradeScene	itemScene = null;
	private ShopListPanel	shopPanel = null;
	SoulMergePanel		friendPanel = null;
	QuestListPanel		questPanel = null;
	private QuestPanel	questDetail = null;
	GiftScene			letterPanel = null;
	LetterPanel			friendListPanel = null;
	TradePanel			actorPanel = null;

	// What a pending request needs when its reply arrives.
	private Skill[][]	recipes = null;
	private Skill[]		tradeRow = null;
	private Skill		mixStone = null;
	private Chapter		quest = null;

	public TownScene(GameView view, SceneManager manager, Player home) {
		super(view, manager);

		this.mapPanel = new UpgradePanel(new HomeScene(resources.scene), resources);
		this.downBar = new FriendPanel(new HomeDownBarScreen(resources.scene), resources);
		this.townController = new GameScene(resources, shake, pulse, downBar, mapPanel);
		pulse.addListener(0, downBar);
		pulse.addListener(0, mapPanel);

		this.homeMenu = new ChallengeMenu(new HomeScreen(resources.scene), resources);
		this.actorController = new EggSellDialog(pulse, cardSet, resources, homeMenu);
		this.itemScene = new TradeScene(pulse, resources);
		this.shopPanel = new ShopListPanel(new ShopScreen(resources.scene), cardSet, resources, player);
		this.friendPanel = new SoulMergePanel(new MixHomePanel(resources.scene), resources, cardSet);
		this.questPanel = new QuestListPanel(new QuestScreen(resources.scene), resources);
		this.questDetail = new QuestPanel(new QuestDetailScreen(resources.scene), resources);
		this.letterPanel = new GiftScene(new com.telrotro.pata.ui.FriendPanel(resources.scene), resources);
		this.friendListPanel = new LetterPanel(new LetterDialog(resources.scene), resources);
		this.actorPanel = new TradePanel(new TreadSelectBoard(resources.scene), resources);

		mapPanel.getEvents().addListener(soundOnEvent, new MainSoundOnListener(this));
		mapPanel.getEvents().addListener(soundOffEvent, new MainSoundOffListener(this));
		mapPanel.getEvents().addListener(outEvent, new CheckLoginAction(this));

		downBar.getEvents().addListener(taskEvent, new ShowUnlockIconsAction(this));
		downBar.getEvents().addListener(questEvent, new ShowQuestPanelAction(this));
		downBar.getEvents().addListener(mixEvent, new ShowFriendPanelAction(this));
		downBar.getEvents().addListener(friendEvent, new ShowLetterPanelAction(this));
		downBar.getEvents().addListener(giftEvent, new MainOpenListener(this));
		downBar.getEvents().addListener(letterEvent, new MainResumeListener(this));
		downBar.getEvents().addListener(deleteEvent, new MainBackListener(this));
		downBar.getEvents().addListener(addFriendEvent, new MainExitListener(this));
		downBar.getEvents().addListener(treadEvent, new ShowActorPanelAction(this));
		downBar.getEvents().addListener(friendBattleEvent, new MainPauseListener(this));
		downBar.getEvents().addListener(backHomeEvent, new ChangeHandler(this));
		downBar.getEvents().addListener(mapEvent, new UpdateHandler(this));

		homeMenu.getEvents().addListener(actorEvent, new PauseHandler(this));
		homeMenu.getEvents().addListener(itemEvent, new ShowHandler(this));
		homeMenu.getEvents().addListener(battleEvent, new EventHandler(this));
		homeMenu.getEvents().addListener(shopEvent, new StartHandler(this));
		homeMenu.getEvents().addListener("close", new RefreshTownAction(this));

		actorController.addListener("close", new CommitHandler(this));
		actorController.addListener(closeBattleEvent, new SaveHandler(this));
		actorController.addListener("back", new MainResetListener(this));
		actorController.addListener("sellActor", new RefreshStateHandler(this));
		actorController.addListener("bornEgg", new LoadHandler(this));

		itemScene.bindListeners();
		itemScene.addListener("close", new ExitHandler(this));
		itemScene.addListener("back", new ResetAction(this));
		itemScene.addListener("mixItem", new ClearHandler(this));
		itemScene.addListener("sell", new DelegateHandler(this));

		shopPanel.getEvents().addListener("buy", new ForwardHandler(this));
		shopPanel.getEvents().addListener("back", new ContinueHandler(this));
		shopPanel.getEvents().addListener("close", new RefreshTownAction(this));

		friendPanel.getEvents().addListener(SoulMergePanel.MIX_TYPE, new RelayHandler(this));
		friendPanel.getEvents().addListener("close", new MainToggleListener(this));

		questPanel.getEvents().addListener(EventNames.QUEST_SELECTED, new ToggleHandler(this));
		questPanel.getEvents().addListener("close", new MainRestartListener(this));
		questDetail.getEvents().addListener(EventNames.QUEST_ACTION, new DispatchHandler(this));
		questDetail.getEvents().addListener("back", new CloseHandler(this));
		questDetail.getEvents().addListener("close", new MainSelectListener(this));

		letterPanel.getEvents().addListener(refreshPlayerEvent, new TriggerHandler(this));
		letterPanel.getEvents().addListener(searchPlayerEvent, new IdSelectHandler(this));
		letterPanel.getEvents().addListener("readLetter", new IndexSelectHandler(this));
		letterPanel.getEvents().addListener("meetFriend", new ItemSelectHandler(this));
		letterPanel.getEvents().addListener("sendGift", new HandleSelectHandler(this));
		letterPanel.getEvents().addListener("close", new RestartHandler(this));

		friendListPanel.getEvents().addListener("addFriend", new ObjectUpdateHandler(this));
		friendListPanel.getEvents().addListener("delLetter", new IdUpdateHandler(this));

		actorPanel.getEvents().addListener("tread", new IndexUpdateHandler(this));
		actorPanel.getEvents().addListener("close", new MainAccessListener(this));

		// A pit that paid out changed the bag.
		townController.addListener("change", new MainRefreshListener(this));

		mapPanel.bindListeners();
		downBar.bindButtons();
		loadMergeHeroes();
		// Today's three trades with the visited player.
		if (!isHome()) {
			this.recipes = resources.data.buildFormation(home.uid, home.rank);
			actorPanel.setRecipes(recipes);
		}
	}

	@Override
	public void start() {
		super.start();
		new TimerStarter(1000, new EnterTownAction(this));
	}

	@Override
	public void dispose() {
		townController.reset();
		mapPanel.update();
		downBar.update();
		actorController.release();
		itemScene.dispose();
		super.dispose();
	}

	/**
	 * True on the player's own home, false while visiting.
	 */
	private Boolean isHome() {
		return resources.getPlayer() == resources.data.getCurrentUnit();
	}

	/**
	 * The own home loads the friend list once per login before the game starts; ListLoadCallback
	 * then calls startGame.
	 */
	final void enterTown() {
		if (isHome() && !resources.data.ready) {
			resources.router.showLoading();
			GameRequests.getFriends(new ListLoadCallback(this));
		} else {
			startGame();
		}
	}

	final void startGame() {
		refreshPanels();
		SoundManager.getInstance().playMusic(4, true);
		if (isHome())
			townController.showStageHint();
		else
			StageManager.getInstance().advanceProgress(10, 0, 1);
	}

	/**
	 * Saves the sound switch of the top bar in the "system" file that the title screen reads.
	 */
	static void saveSoundSetting(boolean soundOn) {
		SoundManager.getInstance().soundEnabled = soundOn;
		if (!soundOn)
			SoundManager.getInstance().stopMusic();
		Map setting = new HashMap();
		setting.put("sound", soundOn);
		FileStore.writeFile("system", FileStore.toJson(setting));
	}

	/**
	 * Hides both bars and stops the board's touches before a panel opens over the home.
	 */
	final void hideBattlePanels() {
		mapPanel.fadeOutPanel();
		downBar.showPanel(true);
		townController.unregisterTouchHandlers();
	}

	/**
	 * Brings the home view back when a panel closes: the top bar with fresh stats, the bottom bar
	 * for the own home or for a friend or stranger, and the board's touches.
	 */
	final void refreshPanels() {
		mapPanel.fadeInPanel();
		mapPanel.updateStats();
		if (isHome())
			downBar.refreshAll();
		else
			downBar.layoutButtons(!resources.data.getMarchQueue().contains(resources.getPlayer()), false);
		townController.unregisterTouchHandlers();
		townController.registerTouchHandlers();
	}

	/**
	 * The heroes may have changed: they are spawned again in the town and listed again for soul
	 * merge before the home view comes back.
	 */
	final void refreshTown() {
		townController.restart();
		loadMergeHeroes();
		refreshPanels();
	}

	/**
	 * The barracks or the battle list closed.
	 */
	final void toMine() {
		actorController.pause();
		refreshTown();
	}

	/**
	 * Back from a panel to the home menu.
	 */
	final void reset() {
		pulse.addListener(0, homeMenu);
		homeMenu.slideOut();
	}

	/**
	 * The bottom bar's Task button opens the home menu.
	 */
	final void showUnlockIcons() {
		hideBattlePanels();
		pulse.addListener(0, homeMenu);
		homeMenu.slideIn();
		homeMenu.updateLocks();
	}

	/**
	 * The home menu's Soldier button opens the barracks.
	 */
	final void openActorPanel() {
		actorController.bindListeners();
		actorController.show();
	}

	/**
	 * The home menu's Battle button opens the battle list.
	 */
	final void showBattleResult(Event e) {
		actorController.bindListeners();
		actorController.showEggs();
	}

	/**
	 * The home menu's Item button opens the bag.
	 */
	final void showBoard() {
		itemScene.show();
	}

	/**
	 * The home menu's Shop button opens the shop.
	 */
	final void doHover() {
		pulse.addListener(0, shopPanel);
		shopPanel.load();
	}

	/**
	 * Back from a quest to the quest list.
	 */
	final void openQuestPanel() {
		pulse.addListener(0, questPanel);
		questPanel.show();
	}

	/**
	 * Shows the quest picked in the quest list.
	 */
	final void toggleNpire(Event e) {
		pulse.addListener(0, questDetail);
		questDetail.show((Chapter) e.data);
		questDetail.initListeners();
	}

	/**
	 * The bottom bar's Gift button opens the friend panel on the bag, to pick a gift.
	 */
	final void openFriendList() {
		hideBattlePanels();
		pulse.addListener(0, letterPanel);
		letterPanel.open();
		letterPanel.showSkills();
	}

	/**
	 * The bottom bar's Map button opens the task map.
	 */
	final void hoverMap() {
		resources.openScreen(analysisScene);
	}

	/**
	 * Back from a visit to the player's own home.
	 */
	final void gotoHome(Event e) {
		resources.openScreenWithPlayer(homeScene, resources.data.getCurrentUnit());
	}

	/**
	 * The top bar's exit button asks before logging out to the title screen.
	 */
	final void checkLogin() {
		resources.router.showPanel(new ResetStateAction(this), "您确定要退出登录吗?");
	}

	/**
	 * The top bar shows the player's coins and spirit again.
	 */
	final void refreshMapPanel() {
		mapPanel.updateStats();
	}

	/**
	 * The heroes changed: the top bar and the soul-merge lists are read again.
	 */
	final void refreshTownInfo() {
		mapPanel.updateStats();
		loadMergeHeroes();
	}

	/**
	 * The bag changed: the battle list and the soul-merge stones are read again.
	 */
	final void refreshAfterMix() {
		actorController.hideEggs();
		loadMergeHeroes();
	}

	/**
	 * The soul-merge panel lists the player's heroes, and on a visit the visited player's too, from
	 * data.activeList, which is filled again each time.
	 */
	private void loadMergeHeroes() {
		resources.data.activeList.clear();
		resources.data.activeList.addAll(resources.data.getCurrentUnit().config.getHeroes());
		if (!isHome())
			resources.data.activeList.addAll(resources.getPlayer().config.getHeroes());
		friendPanel.loadHeroes(true, !isHome());
	}

	/**
	 * Items were sold from the bag for coins.
	 */
	final void onTradeResult(Event e) {
		refreshAfterMix();
		mapPanel.updateStats();
	}

	/**
	 * Sends the server request a panel event asks for.
	 */
	final void dispatchRequest(Event e) {
		if (e.type == "buy") {
			int[] args = (int[]) e.data;
			resources.router.showLoading();
			GameRequests.buyShopItem(args[1], new BuyResultCallback(this, args));
		} else if (e.type == SoulMergePanel.MIX_TYPE) {
			Object[] pick = (Object[]) e.data;
			this.mixStone = (Skill) pick[2];
			resources.router.showLoading();
			GameRequests.mixActor(((Hero) pick[0]).typeId, ((Hero) pick[1]).typeId, mixStone.id, new ForwardResponseCallback(this));
		} else if (e.type == EventNames.QUEST_ACTION) {
			this.quest = (Chapter) e.data;
			if (StageManager.isComplete(quest)) {
				resources.router.showLoading();
				GameRequests.finishQuest(quest.id, new ForwardResponseCallbackB(this));
				return;
			}
			// An unfinished defend or destroy step is fought against its party.
			for (int i = 0; i < quest.actions.size(); i++) {
				Rect2 step = (Rect2) quest.actions.get(i);
				if (step.bottom < step.right && (step.left == 2 || step.left == 3)) {
					ItemInfo info = new LevelSetupBuilder(resources).createLevelInfo(resources.data.getTrigger(step.top));
					info.effect.settings = resources.data.getTier(1);
					resources.openScreenWithActors(battleScene, info);
					return;
				}
			}
		} else if (e.type == requestType) {
			resources.router.showLoading();
			GameRequests.getRandomFriends(new AddItemsCallback(this));
		}
	}

	/**
	 * Reply to GameShop.buy of a scene: the bought background is put in the home.
	 */
	final void selectTab(int shopId) {
		ArrayList scenes = resources.data.getConfig().getEventsByType(3);
		for (int i = 0; i < scenes.size(); i++) {
			if (((Member) scenes.get(i)).id == shopId)
				resources.data.assignTier(((Member) scenes.get(i)).groupId, resources.data.getCurrentUnit());
		}
		resources.openScreenWithPlayer(homeScene, resources.data.getCurrentUnit());
	}

	/**
	 * Ends the wait for a reply; a reply that failed shows its code and answers false.
	 */
	private boolean succeeded(ApiResponse response) {
		resources.router.hideLoading();
		if (response.code != 1)
			resources.router.addTip("网络错误:" + response.code);
		return response.code == 1;
	}

	/**
	 * Reply to GameActor.mix: the new egg joins the barracks and the soul stone is used up.
	 */
	final void handleEggResult(ApiResponse response) {
		if (!succeeded(response))
			return;
		Player self = resources.data.getCurrentUnit();
		ResponseParser.parsePlayer(response.getJsonObject("player"), self);
		self.config.add(player.parseActor(response.getJsonObject("actor")));
		Skill stone = mixStone.copy();
		stone.count = 1;
		self.bag.consumeAmount(stone);
		StageManager.getInstance().advanceProgress(4, 0, 1);
		actorController.hide();
		refreshTownInfo();
	}

	/**
	 * Reply to GameQuest.finishQuest: the player record brings the coins (award 666) and the
	 * progress level (attack) the quest gave, the other rewards go to the bag, the quest leaves
	 * the list and the quests it leads to start.
	 */
	final void onBattleResult(ApiResponse response) {
		if (!succeeded(response))
			return;
		Player self = resources.data.getCurrentUnit();
		ResponseParser.parsePlayer(response.getJsonObject("player"), self);
		for (int i = 0; i < quest.awards.size(); i++) {
			Skill award = (Skill) quest.awards.get(i);
			if (award.id != 666)
				self.bag.addConsumable(award.copy());
		}
		self.quests.removeMember(quest);
		SoundManager.getInstance().playSound(15);
		questDetail.hide(true);
		String[] next = quest.next.split("\\|");
		for (int i = 0; i < next.length; i++) {
			if (next[i].length() > 0 && Integer.parseInt(next[i]) > 0)
				StageManager.getInstance().startStage(Integer.parseInt(next[i]), new EndTurnAction(this));
		}
	}

	/**
	 * A quest's opening story has been played: its start is announced.
	 */
	final void endTurn() {
		ArrayList quests = resources.data.getCurrentUnit().quests.getMembers();
		resources.router.showTaskStart(((Chapter) quests.get(quests.size() - 1)).name);
		SoundManager.getInstance().playSound(14);
	}

	/**
	 * Visits a friend or stranger: their heroes, then their land (AddArmyCallback calls
	 * refreshMap), then their home opens. Both are read afresh on every visit, so what an
	 * earlier visit loaded goes first.
	 */
	final void attackPlayer(Player friend) {
		friend.config.getHeroes().clear();
		friend.pits.getHistory().clear();
		resources.router.showLoading();
		GameRequests.getActor(friend.uid, new AddArmyCallback(this, friend));
	}

	/**
	 * The visited player's heroes are in: their land comes next.
	 */
	final void refreshMap(Player camp) {
		GameRequests.getLand(camp.uid, new ApplyPitsCallback(this, camp));
	}

	/**
	 * Searches a player by ID; AddPersonCallback lists them among the strangers.
	 */
	final void visitFriend(Long uid) {
		resources.router.showLoading();
		GameRequests.getOtherPlayer(uid, new AddPersonCallback(this));
	}

	/**
	 * Asks the visited stranger to be friends, once.
	 */
	final void sendInvite() {
		Long uid = resources.getPlayer().uid;
		if (resources.data.cachedList.contains(uid)) {
			resources.router.addTip("已发送邀请，请等待回复");
			return;
		}
		GameRequests.addFriend(uid, new InviteSentCallback(this));
	}

	/**
	 * Asks before deleting the visited friend; RequestAction sends the request.
	 */
	final void confirmDeleteFriend() {
		resources.router.showPanel(new RequestAction(this), "你确定要删除这个好友吗？");
	}

	/**
	 * Accepts the friend request a letter carries; BecomeFriendCallback then deletes the letter.
	 */
	final void openLetter(Account letter) {
		GameRequests.confirmFriend(letter.experience, new BecomeFriendCallback(this, letter));
	}

	/**
	 * Deletes the letter with this id.
	 */
	final void acceptRequest(Long letterId) {
		resources.router.showLoading();
		GameRequests.deleteLetter(letterId, new RemoveEntryCallback(this, letterId));
	}

	/**
	 * Sends a letter written in the letter panel.
	 */
	final void recruitActor(Account letter) {
		resources.router.showLoading();
		GameRequests.sendLetter(letter, new SendLetterCallback(this));
	}

	/**
	 * Sends one of this item to the visited friend.
	 */
	final void useItem(Skill item) {
		Skill gift = item.copy();
		gift.count = 1;
		GameRequests.sendGift(gift.id, resources.getPlayer().uid, new SendGiftCallback(this, gift));
	}

	/**
	 * Opens the letter at this index of the letter list and keeps it marked read in the "letter"
	 * file.
	 */
	final void useItemAt(Integer index) {
		Account letter = (Account) resources.data.getCurrentUnit().friends.get(index);
		letter.vip = true;
		ArrayList list = new ArrayList();
		for (int i = 0; i < resources.data.getCurrentUnit().friends.size(); i++) {
			Account read = (Account) resources.data.getCurrentUnit().friends.get(i);
			Map entry = new HashMap();
			entry.put("id", read.coins);
			entry.put("isRead", read.vip);
			list.add(entry);
		}
		Map data = new HashMap();
		data.put("list", list);
		FileStore.writeFile("letter", FileStore.toJson(data));
		showLetter(letter, true);
	}

	/**
	 * Writes a letter to the visited friend from the bottom bar.
	 */
	final void openLetterPanel() {
		hideBattlePanels();
		Account letter = new Account();
		letter.experience = resources.getPlayer().uid;
		letter.nickname = resources.getPlayer().name;
		letter.rank = 1;
		friendListPanel.getEvents().addListener("close", new HideHandler(this));
		showLetter(letter, false);
	}

	/**
	 * The letter written from the bottom bar was sent or dropped.
	 */
	final void onRetreat() {
		friendListPanel.getEvents().removeListener("close");
		refreshPanels();
	}

	private void showLetter(Account letter, Boolean received) {
		pulse.addListener(0, friendListPanel);
		friendListPanel.initView();
		friendListPanel.showLetter(letter, received);
		friendListPanel.getEvents().addListener("sendLetter", new SendLetterAction(this));
	}

	/**
	 * Trades the recipe in this slot with the visited friend, once a day per friend.
	 */
	final void trade(Integer slot) {
		Player friend = resources.getPlayer();
		if (AppConfig.items.contains(friend.uid)) {
			resources.router.addTip("你今天已经和他交易过了哦！");
			return;
		}
		this.tradeRow = recipes[slot];
		resources.router.showLoading();
		GameRequests.tread(friend.uid, tradeRow[0].id, tradeRow[1].id, tradeRow[0].count, tradeRow[1].count, friend.rank, new ForwardResponseCallbackC(this));
	}

	/**
	 * Reply to GamePlayer.tread: the given items leave the bag and the received ones join it.
	 */
	final void onTradeReply(ApiResponse response) {
		if (!succeeded(response))
			return;
		resources.data.getCurrentUnit().bag.consumeAmount(tradeRow[0]);
		resources.data.getCurrentUnit().bag.addConsumable(tradeRow[1].copy());
		AppConfig.items.add(resources.getPlayer().uid);
		refreshAfterMix();
	}

	/**
	 * Duels the visited friend's heroes, once a day per friend. The battle scene settles it as a
	 * friend duel because the party is locked and names the friend.
	 */
	final void startBattle() {
		Player friend = resources.getPlayer();
		if (AppConfig.units.contains(friend.uid)) {
			resources.router.addTip("你今天已经和他决斗过了哦！");
			return;
		}
		Stage duel = new Stage();
		duel.title = friend.name;
		// Eggs stay out of the duel, as they stay out of the battle list.
		for (Object hero : friend.config.getHeroes()) {
			if (!((Hero) hero).isCooldownOver()) {
				duel.rewards.add(hero);
			}
		}
		duel.locked = true;
		duel.layout = friend;
		ItemInfo info = new LevelSetupBuilder(resources).createLevelInfo(duel);
		info.effect.settings = resources.data.getTier(1);
		resources.openScreenWithActors(battleScene, info);
	}

	// Entry points of the listeners that reach the scene through a static call.
	static void access$900(TownScene scene) {
		scene.refreshPanels();
	}

	static void access$1000(TownScene scene) {
		scene.refreshAfterMix();
	}

	static void access$1100(TownScene scene) {
		scene.refreshPanels();
	}

	static void access$1200(TownScene scene) {
		scene.actorController.pause();
		scene.reset();
	}

	static void access$1300(TownScene scene) {
		scene.refreshPanels();
	}

	static void access$1400(TownScene scene) {
		scene.refreshPanels();
	}
}
