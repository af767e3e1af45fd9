/*
 * Shows a tower's details and upgrade costs on a TowerUpgradeBoard and turns a confirmed press
 * into an upgrade request. show() binds the two buttons and a timer listener, then fills in the
 * title, production countdown and progress bar, and lists up to five costs coloured by whether the
 * player holds them. While the panel is open, timer events call refreshProgress() to redraw the
 * countdown. upgrade() checks level, gold and materials again, dispatches an 'upgrad' event
 * carrying the coin cost and item list, and then closes. close() removes the bindings, stops the
 * timer, fades the board out and detaches the node once the fade delay has passed.
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.Timer;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.battle.GameClock;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.TowerUpgradeBoard;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

import java.util.ArrayList;

public final class TowerUpgradePanel extends SceneNode {
	private TowerUpgradeBoard view = null;
	private TextButton closeButton = null;
	private TextButton upgradeButton = null;
	private SceneManager session = null;
	private Timer timer = null;
	private Item tower = null;
	/**
	 * Coin cost found by the most recent upgrade() pass; it is reset to 0 at the start of each
	 * pass.
	 */
	private int coinCost = 0;
	
	public TowerUpgradePanel(TowerUpgradeBoard view, SceneManager session){
		super(view);
		
		this.view = view;
		this.session = session;
		
		closeButton = new TextButton(view.closeButton);
		closeButton.state = 1;
		
		upgradeButton = new TextButton(view.upgradeButton);
		
		// Its listener is added in show(), and removed together with a stop in close().
		timer = new Timer(1050L, 0);
	}
	
	public final void close(){
		closeButton.release();
		upgradeButton.release();
		timer.removeListener("timer");
		timer.stop();
		
		events.dispatch(new Event("close"));
		
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = -50;
		config.targetAlpha = 0;
		config.duration = 400;
		new Tweener().start(view, config);
		
		new TimerStarter(400, new UpgradeBackListener(this));
	}
	
	public final void show(Item tower){
		// The bindings and the timer start even when tower is null; refreshProgress() then returns
		// at once.
		closeButton.onPress(new UpgradeCloseListener(this));
		upgradeButton.onPress(new UpgradeConfirmListener(this));
		timer.addListener("timer", new UpgradeRefreshListener(this));
		timer.start();
		
		this.tower = tower;
		
		if(tower != null){
			view.titleText.setText(tower.name);
			view.levelIcons.setFrameStatic(tower.stackLimit);//等级
			view.footerText.setText(tower.description);
			// Centres the title within 340 using its length times the font size, then shifts it by
			// 1.45. For example, 4 characters at size 20 give (340-80)/2 + 1.45 = 131.45, and the
			// level icons follow at 211.45.
			view.titleText.posX = (340 - view.titleText.getText().length() * view.titleText.fontSize) / 2 + 17.45f - 16;
			view.levelIcons.posX = view.titleText.posX + view.titleText.getText().length() * view.titleText.fontSize;
			
			// Remaining time is timestamp times 1000 minus GameClock.currentTime(); zero or less
			// shows the ready text.
			long time = tower.timestamp * 1000L - GameClock.currentTime();
			if(time <= 0){
				//s:可收获
				view.levelText.setText("可收获");
			}else{
				view.levelText.setText(DisplayUtil.formatDuration(time));
			}
			// Fraction of a flags-minute cycle that has passed, capped at 1 and scaled by 4.3125.
			// For example, flags 10 with 150000 left gives 1 - 150000/600000 = 0.75, so scaleX is
			// 3.234375.
			float progress = 1.0f - time * 1.0f / (tower.flags * 60 * 1000);
			if(progress > 1.0f) progress = 1.0f;
			progress = progress * 4.3125f;
			view.colorPlane.setScaleX(progress);
			
			view.secondItemIcon.clearChildren(); //清除所有图片
			Texture texture = null;
			// count picks the yield icon: 1 and 2 give coin, 3 stone, 4 plant, 5 soul stone, 6
			// bottle and 7 exp; any other count leaves texture null.
			if(tower.count == 1){
				//s:硬编码
				texture = session.scene.getTexture("ui/Icon_Coin.png");
			}else{
				texture = null;
			}
			if(tower.count == 2){
				texture = session.scene.getTexture("ui/Icon_Coin.png");
			}
			if(tower.count == 3){
				texture = session.scene.getTexture("ui/Icon_Stone.png");
			}
			if(tower.count == 4){
				texture = session.scene.getTexture("ui/Icon_Plant.png");
			}
			if(tower.count == 5){
				texture = session.scene.getTexture("ui/Icon_Soul_Stone.png");
			}
			if(tower.count == 6){
				texture = session.scene.getTexture("ui/Icon_Bottle.png");
			}
			if(tower.count == 7){
				texture = session.scene.getTexture("ui/Icon_Exp.png");
			}
			Sprite icon = new Sprite(texture);
			icon.posX = 2.25f;
			icon.posY = 2.25f;
			view.secondItemIcon.addChild(icon);
			// Only the first tag is read. Its second '-' part is the yield shown, so that tag
			// needs at least two parts.
			String tag = tower.tags[0];//s:获取第一个产出
			String[] params = tag.split("-");
			int count = Integer.parseInt(params[1]);
			view.rightValueText.setText("+" + count);
			// Both are right-aligned from 355.3 at 9 per character: '+12' puts the text at 318.3
			// and the icon 39 further left, at 279.3.
			view.rightValueText.posX = 355.3f - view.rightValueText.getText().length()*9 - 10;
			view.secondItemIcon.posX = 355.3f - view.rightValueText.getText().length()*9 - 49;
			
			String[] values = tower.attributes;
			ArrayList<Object[]> costs = new ArrayList<Object[]>();
			// Each attribute reads 'id-num'. An empty id part is skipped, id 666 uses the coin
			// icon, and only num > 0 becomes a cost row.
			for(int i = 0; i < values.length; i++){
				String value = values[i];
				String[] param = value.split("-");
				
				if(param.length > 0 && param[0].length() > 0){
					int id = Integer.parseInt(param[0]);
					int num = Integer.parseInt(param[1]);
					
					Sprite costIcon = null;
					if(id == 666){
						//s:硬编码
						costIcon = new Sprite(session.scene.getTexture("ui/Icon_Coin.png"));
					}else{
						costIcon = session.scene.getItemIcon(id);
					}
					if(num > 0) costs.add(new Object[]{costIcon, id, num});
				}
			}
			// Clears whatever state an earlier show() left on the button before the costs decide
			// it again.
			upgradeButton.enable();
			upgradeButton.getTarget().pressed = false;
			upgradeButton.enabledFlag = true;
			
			Sprite[] slots = new Sprite[]{
					view.materialSlot1, view.materialSlot2,
					view.materialSlot3, view.materialSlot4,
					view.materialSlot5};
			TextLabel[] labels = new TextLabel[]{
					view.valueText1, view.valueText2,
					view.valueText3, view.valueText4,
					view.valueText5};
			Boolean enabled = true;
			// Five slot and label pairs; costs beyond the fifth are not shown, and unused pairs
			// stay cleared and disabled.
			for(int i = 0; i < slots.length; i++){
				slots[i].clearChildren();
				slots[i].enabled = false;
				labels[i].enabled = false;
				
				if(i < costs.size()){
					slots[i].enabled = true;
					labels[i].enabled = true;
					
					Object[] value = costs.get(i);
					Sprite asset = (Sprite)value[0];
					int id = (Integer)value[1];
					int num = (Integer)value[2];
					int owner = 0;
					
					// Owned count stays 0 when the bag holds no such consumable.
					Skill skill = session.data.getCurrentUnit().bag.findConsumable(id);
					if(skill != null){
						owner = skill.count;
					}
					
					DisplayUtil.scaleActorTo(asset.getWidth(), asset.getHeight(), 32, 32, asset);
					asset.posX = 2.25f;
					asset.posY = 2.25f;
					slots[i].clearChildren();//清除所有
					slots[i].addChild(asset);
					labels[i].color = 0xffffffff;
					// A coin shortfall only turns the label red; the gold check that blocks an
					// upgrade is in upgrade().
					if(id == 666){
						if(session.data.getCurrentUnit().gold < num){
							labels[i].color = 0xffff0000;
						}
						labels[i].setText(String.valueOf(num));
					}else{
						// An item shortfall turns the label red and disables upgrading; for
						// example, owning 3 of 5 shows '(3/5)', while owning more than 99 shows
						// '(../5)'.
						if(owner < num){
							labels[i].color = 0xffff0000;
							enabled = false;
						}
						if(owner > 99){
							labels[i].setText("(../" + num + ")");
						}else{
							labels[i].setText("(" + owner + "/" + num + ")");
						}
					}
				}
			}
			if(enabled){
				upgradeButton.enabledFlag = true;
				view.footerText.setText(tower.description + "（可升级）");
			}else{
				upgradeButton.enabledFlag = false;
				DisplayUtil.applyDisabledTint(upgradeButton.getTarget());
				view.footerText.setText(tower.description + "（升级素材不足）");
			}
			// One attribute or fewer counts as max level, which replaces the footer and button
			// state set just above.
			if(values.length <= 1){//s:满级
				upgradeButton.disable();
				view.footerText.setText(tower.description + "（已满级）");
			}
		}
		
		enable();
		
		// Fades in from y -50 and opacity 0 to y 25.3 and opacity 100, over 400.
		view.posY = -50;
		view.opacity = 0;
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = 25.3f;
		config.targetAlpha = 100;
		config.duration = 400;
		new Tweener().start(view, config);
	}

	@Override
	public final void disable(){
		super.disable();

		if(target.parent != null){
			target.parent.removeChild(target);
		}
	}
	
	protected final void upgrade(){
		// Level must reach stackLimit + 1; for example, stackLimit 2 needs level 3. Otherwise only
		// a tip is shown.
		if(session.data.getCurrentUnit().level >= tower.stackLimit + 1){
			//s:获取消耗
			String[] params = tower.attributes;
			
			ArrayList<Skill> items = new ArrayList<Skill>();
			
			Boolean pass = true;
			coinCost = 0;
			// Every cost is checked even after one has failed, and pass ends false if any coin or
			// item requirement is unmet.
			for(int i = 0; i < params.length; i++){
				String[] param = params[i].split("-");
				if(param[0].length() == 0) continue;
				
				int id = Integer.parseInt(param[0]);
				int num = Integer.parseInt(param[1]);
				if(id == 666){
					// When there are several 666 entries, the last one sets coinCost.
					coinCost = num;
					if(coinCost > session.data.getCurrentUnit().gold){
						pass = false;
					}
				}else{
					Skill skill = session.data.getCurrentUnit().bag.findConsumable(id);
					if(skill != null){
						if(skill.count >= num){
							// The record from getItem(id) is given the required count before it is
							// collected, so items pairs each required id with its required number.
							skill = session.data.getItem(id);
							skill.count = num;
							if(skill != null) items.add(skill);
						}else{
							pass = false;  //s:材料不足
						}
					}else{
						pass = false;
					}
				}
			}
			if(pass){
				// Event data is an array of {coinCost as an Integer, list of Skill}.
				Object[] result = new Object[]{coinCost, items};
				
				Event e = new Event("upgrad");
				e.data = result;
				events.dispatch(e);
				
				close(); //判断不合格不会关闭弹窗
			}
		}else{
			session.router.addTip("你的等级还不足以升级更高的塔楼");
		}
	}
	
	
	/**
	 * Tick handler; it uses the same progress math as show() and does nothing while tower is null.
	 */
	protected final void refreshProgress(){
		if(tower == null) return;
		long time = tower.timestamp * 1000L - GameClock.currentTime();
		
		view.levelText.setText(DisplayUtil.formatDuration(time));
		float progress = 1.0f - time * 1.0f / (tower.flags * 60 * 1000);
		
		// Once the time has run out, the label shows a fixed finished text instead of a duration.
		if(time <= 0){
			//s:生产完成
			view.levelText.setText("生产完毕");
		}else{
			view.levelText.setText(DisplayUtil.formatDuration(time));
		}
		
		if(progress > 1.0f) progress = 1.0f;
		progress = progress * 4.3125f;
		view.colorPlane.setScaleX(progress);
	}
}
