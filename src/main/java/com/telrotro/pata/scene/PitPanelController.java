/*
 * Drives what happens when a pit slot of the game scene is selected: an empty slot opens a build
 * shop, a slot with a count-0 Item gets a breakStone request, a ready pit is collected, and other
 * built pits open a detail or buy panel. Each action sends a GameRequests call, and a small
 * callback class forwards the reply to one of the on... handlers here, which update the player's
 * data and redraw the TouchTarget through refreshPitView. selectedIndex is the shared state:
 * selectPit sets it and most handlers read it again when a reply arrives, so it must still point
 * at the slot the request was made for. Opening a panel adds tap listeners on four scene layers
 * and fades the other pits out. closePanels removes those listeners, registers the scene's touch
 * handlers again and fades every pit back in.
 */
package com.telrotro.pata.scene;

import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.nodes.NodeList;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.battle.GameClock;
import com.telrotro.pata.battle.TouchTarget;
import com.telrotro.pata.battle2.FriendPanel;
import com.telrotro.pata.battle2.ScrollPanel;
import com.telrotro.pata.battle2.SkillScene;
import com.telrotro.pata.battle2.TowerBuildPanel;
import com.telrotro.pata.battle2.TowerUpgradePanel;
import com.telrotro.pata.battle2.UpgradePanel;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.ui.Projectile;
import com.telrotro.pata.ui.TowerInfoPanel;
import com.telrotro.pata.ui.TowerShopBoard;
import com.telrotro.pata.ui.TowerUpgradeBoard;
import com.telrotro.pata.effect.BuildPanel;
import com.telrotro.pata.effect.RewardPopup;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

import java.util.ArrayList;
import java.util.Iterator;

public final class PitPanelController extends SceneBase
{
  private GameScene scene = null;
  private SceneManager game = null;
  private SpriteFactory pitManager = null;
  /**
   * One TouchTarget per slot. This is the scene's own slots list, assigned in the constructor, and
   * it is indexed by selectedIndex.
   */
  private ArrayList pits = new ArrayList();

  private NodeList layers = null;
  private NodeList screen = null;
  /**
   * These three panels are package-private so that the small listener classes can close or hide
   * them directly.
   */
  SkillScene buyPanel = null;
  TowerUpgradePanel detailPanel = null;
  TowerBuildPanel shopPanel = null;
  private FriendPanel bottomBar = null;
  private UpgradePanel hud = null;
  /**
   * Slot being acted on. Requests send selectedIndex + 1, so index 0 is slot 1 on the server.
   */
  int selectedIndex = 0;

  /**
   * Reuses the scene's game, factory, slots, layers, bottom panel and toolbar instead of creating
   * its own. All three panels start disabled, and the detail and buy panels share the same
   * position.
   */
  public PitPanelController(GameScene paramGameScene, NodeList paramNodeList)
  {
    this.scene = paramGameScene;
    this.screen = paramNodeList;
    this.game = scene.game;
    this.pitManager = scene.factory;
    this.pits = scene.slots;
    this.layers = scene.scene;
    this.bottomBar = scene.panel;
    this.hud = scene.toolbar;

    shopPanel = new TowerBuildPanel(new TowerShopBoard(game.scene), game, pitManager);
    shopPanel.disable();
    this.detailPanel = new TowerUpgradePanel(new TowerUpgradeBoard(this.game.scene), this.game);
    this.detailPanel.disable();
    this.detailPanel.setX(419.75F);
    this.detailPanel.setY(25.3F);

    this.buyPanel = new SkillScene(new TowerInfoPanel(this.game.scene), this.game);
    this.buyPanel.disable();
    this.buyPanel.setX(419.75F);
    this.buyPanel.setY(25.3F);

    // The shop's buy event goes to requestBuild and the detail panel's upgrade event goes to
    // requestRepair. These listeners stay for the controller's whole life, unlike the close
    // listeners that closePanels removes.
    shopPanel.getEvents().addListener(TowerBuildPanel.BUY_EVENT, new SelectTowerListener(this));
    this.detailPanel.getEvents().addListener("upgrad", new RefreshListener2(this));
  }

