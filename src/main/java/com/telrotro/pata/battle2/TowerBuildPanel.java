/*
 * Drives a tower-building popup on a TowerShopBoard. show() fills the tower list once, previews
 * the first tower, binds the two buttons and the list's selection listener, and fades the board
 * in. List selection events reach selectTower(), which redraws the preview animation, the texts
 * and up to four output icons. One button leads to tryBuy(), which checks gold and, if there is
 * enough, closes and dispatches a buy event carrying the chosen Item; the other button only
 * closes. close() removes the listeners, fades out and detaches the node after a delay matching
 * the fade, so show() and close() must be called in pairs.
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.scene.SpriteFactory;
import com.telrotro.pata.ui.TowerShopBoard;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

import java.util.ArrayList;

//UI-建屋面板类
public final class TowerBuildPanel extends SceneNode {
	/**
	 * Event type that tryBuy() dispatches, with the chosen Item as its data.
	 */
	public static String BUY_EVENT = "buy";  //s:建造
	private TowerShopBoard view = null;
	private TowerListPanel buildList = null;
	private SceneManager session = null;
	private SpriteFactory towerData = null;
	private ArrayList towers = new ArrayList();
	private TextButton buyButton = null;
	private TextButton cancelButton = null;
	private ScrollPanel parent = null;
	/**
	 * Set by the first show(), so the tower list is built and handed to buildList only once; later
	 * calls reuse it.
	 */
	private Boolean loaded = false;
	/**
	 * Index into towers of the tower being previewed; tryBuy() buys the tower at this index.
	 */
	private int selectedIndex = 0;
	
	public TowerBuildPanel(TowerShopBoard view, SceneManager session, SpriteFactory towerData){
		super(view);
		
		this.view = view;
		this.session = session;
		this.towerData = towerData;
		buildList = new TowerListPanel(view.itemPanel, 
				session, view.arrowLeft, view.arrowRight, view.selectFrame, 
				view.itemPanel.posX, view.itemPanel.posY);
		
		// The button wrapping view.closeButton is given state 1, and show() binds it to close().
		buyButton = new TextButton(view.closeButton);
		buyButton.state = 1;
		
		// The button wrapping view.buyButton; show() binds it to tryBuy().
		cancelButton = new TextButton(view.buyButton);
	}
	
	/**
	 * Needs show() to have set parent first, and index must lie within towers, whose order matches
	 * getWeights().
	 */
	void selectTower(int index){
		Item tower = (Item)towers.get(index);
		selectedIndex = index;
		//动画
		Sprite animation = towerData.createTower(tower);
		// Lifts the preview by the height of its 'tower' child, less 42; for example, a height of
		// 100 gives posY -58. Towers with count 4 or 7 move to x -50 instead of 15.
		animation.posY = - animation.findChildByName("tower").getHeight() + 42;
		if(tower.count == 4 || tower.count == 7){
			animation.posX = -50;
		}else{
			animation.posX = 15;
		}
		animation.opacity = 60;
		// Clearing first leaves only one preview in parent.
		parent.reset(); //清除所有旧的实体
		parent.attachAnimation(animation);
		parent.stopAnimation();
		view.priceText.setText(tower.name);
		//描述
		view.nameText.setText(tower.description);
		//产出列表
		String[] cost = tower.tags;
		ArrayList<Sprite> icons = new ArrayList<Sprite>();
		for(int i = 0; i < cost.length; i++){
			String tag = cost[i];
			// Each tag is split on '-', and the first part is the item id. When there is no third
			// part, num stays 100, so the icon is shown; for example, '12-3' gets an icon but
			// '12-3-50' does not.
			String[] params = tag.split("-");
			int id = Integer.parseInt(params[0]);
			int num = 100;
			if(params.length > 2) num = Integer.parseInt(params[2]);
			if(num >= 100){
				// Ids 666 and 667 use fixed coin and exp textures; any other id uses the scene's
				// item icon.
				if(id == 666){
					icons.add(new Sprite(session.scene.getTexture("ui/Icon_Coin.png")));
				}else if(id == 667){
					icons.add(new Sprite(session.scene.getTexture("ui/Icon_Exp.png")));
				}else{
					icons.add(session.scene.getItemIcon(id));
				}
			}
		}
		// Icons fill itemSlot4 first and itemSlot1 last. Icons after the fourth are dropped, and
		// unused slots stay cleared and disabled.
		Sprite[] slots = new Sprite[]{
				view.itemSlot4, view.itemSlot3, 
				view.itemSlot2, view.itemSlot1};
		for(int i = 0; i < slots.length; i++){
			slots[i].clearChildren();//清除所有图片
			slots[i].enabled = false;
			if(i < icons.size()){
				Sprite icon = icons.get(i);
				DisplayUtil.scaleActorTo(icon.getWidth(), icon.getHeight(), 32, 32, icon);
				icon.posX = 2.25f;
				icon.posY = 2.25f;
				slots[i].addChild(icon);
				slots[i].enabled = true;
			}
		}
		// With 2 icons this gives (4-2-1)*42 + 493.95 = 535.95; each extra icon moves plusText 42
		// to the left.
		view.plusText.posX = (4 - icons.size() - 1) * 42 + 201.25f + 292.7f;
	}

	public final void close(){
		// Listeners are removed and buttons released before the fade, so no press or selection
		// reaches the panel while it leaves.
		buildList.getEvents().removeListener(SlotPanel.selectItemEvent);
		
		buyButton.release(); //先停止监听
		cancelButton.release();
		
		buildList.showScrollBar();
		parent.reset();//清空动画
		
		// Listeners on this node hear 'close' before the fade starts; in tryBuy() this also comes
		// before the buy event.
		events.dispatch(new Event("close"));
		
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = -27;
		config.targetAlpha = 0;
		config.duration = 400;
		new Tweener().start(view, config);
		
		// Detaches the node through disable() after the same 400 used as the fade duration.
		new TimerStarter(400, new BuildBackListener(this));
	}
	
	public final void show(ScrollPanel parent){
		// Each opening starts again at the first tower.
		selectedIndex = 0;
		
		this.parent = parent;

		if(!loaded){
			loaded = true;
			//加载建造信息
			towers.clear();

			ArrayList ids = new ArrayList();
			// towers follows the order of getWeights(), so list indices map straight onto towers.
			for(int i = 0; i < session.data.getWeights().length; i++){
				int id = session.data.getWeights()[i];
				Item tower = session.data.getSlot(id);
				towers.add(tower);
			}
			//载入list
			buildList.setItems(towers);
			buildList.refreshItems();
		}
		//版本高于玩家解锁等级的塔加入列表
		ArrayList<Integer> _unlocked = new ArrayList<Integer>();
		for(int i = 0; i < session.data.getWeights().length; i++){
			int id = session.data.getWeights()[i];
			Item item = session.data.getSlot(id);
			if(item.version > session.data.getCurrentUnit().territoryLevel){
				_unlocked.add(i);
			}
		}
		int[] unlocked = new int[_unlocked.size()];
		for(int i = 0; i < _unlocked.size(); i++){
			unlocked[i] = _unlocked.get(i);
		}
		
		buildList.setSelection(unlocked, false, 3);
		
		selectTower(selectedIndex);
		buildList.resetSlider();
		
		// Added on every show and removed again in close().
		buildList.getEvents().addListener(SlotPanel.selectItemEvent, new TowerSelectListener(this));
		buyButton.onPress(new BuildCloseListener(this));
		cancelButton.onPress(new BuildConfirmListener(this));
		buildList.startScrollBar();

		enable();

		// Fades in from y -50 and opacity 0 to y 0 and opacity 100, over 400.
		view.posY = -50;
		view.opacity = 0;
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = 0;
		config.targetAlpha = 100;
		config.duration = 400;
		new Tweener().start(view, config);
	}
	
	@Override
	public final void disable(){
		super.disable();
		
		// Only a board that still has a parent is removed from it.
		if(target.parent != null){
			target.parent.removeChild(target);
		}
	}
	
	protected final void tryBuy(){
		Item tower = (Item)towers.get(selectedIndex);
		// A category greater than the unit's gold only shows a tip and leaves the panel open; an
		// equal amount is enough to buy.
		if(tower.category > session.data.getCurrentUnit().gold){
			session.router.addTip("金币不足，无法建设这个塔！");
		}else{
			// close() runs before the buy event is dispatched, so 'close' arrives first.
			close();
			//内部事件通知
			Event e = new Event(BUY_EVENT);
			e.data = tower;
			events.dispatch(e);
		}
	}
}
