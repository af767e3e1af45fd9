/*
 * Shop screen node with three tabs (heroes, items and scenes), each backed by a list of config
 * entries and a scrolling list panel. The first call to load builds those lists; every call then
 * selects the hero tab, binds the tab, list and button listeners, and schedules a slide-in. mode
 * and index record the active tab and the highlighted entry. The show methods fill the detail
 * labels and run checkLock, which greys the buy button when the price exceeds the player's gold.
 * refresh removes the listeners that load adds and releases the buttons, and closeShop calls it
 * before dispatching "back" or "close" and fading out.
 */
package com.telrotro.pata.battle2;

import java.util.ArrayList;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.pata.scene.ResponseParser;
import com.telrotro.pata.scene.SpriteFactory;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.assets.ActorRecord;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Member;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.ui.ShopScreen;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;
import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;

public final class ShopListPanel extends SceneNode {

  ShopScreen view = null;

  /**
   * Config entries of type 1 for the hero tab; load attaches a Hero to each through heroInfo.
   */
  ArrayList heroes = null;

  /**
   * Config entries of type 0 for the item tab; load attaches a Skill definition to each through
   * skillInfo.
   */
  ArrayList items = null;

  /**
   * Config entries of type 3 for the scene tab, used as the config returns them.
   */
  ArrayList scenes = null;

  /**
   * Hero objects in the same order as heroes; they are the data handed to heroPanel.
   */
  private ArrayList heroAttrs = null;

  /**
   * Item definitions in the same order as items; they are the data handed to itemPanel.
   */
  private ArrayList itemDefs = null;
  
  private SpriteFactory dataCenter = null;

  private ResponseParser unitFactory = null;

  private Player playerInfo = null;

  /**
   * Active tab: 0 heroes, 1 items, 3 scenes. BuyListener branches on this value to pick the list
   * and prompt.
   */
  int mode = 0;

  /**
   * Position of the shown entry within the list for the current mode; the show methods set it, and
   * each tab switch resets it to 0.
   */
  int index = 0;

  SceneManager session = null;

  private SlotPanel heroPanel = null;

  ItemListPanel itemPanel = null;

  SceneListPanel scenePanel = null;

  private TextButton heroTab = null;

  private TextButton itemTab = null;

  private TextButton sceneTab = null;

  /**
   * One card sprite per hero, in heroes order, rebuilt in load and passed to heroPanel alongside
   * heroAttrs.
   */
  ArrayList cellViews = new ArrayList();

  /**
   * Guards the one-time list building in load; the shown code only ever sets it to true.
   */
  private Boolean loaded = false;

  public ShopListPanel(ShopScreen scr, SpriteFactory dataCenter, SceneManager scene,
                   	   ResponseParser unitFactory) {
    super(scr);

    view = scr;
    this.dataCenter = dataCenter;
    this.unitFactory = unitFactory;
    this.session = scene;
    // Taken once here; checkLock compares every price against this object's gold.
    this.playerInfo = session.data.getCurrentUnit();

    // All three list panels are placed at cardSlotB's coordinates and share the same two arrow
    // buttons.
    heroPanel =
        new SlotPanel(view.cardSlotB, 9, session, view.arrowLeft, view.arrowRight,
                        view.selectFrameA, view.cardSlotB.posX, view.cardSlotB.posY);
    itemPanel =
        new ItemListPanel(view.cardSlotA, 4, session, view.arrowLeft, view.arrowRight,
                            view.selectFrameB, view.cardSlotB.posX, view.cardSlotB.posY,475);
    scenePanel =
        new SceneListPanel(view.cardSlotC, session, view.arrowLeft, view.arrowRight,
                               view.selectFrameC, view.cardSlotB.posX, view.cardSlotB.posY);
    
    // heroTab wraps view.closeButton and load binds it to close the shop; itemTab wraps buyButton
    // and is bound to buying; sceneTab wraps backButton and is bound to going back.
    heroTab = new TextButton(view.closeButton);
    heroTab.state = 1;
    itemTab = new TextButton(view.buyButton);
    sceneTab = new TextButton(view.backButton);
    sceneTab.state = 2;
    // 禁用
    disable();
  }