  /**
   * Spawns six Projectiles of kind paramInt1 at the panel's x, and adds a RewardPopup with amount
   * paramInt2 when that amount is positive. Kinds map to popup types 3→1, 4→2, 5→3, 6→4, 7→6 and
   * 8→5. Any other kind adds the popup but shows no amount.
   */
  private void playHitEffect(ScrollPanel paramScrollPanel, int paramInt1, int paramInt2)
  {
    int i = 0;
    while (i < 6)
    {
      Projectile localProjectile = new Projectile(game.scene, paramInt1);
      localProjectile.posX = paramScrollPanel.getX();
      localProjectile.posY = 200.0F;
      layers.getChild(GameScene.layerEffectB).addChild(localProjectile);
      // The first reset argument is random in 10..29, because (int)(10 + 20·r) with r below 1
      // never reaches 30.
      int k = (int)(10.0D + 20.0D * Math.random());
      // Even i gets direction 1 and odd i gets -1, so three projectiles go each way.
      if (i % 2 == 0)
        localProjectile.reset(k, (int)(100.0F + paramScrollPanel.getX()), 250, 1);
      else
        localProjectile.reset(k, (int)(100.0F + paramScrollPanel.getX()), 250, -1);
      i++;
    }
    if (paramInt2 > 0)
    {
      RewardPopup localRewardPopup = new RewardPopup(this.game.scene);
      layers.getChild(GameScene.layerEffectB).addChild(localRewardPopup);
      localRewardPopup.posX = (40.0F + paramScrollPanel.getX());
      localRewardPopup.posY = 90.0F;
      if (paramInt1 == 3)
        localRewardPopup.showReward(1, paramInt2);
      if (paramInt1 == 4)
        localRewardPopup.showReward(2, paramInt2);
      if (paramInt1 == 5)
        localRewardPopup.showReward(3, paramInt2);
      if (paramInt1 == 6)
        localRewardPopup.showReward(4, paramInt2);
      if (paramInt1 == 7)
        localRewardPopup.showReward(6, paramInt2);
      if (paramInt1 == 8)
        localRewardPopup.showReward(5, paramInt2);
    }
  }

