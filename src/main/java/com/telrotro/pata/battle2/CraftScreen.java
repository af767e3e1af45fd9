/*
 * Runs the item panel: it wraps an ItemScreen's widgets, fills an ItemListPanel with the current
 * tab's entries, and shows either item details or, on tab 5, a recipe's material needs.
 * bindListeners attaches every handler and tweens the panel in. closePanel and goBack remove those
 * handlers through resetButtons, dispatch "close" or "back", tween out and disable the panel on a
 * timer. The shared state is tabIndex, selectedIndex and recipes: tab handlers set the first two,
 * refreshList rebuilds recipes from them, and showRecipe, sellSelected and mixSelected read the
 * entry at selectedIndex.
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.effect.StarEffect;
import com.telrotro.pata.ui.ItemScreen;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

import java.util.ArrayList;

/**
 * 道具制造
 */
public final class CraftScreen extends SceneNode {
	
	/**
	 * The ItemScreen whose child sprites this class shows, hides and fills. It is package-visible
	 * so ShowEffectListener and the tab listeners can reach its widgets.
	 */
	ItemScreen screen = null;
	// 出售按钮
	private TextButton sellBtn = null;
	// 制造按钮
	private TextButton mixBtn = null;
	// 关闭按钮
	private TextButton closeBtn = null;
	// 返回按钮
	private TextButton backBtn = null;
	
	// 当前分页，5 为制造配方页
	int tabIndex = 0;
	// 当前选中的道具
	int selectedIndex = 0;
	private ArrayList itemList = null;
	/**
	 * Supplies both game data (the current unit's bag, item definitions, the recipe list) and
	 * scene assets such as item icons.
	 */
	private SceneManager dataSource = null;
	// 道具列表
	private ItemListPanel listView = null;
	
	/**
	 * Rebuilt by refreshList from the bag, or from the recipe catalogue on tab 5. The same list
	 * object is handed to the list view, so positions reported by the view are indexes into it.
	 */
	ArrayList recipes = new ArrayList();
	private ArrayList cachedList = null;
	
	public CraftScreen(ItemScreen screen, SceneManager sceneMgr) {
		super(screen);

		this.screen = screen;
		this.dataSource = sceneMgr;
		
		this.sellBtn = new TextButton(this.screen.sellButton);
		this.mixBtn = new TextButton(this.screen.mixButton);
		this.closeBtn = new TextButton(this.screen.closeButton);
		this.closeBtn.state = 1;
		this.backBtn = new TextButton(this.screen.backButton);
		this.backBtn.state = 2;
		
		// A list view showing four cards over extraPanel, with a slider length of 475 and the
		// screen's arrows and highlight as its controls.
		this.listView = new ItemListPanel(this.screen.extraPanel, 4, this.dataSource, this.screen.leftArrow, this.screen.rightArrow, this.screen.selectedCardHighlight, this.screen.extraPanel.posX, this.screen.extraPanel.posY, 475);

		// The panel starts on tab 0 and disabled, which also detaches it from any parent until
		// bindListeners enables it.
		this.hideAllTabs();
		this.showDefaultTab();
		this.disable();
	}
	
	// 隐藏所有分页的选中状态
	final void hideAllTabs() {
		// Each tab switch goes through here, so it also resets the list slider along with clearing
		// all five tab highlights.
		this.listView.resetSlider();
		this.screen.itemTableSelected.enabled = false;
		this.screen.btItemTableSelected.enabled = false;
		this.screen.materialTableSelected.enabled = false;
		this.screen.mixTableSelected.enabled = false;
		this.screen.stoneTableSelected.enabled = false;
	}
	
	// 重置按钮状态
	final void resetButtons() {
		// Must mirror bindListeners: each button press handler, the five tab click handlers and
		// the list selection listener added there are removed here.
		this.sellBtn.release();
		this.mixBtn.release();
		this.closeBtn.release();
		this.backBtn.release();
		this.screen.itemTable.removeListener("onTouchClick");
		this.screen.materialTable.removeListener("onTouchClick");
		this.screen.btItemTable.removeListener("onTouchClick");
		this.screen.mixTable.removeListener("onTouchClick");
		this.screen.stoneTable.removeListener("onTouchClick");
		this.listView.getEvents().removeListener(SlotPanel.selectItemEvent);
		this.listView.showScrollBar();
	}
	
	// 第一选项
	final void showDefaultTab() {
		// Tab 0 switches play no sound, unlike the other tabs. Passing false makes refreshList
		// rebuild the cards and show entry 0.
		this.selectedIndex = 0;
		this.tabIndex = 0;
		this.hideAllTabs();
		this.screen.itemTableSelected.enabled = true;
		this.refreshList(Boolean.valueOf(false));
	}
	
