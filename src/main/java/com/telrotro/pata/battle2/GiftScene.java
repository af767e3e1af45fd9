/*
 * Drives a tabbed friend panel with a friends list, a pending list, a letter list and a
 * consumables list, each in its own scroll panel built over slots of the host FriendPanel. open
 * lays out the tabs, wires touch and selection listeners to handler objects, shows the friends tab
 * and slides the host in. close and update remove those listeners through resetTabs, and close
 * also slides the host out and detaches it after 300 ms. switchTab resets every tab through
 * layoutTabs before raising the chosen one, and selections become events such as meetFriend,
 * readLetter and sendGift on the scene's events.
 */
package com.telrotro.pata.battle2;

import android.graphics.Rect;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.Account;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.scene2.TownScene;
import com.telrotro.pata.ui.FriendPanel;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;
import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;

import java.util.ArrayList;

public final class GiftScene extends SceneNode {
	private FriendPanel host;
	private Sprite friendsBg;
	private Sprite giftsBg;
	private Sprite lettersBg;
	private TextButton friendsTab;
	private TextButton giftsTab;
	private FriendListView friendsPanel;
	private FriendListView giftsPanel;
	private MaterialListView lettersPanel;
	private ItemListPanel skillsPanel;
	SceneManager session;
	/**
	 * Becomes true after the letters tab is first shown; switchTab uses it to build the letter
	 * list only once.
	 */
	private Boolean initialized;

	public GiftScene(FriendPanel host, SceneManager session) {
		super(host);

		this.host = null;
		this.friendsBg = null;
		this.giftsBg = null;
		this.lettersBg = null;

		this.friendsTab = null;
		this.giftsTab = null;

		this.friendsPanel = null;
		this.giftsPanel = null;
		this.lettersPanel = null;
		this.skillsPanel = null;

		this.session = null;

		this.initialized = Boolean.valueOf(false);

		this.host = host;
		this.session = session;

		// Starts at the resting height that open tweens to and close tweens away from.
		this.host.posY = 247.8f;

		this.friendsBg = this.host.friendTab;
		this.giftsBg = this.host.strangerTab;
		this.lettersBg = this.host.letterTab;

		this.friendsTab = new TextButton(this.host.refreshButton);
		this.giftsTab = new TextButton(this.host.searchButton);
		// All four panels share the host's left and right arrows, and each gets its own new bar
		// sprite.
		this.friendsPanel = new FriendListView(this.host.emptySlot1, 6,
				this.session, this.host.leftArrow, this.host.rightArrow,
				new Sprite(),
				this.host.emptySlot1.posX, this.host.emptySlot1.posY, 730);

		this.giftsPanel = new FriendListView(this.host.emptySlot2, 5,
				this.session, this.host.leftArrow, this.host.rightArrow,
				new Sprite(),
				this.host.emptySlot2.posX, this.host.emptySlot2.posY, 596);

		this.lettersPanel = new MaterialListView(this.host.emptySlot3, 
				this.session, this.host.leftArrow, 
				this.host.rightArrow, new Sprite(),
				this.host.emptySlot3.posX, this.host.emptySlot3.posY);

		this.skillsPanel = new ItemListPanel(this.host.emptySlot4, 6,
				this.session, this.host.leftArrow, this.host.rightArrow,
				new Sprite(),
				this.host.emptySlot4.posX, this.host.emptySlot4.posY, 730);
	}

	/**
	 * Shows the march queue's size against a limit of 30 and rebuilds the list only when
	 * forceRefresh is true. open passes true, and later tab switches pass false and reuse the
	 * cards already built.
	 */
	private void showFriends(Boolean forceRefresh) {
		this.friendsPanel.enable();

		ArrayList friends = this.session.data.getMarchQueue();

		this.host.countText.setText(friends.size() + "/" + 30);

		if (forceRefresh) {
			this.friendsPanel.setFriends(friends);
			this.friendsPanel.rebuildList();
		}

		this.friendsPanel.hideScrollBar();

		this.friendsPanel.startScrollBar();
	}

	/**
	 * Removes the listeners that open adds to the background, the tab backgrounds and all four
	 * panels' event sources, and releases both buttons, so none of those registrations remain
	 * after a close.
	 */
	private void resetTabs() {
		this.host.background.removeListener("onTouchDown");

		this.friendsBg.clearListeners();
		this.giftsBg.clearListeners();
		this.lettersBg.clearListeners();

		this.friendsPanel.getEvents().clearListeners();
		this.giftsPanel.getEvents().clearListeners();
		this.lettersPanel.getEvents().clearListeners();
		
		this.skillsPanel.getEvents().clearListeners();

		this.friendsTab.release();
		this.giftsTab.release();
	}