  /**
   * paramInt 0 takes the detail path, which may collect a ready pit instead; paramInt 1 opens the
   * buy panel. An Item with count 0 is handled first and never opens a panel.
   */
  private void openPitPanel(int paramInt)
  {
    TouchTarget localTouchTarget = (TouchTarget)this.pits.get(this.selectedIndex);
    Item localItem = localTouchTarget.getSlotData();
    ScrollPanel localScrollPanel = localTouchTarget.getView();
    if (localItem.count == 0)
    {
      // When attack is 0 or less nothing happens at all. The else below belongs to the inner
      // spirit check, not to this if.
      if (game.data.getCurrentUnit().attack > 0)
        if (game.data.getCurrentUnit().spirit <= 0)
        {
          game.router.addTip("没有足够的灵力破坏岩石！");
        }
        else
        {
          // Example: with attack 3 and stackLimit 5, a tip is shown and no request is sent.
          if (game.data.getCurrentUnit().attack < localItem.stackLimit)
          {
            game.router.addTip("这块岩石太硬了！现在破坏不了");
            return;
          }
          // The progress is shown with durability - 1 before the reply arrives. onHpUpdated then
          // stores the server's hp on the same Item.
          localScrollPanel.showProgress(this.game.scene, localItem.durability - 1, localItem.level);
          // Slot numbers sent to the server are 1-based, so the Item's slot is increased by 1.
          GameRequests.breakStone(localItem.slot + 1, new BuyLoadCallback(this, localItem));
        }
    }
    else if ((GameClock.currentTime() - localItem.timestamp * 1000L >= 0L) && (paramInt == 0))
    {
      // Collect path: timestamp is multiplied by 1000 to match the clock. For example, timestamp
      // 1000 is ready once currentTime reaches 1,000,000. The loading indicator shown here is
      // hidden in onRepairDone.
      game.router.showLoading();
      GameRequests.earnLand(localItem.slot + 1, new UpgradeLoadCallback(this, localItem, localScrollPanel));
    }
    else
    {
      // Panel mode: the scene's touch handlers are removed so that taps reach only the layer
      // listeners added below, until closePanels registers them again.
      scene.unregisterTouchHandlers();
      hud.fadeOutPanel();
      // hideAndReset receives true for every count except 1.
      bottomBar.hideAndReset(Boolean.valueOf(localItem.count != 1));
      // Example: selectedIndex 2 slides to -100 + 2·264 = 428.
      scene.slideOut(-100 + this.selectedIndex * 264);
      if (paramInt == 0)
      {
        // The close listener is added each time a panel opens, and closePanels removes it by its
        // "close" name.
        this.screen.addListener(0, this.detailPanel);
        detailPanel.show(localItem);
        detailPanel.getEvents().addListener("close", new ResetListener2(this));
      }
      else
      {
        this.screen.addListener(0, this.buyPanel);
        buyPanel.populate();
        buyPanel.getEvents().addListener("close", new ExitListener(this));
      }
      // All four layer listeners share the "onTouchClick" name, which is how closePanels removes
      // them together.
      this.layers.getChild(GameScene.layerRoot).addListener("onTouchClick", new UpgradeTouchListener(this));
      this.layers.getChild(GameScene.layerBackground).addListener("onTouchClick", new SellTouchListener(this));
      this.layers.getChild(GameScene.layerSpriteA).addListener("onTouchClick", new RepairTouchListener(this));
      this.layers.getChild(GameScene.layerSpriteB).addListener("onTouchClick", new ExtraTouchListener(this));
      // Every pit except the selected one fades to alpha 0 over 500 ms. closePanels fades them all
      // back to 100.
      for (int i = 0; i < this.pits.size(); i++)
      {
        ScrollPanel localScrollPanel2 = ((TouchTarget)this.pits.get(i)).getView();
        if (i != this.selectedIndex)
        {
          TweenConfig localTweenConfig = new TweenConfig("easyIn");
          localTweenConfig.targetAlpha = 0;
          localTweenConfig.duration = 500L;
          new Tweener().start(localScrollPanel2.getTarget(), localTweenConfig);
        }
      }
    }
  }

  /**
   * Asks for confirmation and quotes half of the Item's category as the refund, using integer
   * division (category 75 shows 37). Accepting runs SellConfirmListener, which sends the sell
   * request.
   */
  public final void sellCurrentPit()
  {
    TouchTarget localTouchTarget = (TouchTarget)this.pits.get(this.selectedIndex);
    this.game.router.showPanel(new SellConfirmListener(this, localTouchTarget), "卖掉这座塔吗？（返还" + localTouchTarget.getSlotData().category / 2 + "金币）");
  }

