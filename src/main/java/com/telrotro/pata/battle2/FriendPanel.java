/*
 * Controls the home down bar's thirteen buttons. The constructor wraps each scene widget in a
 * TextButton, and bindButtons attaches one listener per button. Most listeners call back into the
 * protected show methods or dispatch TownScene events directly. showPanel tweens the bar down and
 * out, while animateIn brings it back to y 432.85 and fades planeBackground away. layoutButtons
 * and refreshAll choose which buttons are enabled and then call animateIn, which runs
 * showLevelButtons. On the player's own home, that means the level rules override their choices
 * for the gift, rank, wait and items buttons. refreshAll also sets a badge counting non-vip
 * friends.
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.Account;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.scene2.TownScene;
import com.telrotro.pata.ui.HomeDownBarScreen;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

import java.util.ArrayList;

public final class FriendPanel extends SceneNode {

	/**
	 * Package-private so HideBackgroundListener can reach planeBackground.
	 */
	HomeDownBarScreen scene = null;

	private TextButton btnWait = null;
	private TextButton btnRank = null;
	private TextButton btnGift = null;
	
	private TextButton btnDuel = null;
	private TextButton btnAttack = null;
	private TextButton btnItems = null;
	private TextButton btnSkill = null;
	private TextButton btnRelic = null;
	private TextButton btnTrade = null;
	private TextButton btnSend = null;
	private TextButton btnTalk = null;
	private TextButton btnHelp = null;
	private TextButton btnBond = null;

	/**
	 * Supplies the current unit (its level and friends), the player for the own-home check, and
	 * the router for tips and confirmation panels.
	 */
	private SceneManager context = null;
	/**
	 * Last nonzero levelType passed to setMode; starts at 0.
	 */
	private int mode = 0;

	///////////////////////////初始化///////////////////////////////////
	public FriendPanel(HomeDownBarScreen scenewidget, SceneManager state) {
		super(scenewidget);

		this.scene = scenewidget;
		context = state;

		// What a press does is decided by the listener chosen in bindButtons, not by the field
		// name: btnRank wraps taskButton, and its listener dispatches taskEvent.
		btnRank = new TextButton(scene.taskButton);
		btnDuel = new TextButton(scene.questButton);
		btnGift = new TextButton(scene.mixButton);
		
		btnItems = new TextButton(scene.friendButton);
		btnWait = new TextButton(scene.mapButton);
		btnAttack = new TextButton(scene.sellButton);
		btnTrade = new TextButton(scene.backButton);
		
		btnBond = new TextButton(scene.deleteButton);
		btnTalk = new TextButton(scene.addButton);
		btnSend = new TextButton(scene.treadButton);
		
		btnHelp = new TextButton(scene.battleButton);
		btnRelic = new TextButton(scene.letterButton);
		btnSkill = new TextButton(scene.giftButton);
	  
		// The sell-wired button starts disabled and planeBackground starts hidden; hideAndReset is
		// the only method here that enables btnAttack.
		btnAttack.disable();
		scene.planeBackground.enabled = false;
		
	}

 	//建立按钮
	public void bindButtons() {
		btnWait.onPress(new WaitListener(this));
		btnRank.onPress(new ShowTaskListener(this));
		btnItems.onPress(new ShowFightListener(this));
		btnGift.onPress(new ShowMixListener(this));
		btnAttack.onPress(new ShowSellListener(this));
		btnTrade.onPress(new ShowBackHomeListener(this));
		btnRelic.onPress(new ShowLetterListener(this));
		btnHelp.onPress(new ResetListener(this));
		btnSkill.onPress(new ClearListener(this));
		btnBond.onPress(new ShowDeleteListener(this));
		btnTalk.onPress(new ShowAddFriendListener(this));
		btnSend.onPress(new ShowTreadListener(this));
		btnDuel.onPress(new ShowDuelListener(this));
	}

	/**
	 * Any change from the stored mode rebuilds the layout first. levelType 0 hides questNotice,
	 * while 1 or 2 shows it. With 2 the scene blinks style 2; with 1 it blinks style 1 only when
	 * challenge is true, and otherwise lays out again.
	 */
	public final void setMode(int levelType, Boolean challenge) {
		if (mode != levelType) {
			scene.initLayout();
		}

		if (levelType == 0) {
			scene.questNotice.enabled = false;
		} else {
			scene.questNotice.enabled = true;

			if (levelType == 2) {
				scene.startBlink(2);

			} else if (levelType == 1) {
				if (challenge) {
					scene.startBlink(1);
				} else {
					scene.initLayout();
				}
			}
			// mode is stored only in the nonzero branch, so after setMode(0, x) the next call
			// still compares against the earlier nonzero value. For example, with mode 2, calling
			// setMode(0) twice runs initLayout both times.
			mode = levelType;
		}
	}

	/**
	 * Every call disables the sell button and hides the badge; only hide=true also fades
	 * planeBackground in from opacity 0 to 60 over 500 ms.
	 */
	public final void showPanel(Boolean hide) {

		btnAttack.disable();
		
		scene.ballIcon.enabled = false;
		
		if (hide) {
			scene.planeBackground.enabled = true;
			scene.planeBackground.opacity = 0;

			TweenConfig config = new TweenConfig("easyIn");
			config.targetAlpha = 60;
			config.duration = 500L;
			new Tweener().start(scene.planeBackground, config);
		}

		// Eleven widgets drop to y 522 and fade out over 300 ms; sellButton is not tweened here.
		TweenConfig config= new TweenConfig("easyIn");
		config.targetY = 522.0F;
		config.targetAlpha = 0;
		config.duration = 300L;
		new Tweener().start(scene.mapButton, config);
		
		TweenConfig config2 = new TweenConfig("easyIn");
		config2.targetY = 522.0F;
		config2.targetAlpha = 0;
		config2.duration = 300L;
		new Tweener().start(scene.mixButton, config2);
		
		TweenConfig config3 = new TweenConfig("easyIn");
		config3.targetY = 522.0F;
		config3.targetAlpha = 0;
		config3.duration = 300L;
		new Tweener().start(scene.taskButton, config3);
		
		
		TweenConfig config4 = new TweenConfig("easyIn");
		config4.targetY = 522.0F;
		config4.targetAlpha = 0;
		config4.duration = 300L;
		new Tweener().start(scene.addButton, config4);
		
		TweenConfig config5 = new TweenConfig("easyIn");
		config5.targetY = 522.0F;
		config5.targetAlpha = 0;
		config5.duration = 300L;
		new Tweener().start(scene.deleteButton, config5);		

		TweenConfig config6 = new TweenConfig("easyIn");
		config6.targetY = 522.0F;
		config6.targetAlpha = 0;
		config6.duration = 300L;
		new Tweener().start(scene.giftButton, config6);
		
		TweenConfig config7 = new TweenConfig("easyIn");
		config7.targetY = 522.0F;
		config7.targetAlpha = 0;
		config7.duration = 300L;
		new Tweener().start(scene.letterButton, config7);
		
		
		TweenConfig config8 = new TweenConfig("easyIn");
		config8.targetY = 522.0F;
		config8.targetAlpha = 0;
		config8.duration = 300L;
		new Tweener().start(scene.battleButton, config8);		
	
		
		TweenConfig config9 = new TweenConfig("easyIn");
		config9.targetY = 522.0F;
		config9.targetAlpha = 0;
		config9.duration = 300L;
		new Tweener().start(scene.treadButton, config9);
		
		TweenConfig config0 = new TweenConfig("easyIn");
		config0.targetY = 522.0F;
		config0.targetAlpha = 0;
		config0.duration = 300L;
		new Tweener().start(scene.backButton, config0);

		TweenConfig config1 = new TweenConfig("easyIn");
		config1.targetY = 522.0F;
		config1.targetAlpha = 0;
		config1.duration = 300L;
		new Tweener().start(scene.friendButton, config1);
		
		// questButton moves horizontally instead, to x 0, while fading out.
		TweenConfig config10 = new TweenConfig("easyIn");
		config10.targetX = 0.0F;
		config10.targetAlpha = 0;
		config10.duration = 300L;
		new Tweener().start(scene.questButton, config10);				

	}

	//按钮位置
	public final void layoutButtons(Boolean i, Boolean j) {
		// Default state: among the friend-action buttons only btnTalk is on, and Help, Send and
		// Skill sit 78.6 apart at 584.4, 505.8 and 427.2.
		btnHelp.disable();
		btnRelic.disable();
		btnSend.disable();
		btnBond.disable();
		btnAttack.disable();
		btnTalk.enable();
		btnSkill.disable();
		btnGift.disable();
		
		scene.ballIcon.enabled = false;
		
		btnHelp.setX(584.4F);
		btnSend.setX(505.8F);
		btnSkill.setX(427.2F);

		// When i is false, the action set turns on and btnTalk turns off. For example, i=false
		// with j=false enables Skill, Help, Relic, Send, Bond and Gift.
		if (!i) {
			btnSkill.enable();
			btnHelp.enable();
			btnRelic.enable();
			btnSend.enable();
			btnBond.enable();
			btnTalk.disable();
			btnGift.enable();
		}
		// j then turns Gift, Bond and Relic off and shifts the remaining three right to 746.6,
		// 663.0 and 576.4, the same slots showLevelButtons uses. With i=false and j=true, only
		// Skill, Help and Send stay on from that set.
		if (j) {
			btnGift.disable();
			btnBond.disable();
			btnRelic.disable();

			btnHelp.setX(746.6F);
			btnSend.setX(663.0F);
			btnSkill.setX(576.4F);
		}
		btnTrade.enable();
		// Sets the x of btnGift's target directly; on the player's own home, showLevelButtons may
		// move it again through setX.
		btnGift.getTarget().posX = 348.6F;
		
		// These three are disabled here, but animateIn runs showLevelButtons next, which on the
		// player's own home re-enables them by level.
		btnItems.disable();
	    btnWait.disable();
		btnRank.disable();
		
		this.animateIn();
	}

	@Override
	public final void update() {
		// Each update only releases the buttons; no references are cleared.
		resetButtons();
	}

	public final void hideAndReset(Boolean enableAttack) {
		// showPanel(false) skips the background fade; the sell button it disables comes back only
		// when enableAttack is true.
		this.showPanel(false);
		if (enableAttack)
			btnAttack.enable();
	}

	//释放按钮
	public final void resetButtons() {
		btnRank.release();
		btnAttack.release();
		btnDuel.release();
		btnTrade.release();
		btnRelic.release();
		btnHelp.release();
		btnSkill.release();
		btnItems.release();
		btnTalk.release();
		btnSend.release();
		btnGift.release();
		btnWait.release();
		btnBond.release();
	}

	//初始动作
	public final void animateIn() {

		// Level unlocks are applied before any tween starts.
		this.showLevelButtons();

		// 消除动画
		scene.planeBackground.opacity = 60;
		TweenConfig config = new TweenConfig("easyIn");
		config.targetAlpha = 0;
		config.duration = 500L;
		new Tweener().start(scene.planeBackground, config);

		//几百毫秒后
		new TimerStarter(400, new HideBackgroundListener(this));

		// 控件动画
		
		TweenConfig config2 = new TweenConfig("easyIn");
		// Most widgets return to y 432.85 at opacity 100 over 300 ms; taskButton goes to 434.85,
		// and questButton slides back to x 54.
		config2.targetY = 432.85F;
		config2.targetAlpha = 100;
		config2.duration = 300L;
		new Tweener().start(scene.mixButton, config2);
		
		TweenConfig config3 = new TweenConfig("easyIn");
		config3.targetY = 434.85F;
		config3.targetAlpha = 100;
		config3.duration = 300L;
		new Tweener().start(scene.taskButton, config3);
		
		TweenConfig config9 = new TweenConfig("easyIn");
		config9.targetY = 432.85F;
		config9.targetAlpha = 100;
		config9.duration = 300L;
		new Tweener().start(scene.mapButton, config9);
		
		
		TweenConfig config4 = new TweenConfig("easyIn");
		config4.targetY = 432.85F;
		config4.targetAlpha = 100;
		config4.duration = 300L;
		new Tweener().start(scene.backButton, config4);
		
		
		TweenConfig config1 = new TweenConfig("easyIn");
		config1.targetY = 432.85F;
		config1.targetAlpha = 100;
		config1.duration = 300L;
		new Tweener().start(scene.friendButton, config1);
		
		
		TweenConfig config6 = new TweenConfig("easyIn");
		config6.targetY = 432.85F;
		config6.targetAlpha = 100;
		config6.duration = 300L;
		new Tweener().start(scene.giftButton, config6);
		
		TweenConfig config7 = new TweenConfig("easyIn");
		config7.targetY = 432.85F;
		config7.targetAlpha = 100;
		config7.duration = 300L;
		new Tweener().start(scene.letterButton, config7);
		
		TweenConfig config8 = new TweenConfig("easyIn");
		config8.targetY = 432.85F;
		config8.targetAlpha = 100;
		config8.duration = 300L;
		new Tweener().start(scene.battleButton, config8);
		
		
		TweenConfig config0 = new TweenConfig("easyIn");
		config0.targetY = 432.85F;
		config0.targetAlpha = 100;
		config0.duration = 300L;
		new Tweener().start(scene.backButton, config0);
		
		
		
		TweenConfig config11 = new TweenConfig("easyIn");
		config11.targetY = 432.85F;
		config11.targetAlpha = 100;
		config11.duration = 300L;
		new Tweener().start(scene.addButton, config11);
		
		
		TweenConfig config12 = new TweenConfig("easyIn");
		config12.targetY = 432.85F;
		config12.targetAlpha = 100;
		config12.duration = 300L;
		new Tweener().start(scene.giftButton, config12);
		
		TweenConfig config13 = new TweenConfig("easyIn");
		config13.targetY = 432.85F;
		config13.targetAlpha = 100;
		config13.duration = 300L;
		new Tweener().start(scene.deleteButton, config13);
		
		
		TweenConfig config14 = new TweenConfig("easyIn");
		config14.targetY = 432.85F;
		config14.targetAlpha = 100;
		config14.duration = 300L;
		new Tweener().start(scene.treadButton, config14);
		
		
		TweenConfig config5 = new TweenConfig("easyIn");
		config5.targetX = 54.0F;
		config5.targetAlpha = 100;
		config5.duration = 300L;
		new Tweener().start(scene.questButton, config5);		
		
	}

	/**
	 * Uses a reference comparison: the level rules run only when the displayed unit is the player
	 * object itself. On another unit's home, the four buttons keep whatever state callers set.
	 */
	public final void showLevelButtons() {	
		
		//只在自己的主页按等级解锁按钮
		if(context.getPlayer() == context.data.getCurrentUnit())
		{
			// All four start disabled and each threshold adds one. Level 4 shows Gift at 746.6,
			// and level 5 moves Gift to 663.0 with Rank at 746.6. Level 8 adds Wait and shifts
			// Gift to 576.4 and Rank to 663.0, and level 14 adds Items.
			btnGift.disable();
			btnRank.disable();
			btnWait.disable();
			btnItems.disable();
		  //加载按钮
			if(context.data.getCurrentUnit().level >= 4){
				btnGift.enable();
				btnGift.setX(746.6F);
			}
			if(context.data.getCurrentUnit().level >= 5){
				btnRank.enable();
				btnGift.setX(663.0F);
				btnRank.setX(746.6F);
			}
			if(context.data.getCurrentUnit().level >= 8){
				btnWait.enable();
				btnGift.setX(576.4F);
				btnRank.setX(663.0F);
			}
			if(context.data.getCurrentUnit().level >= 14){
				btnItems.enable();
			}	
		}	
	}

	protected final void showWaiting() {
		scene.ballIcon.enabled = false;
		// The StageManager singleton's sprites are cleared before the friend event is sent, as the
		// task, mix, quest and map listeners also do.
		StageManager.getInstance().clearSprites();
		events.dispatch(new Event(TownScene.friendEvent));
	}

	protected final void showBackHome() {
		events.dispatch(new Event(TownScene.backHomeEvent));
	}

	protected final void showLetter() {
		events.dispatch(new Event(TownScene.letterEvent));
	}

	protected final void confirmDuel() {
		// The question asks whether to duel the other side; ConfirmDuelListener is what dispatches
		// friendBattleEvent when the router calls it.
		context.router.showPanel(new ConfirmDuelListener(this), "你确定要和对方决斗？");
	}

	protected final void sendGift() {
		 // AppConfig.score acts as the daily gift count here: at 3 or more the daily-limit tip is
		 // shown, while a score of 2 still dispatches giftEvent.
		 if(AppConfig.score >= 3){
			context.router.addTip("你今天赠送礼物的次数已达到上限了哦！");  
		 }else{
				events.dispatch(new Event(TownScene.giftEvent));
		 } 
	}

	protected final void showDelete() {
		events.dispatch(new Event(TownScene.deleteEvent));
	}

	protected final void showAddFriend() {
		events.dispatch(new Event(TownScene.addFriendEvent));
	}

	protected final void showTread() {
		events.dispatch(new Event(TownScene.treadEvent));
	}

	public final void refreshAll() {
		btnGift.getTarget().posX = 576.4F;
		
		// The three browsing buttons are enabled before animateIn; on the player's own home,
		// showLevelButtons then reapplies the level rules to them.
		btnItems.enable();
		btnWait.enable();
		btnRank.enable();
		
		btnSkill.disable();
		btnHelp.disable();
		btnRelic.disable();
		btnSend.disable();
		btnBond.disable();
		btnTrade.disable();
		btnAttack.disable();
		btnTalk.disable();
		this.animateIn();
        
		// Counts friends whose vip flag is false; the cast requires friends to be an ArrayList of
		// Account. An empty list leaves the count at 0, so the badge stays hidden.
		int unmonthlyLevel = 0;
		for (Account account : (ArrayList<Account>) context.data.getCurrentUnit().friends) {
			if (!account.vip) {
				unmonthlyLevel = unmonthlyLevel+1;
			}				
		}
      
		// The badge starts hidden. It is shown only when the count is positive, tutorialDone is
		// false and btnItems's target is still enabled after animateIn.
		scene.ballIcon.enabled = false;
		
		
		if (unmonthlyLevel > 0 && !AppConfig.tutorialDone) {
			if (btnItems.getTarget().enabled) {
				scene.ballIcon.enabled = true;
				
				
				// Counts above 9 show ".." instead of digits: 12 shows "..", while 5 shows "5".
				if (unmonthlyLevel > 9) {
					scene.ballCounter.setText("..");
				}
				else {
					scene.ballCounter.setText(String.valueOf(unmonthlyLevel));
				}			
			}
		}
		

	}

	protected final void showSellWidget() {
		events.dispatch(new Event(TownScene.sellWidgetEvent));
	}
}
