/*
 * Drives the home screen's slide-out menu of five buttons: the constructor wraps scene widgets in
 * TextButtons, and bindButtons attaches this package's listeners to them. slideIn and slideOut
 * each enable the node and then call bindButtons. Three buttons are level-gated: battle at 6, item
 * at 7 and shop at 12. updateLocks hides the matching lock icons. animatePanel tweens the scene
 * away, and a TimerStarter later calls disable, which detaches the target from its parent. The
 * package listeners reach in through the package-private scene, state and events fields.
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.scene2.TownScene;
import com.telrotro.pata.ui.HomeScreen;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

public final class ChallengeMenu extends SceneNode {
	
	/**
	 * Package-private so SlideInListener can tween the same scene widget.
	 */
	HomeScreen scene = null;
	
	//按钮
	private TextButton btnOpen =null;
	private TextButton btnChallenge = null;
	private TextButton btnGift = null;
	private TextButton btnShop = null;
	private TextButton btnClose =null;
	
	/**
	 * Shared game state; the level-gate listeners read state.data for the current unit's level and
	 * state.router for tips.
	 */
	SceneManager state = null;
	

	///////////////////////////初始化///////////////////////////////////
	public ChallengeMenu(HomeScreen scenewidget, SceneManager state) {
		super(scenewidget);
		scene = scenewidget;
		this.state = state;
		
		//建立按钮
		btnClose = new TextButton(scene.closeButton);
		btnClose.state = 1;
		
		// Each TextButton wraps one scene widget, and the pairing is by widget: btnShop wraps
		// battleButton, which onShopButton gates at level 6.
		btnOpen = new TextButton(scene.soldierButton);
		btnChallenge = new TextButton(scene.itemButton);
		btnGift = new TextButton(scene.shopButton);
		btnShop = new TextButton(scene.battleButton);
	}
	

	 	//建立按钮
	public void bindButtons() {
		btnClose.onPress(new OpenPanelListener(this));
		btnOpen.onPress(new ClosePanelListener(this));
		btnChallenge.onPress(new ChallengeListener(this));
		btnGift.onPress(new GiftListener(this));
		btnShop.onPress(new ShopListener(this));
	}
	
	
	//开关动画
	final protected void animatePanel(Boolean hide) {
		resetButtons();
		if(hide)
		{
	    // Only the hide branch announces a plain "close" event on this node's events.
	    events.dispatch(new Event("close")); 
	    
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = 400.0F;
		config.targetAlpha = 0;
		config.duration = 500L;
		new Tweener().start(scene, config);
		
		
		// disable fires after 300 ms, while the 500 ms drop to y 400 is still running.
		new TimerStarter(300, new OnHideListener(this));	
		}else{
		
		TweenConfig config = new TweenConfig("easyIn");
		// This exit path serves the gated buttons and the open-wired button: it slides 150 px left
		// and fades out over 200 ms, and slideOut later starts from this same x of -150.
		config.targetX = -150.0F;
		config.targetAlpha = 0;
		config.duration = 200L;
		new Tweener().start(scene, config);
		// The 200 ms timer matches the tween duration, so OnCloseListener disables the node as the
		// fade ends.
		new TimerStarter(200, new OnCloseListener(this));	
		}
	}
	
	@Override
	public final void update() {
		// Releases and updates each button once, then nulls every button reference and the state
		// field, so no method that touches them can run on this instance afterwards.
		resetButtons();
		/////////清除按钮///////////
		btnOpen.update();
		btnChallenge.update();
		btnGift.update();
		btnShop.update();
		btnClose.update();
		btnOpen=null;btnChallenge = null;btnGift = null;btnShop = null;btnClose =null;
	    this.state = null; 
	}
	

	@Override
	public final void disable(){
		super.disable();
		// Detaches only while the target is still attached to a parent.
		if(target.parent != null) {
			target.parent.removeChild(target);
		}
		
		
	}
	
	
	//释放按钮
	public final void resetButtons() {
		btnClose.release();
		btnOpen.release();
		btnChallenge.release();
		btnGift.release();
		btnShop.release();
	}
	
	//初始动作
    public final void slideIn() {
		this.enable();
	    //设置位置
		scene.posX = 0;
		scene.posY = 400;
		scene.opacity = 0;
		
		
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = 0.0F;
		config.targetAlpha = 100;
		config.duration = 800L;
		new Tweener().start(scene, config);

		//打开按钮
		this.bindButtons();
	}
	
	//返回动作
	public final void slideOut() {
		this.enable();
	    //设置位置
		scene.posX = -150;
		scene.opacity = 0;
		
		new TimerStarter(100, new SlideInListener(this));
		
		//打开按钮
		this.bindButtons();
		
		
	}
	
    protected final void onShopButton() {

	  // This level 6 gate matches the threshold updateLocks uses to unlock battleButton, so at
	  // level 5 a press only shows the tip.
	  if(state.data.getCurrentUnit().level >= 6)
	  { 
	    this.animatePanel(false); 
	    this.events.dispatch(new Event(TownScene.battleEvent));
	  }
	  else
	  {
		    state.router.addTip("现在还不能用这个");
	  }
	}	
	
	
    
    
    public final void updateLocks() {
		// All three gated widgets get the disabled tint first. Each threshold then hides its lock
		// icon and clears pressed. For example, level 7 unlocks battle and item but leaves the
		// shop lock until level 12.
		DisplayUtil.applyDisabledTint(scene.itemButton);
		DisplayUtil.applyDisabledTint(scene.shopButton);
		DisplayUtil.applyDisabledTint(scene.battleButton);
		
		if(state.data.getCurrentUnit().level >=6){
			scene.lockIconMiddle.enabled = false;
			scene.battleButton.pressed = false;
		}
		if(state.data.getCurrentUnit().level >=7){
			scene.lockIconTop.enabled = false;
			scene.itemButton.pressed = false;
		}
		if(state.data.getCurrentUnit().level >=12){
			scene.lockIconBottom.enabled = false;
			scene.shopButton.pressed = false;
		}
    }
    

}