  public final void selectPit(int paramInt)
  {
    // This is a reference comparison, so selection is ignored unless the player object is the
    // current unit itself.
    boolean bool = this.game.getPlayer() == this.game.data.getCurrentUnit();
    if (!bool)
      return;
    // selectedIndex is set before any branch, so every request started from here and every later
    // reply reads this slot.
    this.selectedIndex = paramInt;
    TouchTarget localTouchTarget = (TouchTarget)this.pits.get(this.selectedIndex);
    // findChildByName is called twice: once to test for a "focus" child and once to dispose of it.
    if (localTouchTarget.getView().getTarget().findChildByName("focus") != null)
      localTouchTarget.getView().getTarget().findChildByName("focus").dispose();
    if (localTouchTarget.getSlotData() != null)
    {
      // Built slot: ignored while the detail panel is enabled or attack is 0 or less. Count 1
      // opens the buy panel; any other count takes the detail path.
      if ((this.detailPanel.getTarget().enabled) || (game.data.getCurrentUnit().attack <= 0))
        return;
      if (localTouchTarget.getSlotData().count == 1)
      {
        openPitPanel(1);
        return;
      }
      openPitPanel(0);
      return;
    }
    // Empty slot: ignored while the shop panel is already enabled.
    if (this.shopPanel.getTarget().enabled)
      return;
    // Index 7 skips the shop and builds straight away with the Item from data slot 6.
    if (this.selectedIndex == 7)
    {
      requestBuild(this.game.data.getSlot(6));
      return;
    }
    // The shop opens only when attack is above 1, so with attack 1 or less an empty slot does
    // nothing.
    if (this.game.data.getCurrentUnit().attack > 1)
    {
      this.hud.fadeOutPanel();
      this.bottomBar.showPanel(Boolean.valueOf(false));
      this.screen.getOwner().getScene().setPaused(Boolean.valueOf(true));
      this.screen.addListener(0, this.shopPanel);
      this.screen.getOwner().getScene().setPaused(Boolean.valueOf(false));
      this.scene.unregisterTouchHandlers();
      // Unlike openPitPanel there is no -100 offset here, so index 2 slides to 528.
      this.scene.slideOut(this.selectedIndex * 264);
      this.shopPanel.show(((TouchTarget)this.pits.get(this.selectedIndex)).getView());
      this.shopPanel.getEvents().addListener("close", new CloseListener(this));
      this.layers.getChild(GameScene.layerRoot).addListener("onTouchClick", new TouchHomeListener(this));
      this.layers.getChild(GameScene.layerBackground).addListener("onTouchClick", new TouchBackListener(this));
      this.layers.getChild(GameScene.layerSpriteA).addListener("onTouchClick", new TouchNextListener(this));
      this.layers.getChild(GameScene.layerSpriteB).addListener("onTouchClick", new TouchSkipListener(this));
      for (int i = 0; i < this.pits.size(); i++)
      {
        ScrollPanel localScrollPanel = ((TouchTarget)this.pits.get(i)).getView();
        if (i != this.selectedIndex)
        {
          TweenConfig localTweenConfig = new TweenConfig("easyIn");
          localTweenConfig.targetAlpha = 0;
          localTweenConfig.duration = 500L;
          new Tweener().start(localScrollPanel.getTarget(), localTweenConfig);
        }
      }
    }
  }

  /**
   * Sends a build for slot selectedIndex + 1 with the chosen Item's id. onPitLoaded reads
   * selectedIndex again when the reply arrives.
   */
  protected final void requestBuild(Item paramItem)
  {
    GameRequests.buildTower(this.selectedIndex + 1, paramItem.id, new BuildLoadCallback(this));
  }

  /**
   * Rebuilds a pit's sprite from its Item. It resets the view, creates a tower sprite, places it
   * by the size of the "tower" child and by the Item's count, then attaches it. Frame 1 is shown
   * for count 1, frame 3 for count 0 and frame 2 for any other count.
   */
  public final void refreshPitView(TouchTarget paramTouchTarget)
  {
    paramTouchTarget.getView().reset();
    Item localItem = paramTouchTarget.getSlotData();
    Sprite localSprite1 = this.pitManager.createTower(localItem);
    Sprite localSprite2 = localSprite1.findChildByName("tower");
    // Sets the sprite's y from the tower's height: a tower 100 high gets posY -100 + 43 = -57.
    // Count 1 lowers this by a further 8.
    localSprite1.posY = (-localSprite2.getHeight() + 43.0F);
    if (localItem.count == 1)
    {
      paramTouchTarget.getView().getTarget2().setFrameStatic(1);
      localSprite1.posY -= 8.0F;
    }
    else if (localItem.count == 0)
    {
      paramTouchTarget.getView().getTarget2().setFrameStatic(3);
    }
    else
    {
      paramTouchTarget.getView().getTarget2().setFrameStatic(2);
    }
    // posX is set only for widths of exactly 256 or 128; other widths keep the position the
    // factory gave.
    if (localSprite2.getWidth() == 256.0F)
      localSprite1.posX = -48.0F;
    if (localSprite2.getWidth() == 128.0F)
      localSprite1.posX = 16.0F;
    // Adds 3 to posX only when count is 4 and stackLimit is 5.
    if ((localItem.count == 4) && (localItem.stackLimit == 5))
      localSprite1.posX += 3.0F;
    // Count 0 overrides the placement above: the tower is anchored at its bottom centre and the
    // sprite is fixed at (80, 50).
    if (localItem.count == 0)
    {
      localSprite2.offsetX = (localSprite2.getWidth() / 2.0F);
      localSprite2.offsetY = localSprite2.getHeight();
      localSprite1.posX = 80.0F;
      localSprite1.posY = 50.0F;
    }
    paramTouchTarget.setSlotData(localItem);
    paramTouchTarget.getView().attachAnimation(localSprite1);
  }