	// 第二选项
	final void showTabTwo() {
		// Selects bag type 2. bindListeners opens the panel on this tab rather than on tab 0.
		SoundManager.getInstance().playSound(13);
		this.selectedIndex = 0;
		this.tabIndex = 2;
		this.hideAllTabs();
		this.screen.btItemTableSelected.enabled = true;
		this.refreshList(Boolean.valueOf(false));
	}
	
	// 发出出售事件
	final void sellSelected() {
		// Sends the selected entry itself as the event data. With an empty list or an out-of-range
		// selectedIndex, ArrayList.get throws IndexOutOfBoundsException.
		final Event sell = new Event("sell");
		sell.data = this.recipes.get(this.selectedIndex);
		this.events.dispatch(sell);
	}
	
	// 发出制造事件
	final void mixSelected() {
		// Unlike sell, the payload is a Skill.copy of the entry, so the entry must be a Skill.
		final Event mix = new Event("mix");
		mix.data = ((Skill) this.recipes.get(this.selectedIndex)).copy();
		this.events.dispatch(mix);
	}
	
	// 关闭界面并播放退出动画
	final void closePanel() {
		// Listeners are removed first, so no input reaches the panel while it animates. The tween
		// moves it to y 400 at alpha 0 over 500 ms, and after 400 ms RefreshListener disables it.
		this.resetButtons();
		this.events.dispatch(new Event("close"));
		TweenConfig config = new TweenConfig("easyIn");
		config.targetY = 400.0f;
		config.targetAlpha = 0;
		config.duration = 500L;
		new Tweener().start(this.screen, config);
		new TimerStarter(400, new RefreshListener(this));
	}
	
	// 添加监听事件
	public final void bindListeners() {
		// Entry point for showing the panel: it attaches handlers, resets the selection, opens tab
		// 2, places the screen at x 150, y 0 with opacity 0, and enables it. After 100 ms,
		// ShowEffectListener tweens it in.
		this.sellBtn.onPress(new SellListener(this));
		this.mixBtn.onPress(new MixListener(this));
		this.closeBtn.onPress(new CloseListener(this));
		this.backBtn.onPress(new BackButtonListener(this));
		this.screen.itemTable.addListener("onTouchClick", new TabPrimaryListener(this));
		this.screen.materialTable.addListener("onTouchClick", new TabThirdListener(this));
		this.screen.btItemTable.addListener("onTouchClick", new TabSecondListener(this));
		this.screen.mixTable.addListener("onTouchClick", new TabFiveListener(this));
		this.screen.stoneTable.addListener("onTouchClick", new TabFourListener(this));
		this.listView.startScrollBar();
		this.listView.getEvents().addListener(SlotPanel.selectItemEvent, new IndexSelectListener(this));
		this.selectedIndex = 0;
		this.listView.resetSlider();
		this.showTabTwo();
		// Start position is to the right and transparent, and ShowEffectListener's tween slides it
		// in from here.
		this.screen.posY = 0.0f;
		this.screen.posX = 150.0f;
		this.screen.opacity = 0;
		this.enable();
		new TimerStarter(100, new ShowEffectListener(this));
	}
	
	// 刷新列表，needRefresh 为 true 时保留当前选中位置
	public final void refreshList(Boolean needRefresh) {
		// notifyChange(true) here and notifyChange(false) at the end bracket the whole rebuild.
		notifyChange(true);
		this.screen.detailPanel.enabled = false;
		this.screen.materialPanel.enabled = false;
		// Tab 5 shows the material panel for recipes, and every other tab shows the detail panel.
		if (this.tabIndex == 5) {
			this.screen.materialPanel.enabled = true;
		} else {
			this.screen.detailPanel.enabled = true;
		}
		this.recipes.clear();
		if (this.tabIndex == 5) {
			// Tab 5 lists the recipe catalogue via copyItems. Other tabs filter the current unit's
			// bag, using tabIndex as the item type.
			this.recipes = this.dataSource.data.copyItems();
		} else {
			this.recipes = this.dataSource.data.getCurrentUnit().bag.filterByType(this.tabIndex);
		}
		this.listView.setItems(this.recipes);
		// With true, the existing cards are kept and selectedIndex is shown again. With false, the
		// cards are rebuilt in display mode 0 and entry 0 is shown, which is what every tab switch
		// passes.
		if (needRefresh.booleanValue()) {
			this.showRecipe(this.selectedIndex);
		} else {
			this.listView.layoutItems(0);
			this.showRecipe(0);
		}
		this.notifyChange(false);
	}
	