  /**
   * Fills the hero detail view with level, name, price, description and four computed stats. It
   * sets index from the hero's position in heroes, so a hero not in that list gives index -1. A
   * null hero returns early and leaves everything unchanged.
   */
  void showHero(Member hero) {
    // 空值不处理
    if (hero == null) {
      return;
    }
    
    Hero heroAttr = hero.heroInfo;
    int templateIndex = heroes.indexOf(hero);
    this.index = templateIndex;
    view.nameLabel.setText("Lv-" + heroAttr.level);
    view.titleLabel.setText(heroAttr.name);
    view.priceLabel.setText(hero.gold + "");
    view.infoLabel.setText(heroAttr.description);
    view.statLabelB.setText(heroAttr.calcMagic() + "");
    view.statLabelC.setText(heroAttr.calcDefense() + "");
    view.statLabelA.setText(heroAttr.calcHp() + "");
    view.statLabelD.setText(heroAttr.calcAttack() + "");
    // 移动、攻击范围
    view.attackElementIcons.enabled = false;
    view.defenseElementIcons.enabled = false;
    if (heroAttr.calcCastRange() > 0) {
      view.attackElementIcons.enabled = true;
      view.attackElementIcons.getChildAt(0).setFrameStatic(heroAttr.calcCastRange());
    }
    if (heroAttr.calcMoveRange() > 0) {
      view.defenseElementIcons.enabled = true;
      view.defenseElementIcons.getChildAt(0).setFrameStatic(heroAttr.calcMoveRange());
    }
    checkLock(hero);
  }

  /**
   * Item counterpart of showHero. The title is the name followed by "x" and the pack count, and a
   * fresh icon at 0.7 scale goes into smallIcon after stopAll runs on it.
   */
  void showUnit(Member item) {
    Skill itemAttr = item.skillInfo;
    int templateIndex = items.indexOf(item);
    this.index = templateIndex;
    view.titleLabel.setText(itemAttr.name + "x" + itemAttr.count);
    view.priceLabel.setText(item.gold + "");
    view.valueLabelB.setText(itemAttr.info);
    view.valueLabelA.setText("Lv-" + itemAttr.level);
    // 图标
    stopAll(view.smallIcon);
    Sprite icon = session.scene.getItemIcon(itemAttr.iconId);
    icon.setScaleX(0.7f);
    icon.setScaleY(0.7f);
    icon.posY = -5f;
    icon.posX = -5f;
    view.smallIcon.addChild(icon);
    checkLock(item);
  }

  /**
   * Scene tab details: it sets only price, name and description, then updates index and runs the
   * buy-button check.
   */
  void showItem(Member item) {
    int templateIndex = scenes.indexOf(item);
    this.index = templateIndex;
    view.priceLabel.setText(item.gold + "");
    view.titleLabel.setText(item.name);
    view.valueLabelC.setText(item.description);
    checkLock(item);
  }

  // back 为 true 时返回，否则关闭
  final void closeShop(Boolean back) {
    this.refresh();
    if (back) {
      this.refresh();
      // 结束事件
      events.dispatch(new Event("back"));
      // 渐出
      TweenConfig shopTween = new TweenConfig("easyIn");
      // x 150 is where load starts the view, so going back reverses the slide-in.
      shopTween.targetX = 150f;
      shopTween.targetAlpha = 0;
      shopTween.duration = 200;
      new Tweener().start(view, shopTween);
      // 销毁
      new TimerStarter(200, new DisposeAfterBackListener(this));
    } else {
      this.refresh();
      // 结束事件
      events.dispatch(new Event("close"));
      // 渐出
      TweenConfig shopTween = new TweenConfig("easyIn");
      shopTween.targetY = 400f;
      shopTween.targetAlpha = 0;
      shopTween.duration = 500;
      new Tweener().start(view, shopTween);
      // 销毁
      new TimerStarter(400, new DisposeAfterCloseListener(this));
    }
  }