  /**
   * Build reply. Code 1 is success; any other code shows a tip with that code and changes nothing.
   */
  protected final void onPitLoaded(ApiResponse paramApiResponse)
  {
    if (paramApiResponse.code != 1)
    {
      this.game.router.addTip("网络错误！代码:" + paramApiResponse.code);
      return;
    }
    LinkedTreeMap localLand = paramApiResponse.getJsonObject("land");
    // The "pit" value is split on "-": part 0 is the data slot id and part 2 the timestamp, while
    // part 1 is not read. Example: "3-x-1700" gives slot 3 and timestamp 1700. A value with fewer
    // than three parts throws.
    String[] arrayOfString = localLand.get("pit").toString().split("-");
    int i = Integer.parseInt(arrayOfString[0]);
    Long localLong = Long.parseLong(arrayOfString[2]);
    Item localItem = this.game.data.getSlot(i);
    TouchTarget localTouchTarget = (TouchTarget)this.pits.get(this.selectedIndex);
    localTouchTarget.setSlotData(localItem);
    // The Item from data takes selectedIndex as its slot, so the index must still be the slot that
    // was built on.
    localItem.slot = this.selectedIndex;
    localItem.timestamp = localLong.longValue();
    refreshPitView(localTouchTarget);
    new BuildPanel(localTouchTarget.getView(), this.game).show(localItem.count);
    this.game.data.getCurrentUnit().pits.updatePit(localItem);
    this.scene.updatePlayer(paramApiResponse);
    this.hud.updateStats();
    StageManager.getInstance().advanceProgress(0, localItem.id, 1);
    // When attack is exactly 0 after the build, StageManager places a focus at (54, 109) on the
    // bottom bar.
    if (this.game.data.getCurrentUnit().attack == 0)
      StageManager.getInstance().addFocus(this.bottomBar.getTarget(), 54.0F, 109.0F);
  }

  /**
   * Break reply: stores the server's hp on the stone Item. At 0 or less the selected slot is
   * emptied: the slot data is cleared, the view is reset, the Item is removed from the unit's pits
   * by its own slot, frame 2 is shown and progress type 1 is advanced. updatePlayer runs on every
   * successful reply.
   */
  protected final void onHpUpdated(ApiResponse paramApiResponse, Item paramItem)
  {
    if (paramApiResponse.code != 1)
    {
      this.game.router.addTip("网络错误！代码:" + paramApiResponse.code);
    }
    else
    {
      paramItem.durability = Integer.parseInt(paramApiResponse.getJsonObject("land").get("hp").toString());
      if (paramItem.durability <= 0)
      {
        ((TouchTarget)this.pits.get(this.selectedIndex)).setSlotData(null);
        ((TouchTarget)this.pits.get(this.selectedIndex)).getView().reset();
        this.game.data.getCurrentUnit().pits.removeBySlot(paramItem.slot);
        ((TouchTarget)this.pits.get(this.selectedIndex)).getView().getTarget2().setFrameStatic(2);
        StageManager.getInstance().advanceProgress(1, 0, 1);
      }
      this.scene.updatePlayer(paramApiResponse);
    }
  }