	// 关闭并从父节点移除
	@Override
	public final void disable() {	
		// Besides the base disable, this detaches the target node from its parent when it has one.
		// With no parent, only the disable happens.
		super.disable();
		if (this.target.parent != null) {
			this.target.parent.removeChild(this.target);
		}
	}

	// 显示选中物品的详情
	protected final void showRecipe(int index) {
		// Stores index as the selection even when it is out of range. recipeEntry is then null,
		// which hides the detail texts, or on tab 5 leaves the material slots reset.
		this.selectedIndex = index;
		Skill recipeEntry;
		if (this.recipes.isEmpty() || index >= this.recipes.size()) {
			recipeEntry = null;
		} else {
			recipeEntry = (Skill)this.recipes.get(index);
		}
		if (this.tabIndex == 5) {
			// The three material icon holders get stopAll and the three quantity texts are blanked
			// before new icons are added below.
			stopAll(this.screen.materialIcon1);
			stopAll(this.screen.materialIcon2);
			stopAll(this.screen.materialIcon3);
			this.screen.materialTextLeft.setText("");
			this.screen.materialTextMid.setText("");
			this.screen.materialTextRight.setText("");
			if (recipeEntry != null) {
				Boolean allAvailable = true;
				Skill recipe = (Skill)this.recipes.get(this.selectedIndex);
				Skill[] mixRule = new Skill[3];
				// Each tag is parsed as "id-quantity", so a tag "12-3" means item 12 is needed 3
				// times. mixRule has three slots, so a fourth tag throws
				// ArrayIndexOutOfBoundsException.
				for (int i = 0; i < recipe.tags.length; ++i) {
					final String[] split = recipe.tags[i].split("-");
					final int id = Integer.parseInt(split[0]);
					final int qty = Integer.parseInt(split[1]);
					final Skill requirement = this.dataSource.data.getItem(id);
					// Writes the needed quantity into the Skill returned by getItem, so count here
					// means quantity required, not quantity owned.
					requirement.count = qty;
					mixRule[i] = requirement;
				}
				// 可制造数量
				int min = 99999;
				for (int j = 0; j < 3; ++j) {
					if (mixRule[j] != null) {
						final Skill requirement = mixRule[j];
						final Skill rec3 = this.dataSource.data.getCurrentUnit().bag.findConsumable(requirement.id);
						if (rec3 == null || rec3.count < requirement.count) {
							allAvailable = false;
						} else {
							// Example: owning 7 of a material that needs 3 gives a ratio of 7/3,
							// and the (int) cast stores 2 in min unless another material allows
							// fewer.
							final float num = rec3.count / requirement.count;
							if (num < min) {
								min = (int)num;
							}
						}
					}
				}
				// 材料不足时禁用制造按钮
				if (!allAvailable) {
					DisplayUtil.applyDisabledTint(this.screen.mixButton);
					this.mixBtn.setPressed(Boolean.valueOf(false));
				} else {
					this.screen.mixButton.pressed = false;
					this.mixBtn.setPressed(Boolean.valueOf(true));
				}
				// A shortfall, or no counted material, forces the craftable count to 0, which
				// selects the 材料不足 title below.
				if (min == 99999 || !allAvailable) {
					min = 0;
				}
				Skill[] mixRule2 = new Skill[3];
				// The tags are parsed again into mixRule2 from recipeEntry. This is the same entry
				// as recipes.get(selectedIndex), since selectedIndex was just set to index.
				for (int j = 0; j < recipeEntry.tags.length; ++j) {
					final String[] split2 = recipeEntry.tags[j].split("-");
					final int id2 = Integer.parseInt(split2[0]);
					final int qty2 = Integer.parseInt(split2[1]);
					final Skill requirement2 = this.dataSource.data.getItem(id2);
					requirement2.count = qty2;
					mixRule2[j] = requirement2;
				}
				// Each filled slot gets its material icon at 0.7 scale offset by -5 and its needed
				// quantity in parentheses. Its text color is -65536 instead of -1 when the bag
				// holds none or fewer than needed.
				if (mixRule2[0] != null) {
					final Skill requirement2 = mixRule2[0];
					final Sprite icon = this.dataSource.scene.getItemIcon(requirement2.iconId);
					icon.setScaleX(0.7f);
					icon.setScaleY(0.7f);
					icon.posY = -5.0f;
					icon.posX = -5.0f;
					this.screen.materialIcon1.addChild(icon);
					this.screen.materialTextLeft.setText("(" + requirement2.count + ")");
					this.screen.materialTextLeft.color = -1;
					final Skill owned = this.dataSource.data.getCurrentUnit().bag.findConsumable(requirement2.id);
					if (owned == null || owned.count < requirement2.count) {
						this.screen.materialTextLeft.color = -65536;
					}
				}
				if (mixRule2[1] != null) {
					final Skill requirement2 = mixRule2[1];
					final Sprite icon = this.dataSource.scene.getItemIcon(requirement2.iconId);
					icon.setScaleX(0.7f);
					icon.setScaleY(0.7f);
					icon.posY = -5.0f;
					icon.posX = -5.0f;
					this.screen.materialIcon2.addChild(icon);
					this.screen.materialTextMid.setText("(" + requirement2.count + ")");
					this.screen.materialTextMid.color = -1;
					final Skill owned = this.dataSource.data.getCurrentUnit().bag.findConsumable(requirement2.id);
					if (owned == null || owned.count < requirement2.count) {
						this.screen.materialTextMid.color = -65536;
					}
				}
				if (mixRule2[2] != null) {
					final Skill requirement2 = mixRule2[2];
					final Sprite icon = this.dataSource.scene.getItemIcon(requirement2.iconId);
					icon.setScaleX(0.7f);
					icon.setScaleY(0.7f);
					icon.posY = -5.0f;
					icon.posX = -5.0f;
					this.screen.materialIcon3.addChild(icon);
					this.screen.materialTextRight.setText("(" + requirement2.count + ")");
					this.screen.materialTextRight.color = -1;
					final Skill owned = this.dataSource.data.getCurrentUnit().bag.findConsumable(requirement2.id);
					if (owned == null || owned.count < requirement2.count) {
						this.screen.materialTextRight.color = -65536;
					}
				}
				// Example: with min 2 the title reads the name plus （可制造：2). With min 0 it gets
				// the 材料不足 suffix and color -65536.
				if (min == 0) {
					this.screen.materialTitleText.color = -65536;
					this.screen.materialTitleText.setText(recipeEntry.name + "（材料不足)");
				} else {
					this.screen.materialTitleText.color = -1;
					this.screen.materialTitleText.setText(recipeEntry.name + "（可制造：" + min + ")");
				}
				this.screen.materialNameText.setText(recipeEntry.info);
				// The success-rate label and its value are fixed texts, not taken from the recipe.
				this.screen.materialPriceText.setText("成功率：");
				this.screen.materialQtyText.setText("100%");
				return;
			}
		} else {
			stopAll(this.screen.detailIcon);
			// For bag tabs, a null entry hides the four texts rather than clearing them. Otherwise
			// they show info, name, x-count and Lv-level, with a 0.7-scale icon.
			if (recipeEntry == null) {
				this.screen.nameText.enabled = false;
				this.screen.titleText.enabled = false;
				this.screen.countText.enabled = false;
				this.screen.subText.enabled = false;
			} else {
				this.screen.nameText.enabled = true;
				this.screen.titleText.enabled = true;
				this.screen.countText.enabled = true;
				this.screen.subText.enabled = true;
				this.screen.nameText.setText(recipeEntry.info);
				this.screen.titleText.setText(recipeEntry.name);
				this.screen.countText.setText("x" + recipeEntry.count);
				this.screen.subText.setText("Lv-" + recipeEntry.level);
				final Sprite icon2 = this.dataSource.scene.getItemIcon(recipeEntry.iconId);
				icon2.setScaleX(0.7f);
				icon2.setScaleY(0.7f);
				icon2.posY = -5.0f;
				icon2.posX = -5.0f;
				this.screen.detailIcon.addChild(icon2);
			}
		}
	}

	// 返回：发出 back 事件并播放退出动画
	protected final void goBack() {
		// Mirrors closePanel but dispatches "back" and slides to x 150 instead of downward. It
		// takes 200 ms, with a matching 200 ms timer before ReturnRefreshListener disables the
		// panel.
		this.resetButtons();
		this.events.dispatch(new Event("back"));
		TweenConfig showInfo = new TweenConfig("easyIn");
		showInfo.targetX = 150.0f;
		showInfo.targetAlpha = 0;
		showInfo.duration = 200L;
		new Tweener().start(this.screen, showInfo);
		new TimerStarter(200, new ReturnRefreshListener(this));
	}

	public final void showInfoPanel() {
		// Each call adds a new StarEffect child at (259, 176) to the screen and plays it, so
		// repeated calls add further effects.
		final StarEffect itemNftEffects = new StarEffect(this.dataSource.scene);
		itemNftEffects.posX = 259.0f;
		itemNftEffects.posY = 176.0f;
		this.screen.addChild(itemNftEffects);
		itemNftEffects.play();
	}
}