	/**
	 * Puts every tab into its unselected state: frame 1, clipped to a 64 by 42 rectangle, with
	 * every panel disabled. All three tabs share the same Rect object.
	 */
	private void layoutTabs() {
		Rect rect = new Rect(0, 0, 64, 42);

		this.friendsBg.setFrameStatic(1);
		this.giftsBg.setFrameStatic(1);
		this.lettersBg.setFrameStatic(1);
		
		this.friendsBg.clipRect = rect;
		this.giftsBg.clipRect = rect;
		this.lettersBg.clipRect = rect;
		
		this.friendsBg.enabled = true;
		this.giftsBg.enabled = true;
		this.lettersBg.enabled = true;
		
		this.host.hintText.enabled = false;
		
		this.friendsTab.disable();
		this.giftsTab.disable();
		this.friendsPanel.disable();
		this.friendsPanel.showScrollBar();
		this.giftsPanel.disable();
		this.giftsPanel.showScrollBar();
		this.lettersPanel.disable();
		this.lettersPanel.showScrollBar();
		
		this.skillsPanel.disable();
		this.skillsPanel.showScrollBar();
		
		this.updateBadge();
	}

	/**
	 * Counts the current unit's letters whose vip flag is false and shows that count on the ball
	 * icon only while tutorialDone is false. Counts over 9 show "..", so 12 shows ".." and 3 shows
	 * "3".
	 */
	private void updateBadge() {
		int lockedSlots = 0;

		for (Account letter : (ArrayList<Account>) this.session.data.getCurrentUnit().friends) {
			if (!letter.vip) {
				lockedSlots += 1;
			}
		}

		this.host.ballIcon.enabled = false;

		if (lockedSlots > 0 && AppConfig.tutorialDone == false) {
			this.host.ballIcon.enabled = true;
			if (lockedSlots > 9) {
				this.host.ballCountText.setText("..");
			} else {
				this.host.ballCountText.setText(String.valueOf(lockedSlots));
			}
		}
	}

	protected final void goBack() {
		this.events.dispatch(new Event(TownScene.refreshPlayerEvent));
	}

	public final void addLetter(int position, Account letter) {
		this.lettersPanel.setItemAt(position, letter);
	}

	/**
	 * Clears the count text and enables both tab buttons; with forceRefresh it loads the pending
	 * list into the gifts panel.
	 */
	public final void showGifts(Boolean forceRefresh) {
		this.host.countText.setText("");

		this.giftsTab.enable();
		this.friendsTab.enable();
		this.giftsPanel.enable();

		if (forceRefresh) {
			this.giftsPanel.setFriends(this.session.data.getPendingList());
			this.giftsPanel.rebuildList();
		}

		this.giftsPanel.hideScrollBar();
	}

	@Override
	public final void update() {
		this.resetTabs();
	}

	@Override
	public final void disable() {
		super.disable();
		// The parent check lets disable run on a scene that is not attached.
		if (this.target.parent != null) {
			this.target.parent.removeChild(this.target);
		}
	}

	protected final void readLetter(int letterIndex) {
		Event evt = new Event("readLetter");
		evt.data = Integer.valueOf(letterIndex);
		this.events.dispatch(evt);
	}

	public final void showLetters(Boolean forceRefresh) {
		this.host.ballIcon.enabled = false;
		// Opening the letters tab sets tutorialDone, which keeps updateBadge from showing the ball
		// icon again.
		AppConfig.tutorialDone = true;

		this.host.countText.setText(this.session.data.getCurrentUnit().friends.size() + "/" + 50);

		this.lettersPanel.enable();

		if (forceRefresh) {
			this.lettersPanel.setItems(this.session.data.getCurrentUnit().friends);
			this.lettersPanel.layoutItems();
		}

		this.lettersPanel.startScrollBar();

		this.lettersPanel.hideScrollBar();
	}

	protected final void selectFriend(int friendIndex) {
		Event evt = new Event("meetFriend");
		// The index comes from the panel's select event and must lie within the march queue, or
		// ArrayList.get throws IndexOutOfBoundsException.
		evt.data = (Player) this.session.data.getMarchQueue().get(friendIndex);
		this.events.dispatch(evt);
	}

	public final void showSkills() {
		switchTab(3);
	}

	protected final void selectGiftTarget(int giftIndex) {
		Event evt = new Event("meetFriend");
		// Sends the same meetFriend event as selectFriend, but looks the index up in the pending
		// list.
		evt.data = (Player) this.session.data.getPendingList().get(giftIndex);
		this.events.dispatch(evt);
	}