  /**
   * Collect reply. Loading is hidden first, so it also closes on an error code. On success the
   * land's ctime becomes the new timestamp and each returned item is added to the bag.
   */
  protected final void onRepairDone(ApiResponse paramApiResponse, Item paramItem, ScrollPanel paramScrollPanel)
  {
    this.game.router.hideLoading();
    if (paramApiResponse.code != 1)
    {
      this.game.router.addTip("网络错误！代码:" + paramApiResponse.code);
    }
    else
    {
      LinkedTreeMap localLand = paramApiResponse.getJsonObject("land");
      paramItem.timestamp = Long.parseLong(localLand.get("ctime").toString());
      ArrayList localArrayList1 = (ArrayList)paramApiResponse.getValue("item");
      ArrayList localArrayList2 = new ArrayList();
      for (int i = 0; i < localArrayList1.size(); i++)
      {
        LinkedTreeMap localEntry = (LinkedTreeMap)localArrayList1.get(i);
        int j = Integer.parseInt(localEntry.get("id").toString());
        // Entries whose num is an empty string are skipped: they are neither added to the bag nor
        // listed for tips.
        if (localEntry.get("num").toString().length() != 0)
        {
          int k = Integer.parseInt(localEntry.get("num").toString());
          Skill localSkill = this.game.data.getItem(j);
          localSkill.count = k;
          this.game.data.getCurrentUnit().bag.addConsumable(localSkill);
          localArrayList2.add(localSkill);
        }
      }
      // The gold gain is the gold after updatePlayer minus the gold before it. Example: 120 before
      // and 150 after gives m = 30.
      int m = this.game.data.getCurrentUnit().gold;
      this.scene.updatePlayer(paramApiResponse);
      m = this.game.data.getCurrentUnit().gold - m;
      paramScrollPanel.close();
      paramScrollPanel.startAnimation();
      // tags[0] is split on "-": part 0 is an id, compared with 667 and with the dropped item ids,
      // and part 1 is an amount n. Example: "12-40" gives i1 12 and n 40.
      String str = paramItem.tags[0];
      String[] arrayOfString = str.split("-");
      int n = Integer.parseInt(arrayOfString[1]);
      int i1 = Integer.parseInt(arrayOfString[0]);
      // The count picks the effect and sound. Counts 1 and 2 show the gold gain m with kind 3;
      // counts 3 to 7 show n with kinds 4 to 8.
      if ((paramItem.count == 1) || (paramItem.count == 2))
      {
        playHitEffect(paramScrollPanel, 3, m);
        SoundManager.getInstance().playSound(4);
      }
      if (paramItem.count == 3)
      {
        playHitEffect(paramScrollPanel, 4, n);
        SoundManager.getInstance().playSound(6);
      }
      if (paramItem.count == 4)
      {
        playHitEffect(paramScrollPanel, 5, n);
        SoundManager.getInstance().playSound(7);
      }
      if (paramItem.count == 5)
      {
        playHitEffect(paramScrollPanel, 6, n);
        SoundManager.getInstance().playSound(5);
      }
      if (paramItem.count == 6)
      {
        playHitEffect(paramScrollPanel, 7, n);
        SoundManager.getInstance().playSound(5);
      }
      if (paramItem.count == 7)
      {
        playHitEffect(paramScrollPanel, 8, n);
        SoundManager.getInstance().playSound(5);
      }
      // When part 0 is 667, every hero whose cooldown is not over gains n experience.
      if (i1 == 667)
      {
        Iterator localIterator = game.data.getCurrentUnit().config.getHeroes().iterator();
        while (localIterator.hasNext())
        {
          Hero localHero = (Hero)localIterator.next();
          if (!localHero.isCooldownOver())
            localHero.addExp(n);
        }
      }
      // Each dropped item whose id differs from the tag's id gets an extra tip with its count and
      // name.
      Iterator localIterator = localArrayList2.iterator();
      while (localIterator.hasNext())
      {
        Skill localSkill = (Skill)localIterator.next();
        if (localSkill.id != i1)
          this.game.router.addTip("额外获得了" + localSkill.count + "个" + localSkill.name);
      }
      // "change" is dispatched only after a successful reply.
      dispatch(new Event("change"));
    }
  }