  /**
   * Called on every selection. It re-enables the buy button, then disables and tints it when the
   * price exceeds playerInfo.gold.
   */
  private void checkLock(Member item) {
    // pressed is cleared as well. A price equal to the gold passes: price 100 with 100 gold leaves
    // the button enabled.
    itemTab.enabledFlag = true;
    itemTab.getTarget().pressed = false;
    if (item.gold > playerInfo.gold) {
      DisplayUtil.applyDisabledTint(itemTab.getTarget());
      itemTab.enabledFlag = false;
    }
  }


  /**
   * Shows the hero tab. It sets mode 0, shows the first hero and re-enables the hero list. heroes
   * must already be loaded and non-empty, because get(0) runs unchecked.
   */
  final void selectHeroTab() {
    SoundManager.getInstance().playSound(13);
    this.index = 0;
    this.hideTabs();
    // 展示列表、详情
    view.tableActorSmall.enabled = true;
    view.iconPanel.enabled = true;
    this.mode = 0;
    showHero((Member) this.heroes.get(this.index));
    // 刷新数据
    this.heroPanel.hideScrollBar();
    // 启用列表
    this.heroPanel.enable();
    this.heroPanel.resetSlider();
  }


  /**
   * Hides and disables the parts of all three tabs; each tab switch calls this before enabling
   * only its own table, detail panel and list.
   */
  final void hideTabs() {
    // 主按钮
    view.tableActorSmall.enabled = false;
    view.tableItemSmall.enabled = false;
    view.tableBgSmall.enabled = false;
    // 隐藏详情
    view.iconPanel.enabled = false;
    view.infoPanel.enabled = false;
    view.detailPanel.enabled = false;
    // 禁用列表
    this.heroPanel.disable();
    this.itemPanel.disable();
    this.scenePanel.disable();
    // 隐藏列表
    this.heroPanel.hideScrollBar();
    this.itemPanel.hideScrollBar();
    this.scenePanel.hideScrollBar();
  }