	public final void open() {
		layoutTabs();

		this.host.background.addListener("onTouchDown", new CloseRequestHandler(this));
		this.friendsBg.addListener("onTouchClick", new FriendsTabHandler(this));
		this.giftsBg.addListener("onTouchClick", new GiftsTabHandler(this));
		this.lettersBg.addListener("onTouchClick", new LettersTabHandler(this));
		this.friendsPanel.getEvents().addListener(SlotPanel.selectItemEvent, new FriendSelectedHandler(this));
		this.giftsPanel.getEvents().addListener(SlotPanel.selectItemEvent, new GiftTargetSelectedHandler(this));
		this.lettersPanel.getEvents().addListener(SlotPanel.selectItemEvent, new LetterSelectedHandler(this));
		
		this.skillsPanel.getEvents().addListener(SlotPanel.selectItemEvent, new GiftConfirmRequestHandler(this));
		
		this.friendsTab.onPress(new ReturnHandler(this));
		this.giftsTab.onPress(new CloseConfirmHandler(this));
		
		// Builds the friends list before switchTab(0), which only shows it without refreshing.
		this.showFriends(Boolean.valueOf(true));

		this.switchTab(0);

		enable();

		// The host starts 152.2 px lower and transparent, then eases up to 247.8 at full opacity
		// over 300 ms.
		this.host.posY = 400.0f;
		this.host.opacity = 0;

		TweenConfig cfg = new TweenConfig("easyIn");
		cfg.targetY = 247.8f;
		cfg.targetAlpha = 100;
		cfg.duration = 300;

		new Tweener().start(this.host, cfg);
	}

	/**
	 * Looks up the consumable at giftIndex in the current unit's bag and shows a panel naming it,
	 * with GiftConfirmHandler as the handler that sends the gift.
	 */
	protected final void confirmGift(int giftIndex) {
		final Skill friend = ((Skill) this.session.data
				.getCurrentUnit().bag.getConsumables()
				.get(giftIndex));

		this.session.router.showPanel(new GiftConfirmHandler(this,
				friend),
				("你确定要把一个" + friend.name
				+ "赠送给你的好友吗？"));
	}

	public final void close() {
		// Listeners are removed first, so touches during the 300 ms slide-out no longer reach the
		// handlers.
		resetTabs();

		TweenConfig cfg = new TweenConfig("easyIn");
		cfg.targetY = 400.0f;
		cfg.targetAlpha = 0;
		cfg.duration = 300;
		
		Tweener tweener = new Tweener();
		tweener.start(this.host, cfg);

		this.events.dispatch(new Event("close"));

		// Waits the same 300 ms as the tween before CloseDelayHandler disables and detaches the
		// scene.
		new TimerStarter(300, new CloseDelayHandler(this));
	}

	/**
	 * notifyChange(true) and notifyChange(false) bracket the whole change. An index outside 0 to 3
	 * plays the sound but leaves every tab in the unselected state set by layoutTabs.
	 */
	protected final void switchTab(int tabIndex) {
		SoundManager.getInstance().playSound(13);

		this.notifyChange(Boolean.valueOf(true));
		
		layoutTabs();

		if (tabIndex == 0) {
			this.friendsBg.setFrameStatic(2);
			this.friendsBg.clipRect = null;
			showFriends(Boolean.valueOf(false));
		}
		if (tabIndex == 1) {
			this.giftsBg.setFrameStatic(2);
			this.giftsBg.clipRect = null;
			showGifts(Boolean.valueOf(true));
		}
		if (tabIndex == 2) {
			this.lettersBg.setFrameStatic(2);
			this.lettersBg.clipRect = null;
			// the letter list is only built the first time the tab is shown
			showLetters( Boolean.valueOf(this.initialized == false) );
			
			this.initialized = Boolean.valueOf(true);
		}
		if (tabIndex == 3) {
			// Index 3 hides all three tab backgrounds and the ball icon, shows the hint and a
			// score out of 3, and always reloads the consumables from the bag, because refresh is
			// fixed to true.
			Boolean refresh = Boolean.valueOf(true);
			
			this.host.ballIcon.enabled = false;
			
			this.friendsBg.enabled = false;
			this.giftsBg.enabled = false;
			this.lettersBg.enabled = false;
			
			this.host.hintText.enabled = true;
			this.host.countText.enabled = true;
			this.host.countText.setText( AppConfig.score + "/3" );
			
			this.skillsPanel.enable();
			if(refresh.booleanValue()) {
				this.skillsPanel.setItems( this.session.data.getCurrentUnit().bag.getConsumables() );
				this.skillsPanel.layoutItems( 0 );
			}
			this.skillsPanel.startScrollBar();
			this.skillsPanel.hideScrollBar();
		}

		this.notifyChange(Boolean.valueOf(false));
	}

	protected final void onCloseRequested() {
		this.close();
	}
}