  /**
   * Reply shared by requestRepair and selectLastPit. Loading is hidden first. Every returned item
   * is added to the bag, and here num must parse, because empty values are not skipped as they are
   * in onRepairDone.
   */
  public final void onPitReplaced(ApiResponse paramApiResponse, TouchTarget paramTouchTarget)
  {
    this.game.router.hideLoading();
    if (paramApiResponse.code != 1)
    {
      this.game.router.addTip("网络错误！代码:" + paramApiResponse.code);
      return;
    }
    LinkedTreeMap localLand = paramApiResponse.getJsonObject("land");
    int i = Integer.parseInt(localLand.get("pit").toString().split("-")[0]);
    Long localLong = Long.parseLong(localLand.get("ctime").toString());
    ArrayList localArrayList = (ArrayList)paramApiResponse.getValue("item");
    for (int j = 0; j < localArrayList.size(); j++)
    {
      LinkedTreeMap localEntry = (LinkedTreeMap)localArrayList.get(j);
      int k = Integer.parseInt(localEntry.get("id").toString());
      int m = Integer.parseInt(localEntry.get("num").toString());
      Skill localSkill = this.game.data.getItem(k);
      localSkill.count = m;
      this.game.data.getCurrentUnit().bag.addConsumable(localSkill);
    }
    // The new Item comes from the data slot named by part 0 of "pit". It takes the old Item's slot
    // and the reply's ctime.
    Item localItem1 = paramTouchTarget.getSlotData();
    Item localItem2 = this.game.data.getSlot(i);
    localItem2.timestamp = localLong.longValue();
    localItem2.slot = localItem1.slot;
    paramTouchTarget.setSlotData(localItem2);
    // Only the first history entry with the old slot is replaced. Because remove is followed by
    // add, the new Item moves to the end of the history; nothing is added when no entry matches.
    for (int i1 = 0; i1 < this.game.data.getCurrentUnit().pits.getHistory().size(); i1++)
      if (((Item)this.game.data.getCurrentUnit().pits.getHistory().get(i1)).slot == localItem1.slot)
      {
        this.game.data.getCurrentUnit().pits.getHistory().remove(i1);
        this.game.data.getCurrentUnit().pits.getHistory().add(localItem2);
        break;
      }
    this.scene.updatePlayer(paramApiResponse);
    refreshPitView(paramTouchTarget);
    // BuildPanel gets count - 1 here, while onPitLoaded passes the count itself.
    new BuildPanel(paramTouchTarget.getView(), this.game).show(localItem2.count - 1);
  }

  /**
   * Sell reply: closes the detail panel, measures the gold gained as onRepairDone does, plays the
   * kind-3 effect with that amount, fades the view in and clears the slot data. Removal from the
   * unit's pits uses selectedIndex, not the Item's slot.
   */
  protected final void onPitSold(ApiResponse paramApiResponse)
  {
    if (paramApiResponse.code != 1)
    {
      this.game.router.addTip("网络错误！代码:" + paramApiResponse.code);
      return;
    }
    TouchTarget localTouchTarget = (TouchTarget)this.pits.get(this.selectedIndex);
    this.detailPanel.close();
    int i = this.game.data.getCurrentUnit().gold;
    this.scene.updatePlayer(paramApiResponse);
    i = this.game.data.getCurrentUnit().gold - i;
    playHitEffect(localTouchTarget.getView(), 3, i);
    SoundManager.getInstance().playSound(4);
    localTouchTarget.getView().fadeIn();
    localTouchTarget.setSlotData(null);
    this.game.data.getCurrentUnit().pits.removeBySlot(this.selectedIndex);
  }

  /**
   * Upgrade requested from the detail panel. The target is captured now, so onPitReplaced updates
   * this pit even if selectedIndex changes later.
   */
  protected final void requestRepair()
  {
    this.game.router.showLoading();
    TouchTarget localTouchTarget = (TouchTarget)this.pits.get(this.selectedIndex);
    GameRequests.upgradeLand(this.selectedIndex + 1, new PitReplaceCallback(this, localTouchTarget));
  }

  /**
   * Forces selectedIndex to 7 and sends upgradeLand for slot 8. The reply goes through
   * PitAddCallback to onPitReplaced.
   */
  public final void selectLastPit()
  {
    this.selectedIndex = 7;
    TouchTarget localTouchTarget = (TouchTarget)this.pits.get(this.selectedIndex);
    GameRequests.upgradeLand(this.selectedIndex + 1, new PitAddCallback(this, localTouchTarget));
  }

