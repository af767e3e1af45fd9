/*
 * Presents three resource trades on a TreadSelectBoard and asks for confirmation before any of
 * them goes ahead. setRecipes() stores a table of [cost, reward] pairs and draws each pair into a
 * card with icons, counts and a letter, colouring a cost red when the bag lacks enough of it.
 * show() binds the back button and the card touch listeners and slides the middle board in. A
 * touch on the first card calls trade(0), which checks the bag and passes a ThreadListener for
 * that slot to the router's showPanel. Both hide() and update() drop these listeners through
 * clearPanels().
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.TreadSelectBoard;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

public final class TradePanel extends SceneNode{
	private TreadSelectBoard view = null;
	private TextButton backButton = null;
	private SceneManager session = null;
	/**
	 * Each row holds [cost, reward]; setRecipes() must run before trade() reads them.
	 */
	private Skill[][] recipes = null;

	public TradePanel(TreadSelectBoard view, SceneManager session){
		super(view);

		this.view = view;
		this.session = session;
		
		// The board is positioned once, when the panel is constructed.
		view.posX = 221.5f;
		view.posY = 85;
		
		backButton = new TextButton(view.closeButton);
		backButton.state = 1;
	}
	/**
	 * Builds a size-16, centred 'name x count' label. With fromItem true, it turns red when the
	 * bag has no such consumable or holds fewer than skill.count.
	 */
	private TextLabel createRecipeLabel(Skill skill, Boolean fromItem){
		TextLabel label = new TextLabel();
		label.fontSize = 16;
		label.fontName = TextLabel.FONT_DEFAULT;
		label.align = TextLabel.ALIGN_CENTER;
		
		if(fromItem){
			Skill owner = session.data.getCurrentUnit().bag.findConsumable(skill.id);
			if(owner == null || owner.count < skill.count){
				label.color = 0xffff0000;
			}
		}
		
		label.setText(skill.name + "x" + skill.count);
		return label;
	}
	
	private void clearPanels(){
		// Removes the button and card bindings that show() adds.
		backButton.release();
		view.cardSlot1.clearListeners();
		view.cardSlot2.clearListeners();
		view.cardSlot3.clearListeners();
	}

	public final void show(){
		backButton.onPress(new TradeCloseListener(this));
		// Only the first card leads through TradeSlotListener to trade(0); the other two cards use
		// TabOneListener and TabTwoListener.
		view.cardSlot1.addListener("onTouchDown", new TradeSlotListener(this));
		view.cardSlot2.addListener("onTouchDown", new TabOneListener(this));
		view.cardSlot3.addListener("onTouchDown", new TabTwoListener(this));

		enable();
		// Slides the middle board up from y 400 and opacity 0 to y 0 and opacity 100, over 800.
		view.midBoard.posY = 400;
		view.midBoard.opacity = 0;
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = 0;
		config.targetAlpha = 100;
		config.duration = 800;
		new Tweener().start(view.midBoard, config);
	}
	
	/**
	 * Needs at least three rows, each with a cost at [i][0] and a reward at [i][1]; only rows 0 to
	 * 2 are drawn.
	 */
	public final void setRecipes(Skill[][] recipes){
		this.recipes = recipes;
		
		// Clearing first stops repeated calls from stacking icons and labels.
		view.cardSlot1.clearChildren();
		view.cardSlot2.clearChildren();
		view.cardSlot3.clearChildren();
		view.iconSlot.clearChildren();
		
		Skill from = null; //需要消耗
		Skill to = null; //获得收益
		Sprite icon = null;
		TextLabel label = null;
		
		from = recipes[0][0];
		to = recipes[0][1]; //获得
		icon = session.scene.getItemIcon(from.id);
		Sprite icon2 = session.scene.getItemIcon(to.id);
		// The cost icon is drawn at 0.8 scale above the reward icon. The cost label sits at y 6
		// and the reward label at y 165, both centred horizontally.
		icon.setScaleX(0.8f);
		icon.setScaleY(0.8f);
		icon.posX = 29.95f;
		icon.posY = 30.8f;
		icon2.posX = 23.35f;
		icon2.posY = 92.3f;
		view.cardSlot1.addChild(icon);
		view.cardSlot1.addChild(icon2);
		label = createRecipeLabel(from, true);
		label.posX = view.cardSlot1.getWidth() / 2;
		label.posY = 6;
		view.cardSlot1.addChild(label);
		label = createRecipeLabel(to, false);
		label.posX = view.cardSlot1.getWidth() / 2;
		label.posY = 165;
		view.cardSlot1.addChild(label);

		from = recipes[1][0];
		to = recipes[1][1];
		icon = session.scene.getItemIcon(from.id);
		Sprite icon3 = session.scene.getItemIcon(to.id);
		icon.setScaleX(0.8f);icon.setScaleY(0.8f);
		icon.posX = 29.95f;icon.posY = 30.8f;
		icon3.posX = 23.35f;
		icon3.posY = 92.3f;
		view.cardSlot2.addChild(icon);
		view.cardSlot2.addChild(icon3);
		label = createRecipeLabel(from, true);
		label.posX = view.cardSlot1.getWidth() / 2;
		label.posY = 6;
		view.cardSlot2.addChild(label);
		label = createRecipeLabel(to, false);
		label.posX = view.cardSlot2.getWidth() / 2;
		label.posY = 165;
		view.cardSlot2.addChild(label);

		from = recipes[2][0];
		to = recipes[2][1];
		icon = session.scene.getItemIcon(from.id);
		Sprite icon4 = session.scene.getItemIcon(to.id);
		icon.setScaleX(0.8f);icon.setScaleY(0.8f);
		icon.posX = 29.95f;icon.posY = 30.8f;
		icon4.posX = 23.35f;
		icon4.posY = 92.3f;
		view.cardSlot3.addChild(icon);
		view.cardSlot3.addChild(icon4);
		label = createRecipeLabel(from, true);
		label.posX = view.cardSlot1.getWidth() / 2;
		label.posY = 6;
		view.cardSlot3.addChild(label);
		label = createRecipeLabel(to, false);
		label.posX = view.cardSlot3.getWidth() / 2;
		label.posY = 165;
		view.cardSlot3.addChild(label);
		
		// Letters A, B and C mark the three cards, at the same spot on each.
		label = new TextLabel();
		label.fontSize = 14;
		label.fontName = TextLabel.FONT_DEFAULT;
		label.posX = 48.65f;
		label.posY = 75.5f;
		label.setText("A");
		view.cardSlot1.addChild(label);
		label = new TextLabel();
		label.fontSize = 14;
		label.fontName = TextLabel.FONT_DEFAULT;
		label.posX = 48.65f;
		label.posY = 75.5f;
		label.setText("B");
		view.cardSlot2.addChild(label);
		label = new TextLabel();
		label.fontSize = 14;
		label.fontName = TextLabel.FONT_DEFAULT;
		label.posX = 48.65f;
		label.posY = 75.5f;
		label.setText("C");
		view.cardSlot3.addChild(label);
		
		view.titleText.setText("今日可以交易的资源");
		icon = session.scene.getLetterMediumIcon(5);
		view.iconSlot.addChild(icon);
	}
	
	@Override
	public final void update(){
		// Every update drops the button and card listeners, and only show() adds them back.
		clearPanels();
	}
	
	@Override
	public final void disable(){
		super.disable();
		
		if(target.parent != null){
			target.parent.removeChild(target);
		}
	}

	/**
	 * slot indexes recipes. The bag must hold at least from.count of the cost item; otherwise a
	 * shortage tip is shown and nothing else happens.
	 */
	protected final void trade(int slot){
		Skill from = recipes[slot][0];
		Skill to = recipes[slot][1];
		
		Skill skill = session.data.getCurrentUnit().bag.findConsumable(from.id);
		if(skill != null){
			if(skill.count < from.count){
				session.router.addTip("交易物品的数量不足！");
			}else{
				// No items change here: showPanel receives a ThreadListener for this slot and a
				// question naming both counts and both items.
				session.router.showPanel(new ThreadListener(this, slot), 
						"你确定要用" + from.count + "个" + from.name + "交换" + to.count + "个" + to.name + "吗？");
			}
		}else{
			session.router.addTip("交易物品的数量不足！");
		}
	}
	
	/**
	 * Slides the board down to y 400 and opacity 0 over 500, schedules BackListener2 after 300,
	 * and dispatches 'close' at once.
	 */
	public final void hide(){ clearPanels();
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = 400;
		config.targetAlpha = 0;
		config.duration = 500;
		new Tweener().start(view.midBoard, config);
		new TimerStarter(300, new BackListener2(this));

		events.dispatch(new Event("close"));
	}
}