  /**
   * Only the first call builds the data. Every call, later ones included, rebinds the listeners,
   * enables the node and replays the slide-in.
   */
  public final void load() {
    if (!loaded) {
    	
      // 英雄////////////////////////////////////////////////////////////////
      ArrayList itemList = session.data.getConfig().getEventsByType(1);
      heroes = new ArrayList();
      heroAttrs = new ArrayList();
      itemDefs = new ArrayList();
      for (int i = 0; i < itemList.size(); i++) {
        Member item = (Member) itemList.get(i);
        ActorRecord unit = session.data.getRecordById(((Member) itemList.get(i)).groupId);
        // 转化为可战斗组件单位
        Hero hero = unitFactory.updateActor(null, unit, 1);
        hero.typeId = ((Member) itemList.get(i)).id;
        hero.sortOrder = item.gold;
        item.heroInfo = hero;
        heroAttrs.add(hero);
        heroes.add(item);
      }
      // 物品////////////////////////////////////////////////////////////////
      itemList = session.data.getConfig().getEventsByType(0);
      items = new ArrayList();
      for (int i = 0; i < itemList.size(); i++) {
        Member item = (Member) itemList.get(i);
        Skill itemDef = session.data.getItem(((Member) itemList.get(i)).groupId);
        itemDef.sortOrder = ((Member) itemList.get(i)).id;
        itemDef.count = ((Member) itemList.get(i)).quantity;
        itemDef.version = item.gold;
        item.skillInfo = itemDef;
        itemDefs.add(itemDef);
        items.add(item);
      }
      // 组件////////////////////////////////////////////////////////////////
      scenes = session.data.getConfig().getEventsByType(3);
      // grayIds holds i for each scene whose unlockThreshold exceeds the player's
      // territoryLevel, and -1 otherwise. For example, thresholds [0,5] with territoryLevel 3 give [-1,1].
      int[] grayIds = new int[scenes.size()];
      for (int i = 0; i < scenes.size(); i++) {
        Member item = (Member) scenes.get(i);
        grayIds[i] = -1;
        if (item.inLevel > session.data.getCurrentUnit().territoryLevel) {
          grayIds[i] = i;
        }
      }
      // 重建单位精灵
      cellViews.clear();
      CardSprite cell = null;
      for (int i = 0; i < heroes.size(); i++) {
        Hero hero = ((Member) heroes.get(i)).heroInfo;
        cell = dataCenter.createUnit(hero);
        cellViews.add(cell);
      }
      // 刷新数据
      heroPanel.setItems(heroAttrs, cellViews);
      itemPanel.setItems(itemDefs);
      scenePanel.setItems(scenes);
      // Refresh data
      heroPanel.rebuildSlots(Boolean.valueOf(true));
      itemPanel.layoutItems(1);
      scenePanel.rebuildItems();
      // 标记场景组件
      scenePanel.setSelection(grayIds, Boolean.valueOf(false), 3);
      loaded = true;
    }

    // Runs on every load, so reopening the shop always starts on the hero tab at index 0.
    this.selectHeroTab();
    heroPanel.startScrollBar();
    itemPanel.startScrollBar();
    // 预先绑定列表事件
    view.tableActor.addListener("onTouchDown", new ShopRefreshListener(this));
    view.tableItem.addListener("onTouchDown", new SelectItemTabListener(this));
    view.tableBg.addListener("onTouchDown", new SelectSceneTabListener(this));
    // 初始更新列表
    heroPanel.hideScrollBar();
    itemPanel.hideScrollBar();
    scenePanel.hideScrollBar();
    
    // 添加选择英雄事件
    heroPanel.getEvents().addListener(SlotPanel.selectItemEvent, new SelectHeroListener(this));
    // 物品
    itemPanel.getEvents().addListener(SlotPanel.selectItemEvent, new SelectItemListener(this));
    // 场景组件
    scenePanel.getEvents().addListener(SlotPanel.selectItemEvent, new SelectSceneListener(this));
    
    // 退出按钮
    heroTab.onPress(new CloseShopListener(this));
    // 返回按钮
    sceneTab.onPress(new BackShopListener(this));
    // 购买按钮
    itemTab.onPress(new BuyListener(this));

    // 启用节点
    enable();
    // The view waits at x 150 with zero opacity; ShowEasyInListener slides it to x 0 after 100 ms.
    view.posY = 0f;
    view.posX = 150f;
    view.opacity = 0;
    // 延迟
    new TimerStarter(100, new ShowEasyInListener(this));
  }

  /**
   * Removes the tab and list-selection listeners that load adds, shows the hero and item scroll
   * bars, and releases the three buttons; update calls this too.
   */
  public final void refresh() {
	  
    view.tableActor.removeListener("onTouchDown");
    view.tableItem.removeListener("onTouchDown");
    view.tableBg.removeListener("onTouchDown");
    
    heroPanel.showScrollBar();
    itemPanel.showScrollBar();
    
    heroPanel.getEvents().removeListener(SlotPanel.selectItemEvent);
    itemPanel.getEvents().removeListener(SlotPanel.selectItemEvent);
    scenePanel.getEvents().removeListener(SlotPanel.selectItemEvent);
    
    heroTab.release();
    itemTab.release();
    sceneTab.release();
  }

  @Override
  public final void update() {
    this.refresh();
  }

  /**
   * After the base disable it detaches the target from its parent; the constructor calls this, so
   * the shop starts off screen.
   */
  @Override
  public final void disable() {
    super.disable();
    if (this.target.parent != null) {
      this.target.parent.removeChild(this.target);
    }
  }

}