  /**
   * Shows an icon panel on each hidden view. A count-0 Item that the unit's attack can break
   * (attack at least stackLimit) gets icon 0. A pit with a positive, already-passed timestamp and
   * a count other than 0 gets the icon for its count, 200 above its anchor. An empty slot gets
   * icon -1 at y -60. Visible views are left as they are.
   */
  public final void refreshPitStates()
  {
    try
    {
      for (int i = 0; i < this.pits.size(); i++)
      {
        ScrollPanel localScrollPanel = ((TouchTarget)this.pits.get(i)).getView();
        Item localItem = ((TouchTarget)this.pits.get(i)).getSlotData();
        if (localItem != null)
        {
          if ((localItem.count == 0) && (!localScrollPanel.visible) && (this.game.data.getCurrentUnit().attack >= localItem.stackLimit))
          {
            Sprite localSprite3 = this.game.scene.getRewardIcon(0);
            localSprite3.posX = 50.0F;
            localSprite3.posY = BuildPanel.anchors[localItem.count];
            localScrollPanel.showPanel(localSprite3);
          }
          else if (localItem.timestamp > 0L)
          {
            // Age in milliseconds; it stays negative while the timestamp is still in the future.
            Long localLong = Long.valueOf(GameClock.currentTime() - localItem.timestamp * 1000L);
            if ((!localScrollPanel.visible) && (localLong.longValue() >= 0L) && (localItem.count != 0))
            {
              Sprite localSprite2 = this.game.scene.getRewardIcon(localItem.count);
              localSprite2.posX = 50.0F;
              localSprite2.posY = (BuildPanel.anchors[localItem.count] - 200.0F);
              localScrollPanel.showPanel(localSprite2);
              // The animation is stopped for every pit shown here and started again only for count
              // 1.
              localScrollPanel.stopAnimation();
              if (localItem.count == 1)
                localScrollPanel.startAnimation();
            }
          }
        }
        else if (!localScrollPanel.visible)
        {
          Sprite localSprite1 = this.game.scene.getRewardIcon(-1);
          localSprite1.posX = 50.0F;
          localSprite1.posY = -60.0F;
          localScrollPanel.showPanel(localSprite1);
        }
      }
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Leaves the panel mode entered by openPitPanel or selectPit. It removes the three panels' close
   * listeners and the four layer listeners by name, registers the scene's touch handlers again,
   * and fades every pit, including the selected one, to alpha 100 over 500 ms.
   */
  public final void closePanels()
  {
    TouchTarget localTouchTarget = (TouchTarget)this.pits.get(this.selectedIndex);
    // An empty slot's view is hidden here, which lets refreshPitStates later show the -1 icon on
    // it.
    if (localTouchTarget.getSlotData() == null)
      localTouchTarget.getView().visible = false;
    this.hud.fadeInPanel();
    this.bottomBar.refreshAll();
    this.shopPanel.getEvents().removeListener("close");
    this.detailPanel.getEvents().removeListener("close");
    this.buyPanel.getEvents().removeListener("close");
    this.layers.getChild(GameScene.layerRoot).removeListener("onTouchClick");
    this.layers.getChild(GameScene.layerBackground).removeListener("onTouchClick");
    this.layers.getChild(GameScene.layerSpriteA).removeListener("onTouchClick");
    this.layers.getChild(GameScene.layerSpriteB).removeListener("onTouchClick");
    this.scene.registerTouchHandlers();
    for (int i = 0; i < this.pits.size(); i++)
    {
      ScrollPanel localScrollPanel = ((TouchTarget)this.pits.get(i)).getView();
      TweenConfig localTweenConfig = new TweenConfig("easyIn");
      localTweenConfig.targetAlpha = 100;
      localTweenConfig.duration = 500L;
      new Tweener().start(localScrollPanel.getTarget(), localTweenConfig);
    }
  }
}
