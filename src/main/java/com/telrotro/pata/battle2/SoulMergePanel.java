/*
 * Runs a merge screen where the player picks one soul stone and two heroes, sees the gold cost and
 * confirms through a router panel. loadHeroes builds the hero and stone lists that the select
 * listeners index into. selectStone, removeHero and HeroSelectedListener change the picks, then
 * call updateMergeState and updateHeroButtons to redraw. open registers the handlers that cleanup
 * removes, and close calls cleanup before sliding the view out. The pick and index fields are
 * package state shared with those listeners.
 */
package com.telrotro.pata.battle2;

import java.util.ArrayList;

import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.scene.SpriteFactory;
import com.telrotro.pata.ui.MixHomePanel;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;
import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;

/**
 * 合魂吞噬面板
 */
public final class SoulMergePanel extends SceneNode {
	/**
	 * leftRow wraps view.slotRight for heroes and rightRow wraps view.slotLeft for stones. The
	 * constructor ends by clearing every pick and calling disable, which detaches the node until
	 * open enables it.
	 */
	public SoulMergePanel(MixHomePanel view, SceneManager soulInfo,
			SpriteFactory armyFactory) {
		super(view);
		this.view = null;
		leftPile = null;
		rightPile = null;
		leftRow = null;
		rightRow = null;
		this.soulInfo = null;
		playerData = null;
		this.armyFactory = null;
		candidates = null;
		cards = new ArrayList<CardSprite>();
		soulStones = null;
		locked = false;
		pending = false;
		left = null;
		right = null;
		selectedStone = null;
		autoMode = false;
		leftMatched = null;
		rightMatched = null;
		leftIndex = -1;
		rightIndex = -1;
		this.soulInfo = soulInfo;
		playerData = soulInfo.data.getCurrentUnit();
		this.armyFactory = armyFactory;
		this.view = view;
		leftPile = new TextButton(view.mixButton);
		rightPile = new TextButton(view.closeButton);
		rightPile.state = 1;
		leftRow = new SlotPanel(view.slotRight,
				4, soulInfo, view.arrowLeft,
				view.arrowRight, view.selectLeft, view.slotRight.posX, view.slotRight.posY);
		rightRow = new ItemListPanel(view.slotLeft,
				4, soulInfo, view.arrowLeft, view.arrowRight,
				view.selectRight, view.slotLeft.posX, view.slotLeft.posY, 475);
		view.hintText.setText("没有灵力石用于合魂！！");
		resetPanel(true);
		updateMergeState();
		disable();
	}

	/**
	 * With clear true, removeHero runs for slots 0, 1 and 2, emptying both heroes and the stone
	 * and redrawing after each one. The glows and delete buttons are hidden after that.
	 */
	private void resetPanel(Boolean clear) {
		clearSlots();
		if (clear)
		{
			removeHero(0);
			removeHero(1);
			removeHero(2);
			view.glowA.enabled = false;
			view.glowB.enabled = false;
			view.deleteA.enabled = false;
			view.deleteB.enabled = false;
			view.deleteC.enabled = false;
		}
	}

	private void setButtonsVisible(Boolean flag) {
		view.planeOverlay.enabled = flag;
		view.hintText.enabled = flag;
	}

	/**
	 * Hides both lists and every merge-stage widget; each state of updateMergeState starts from
	 * here and enables only what it needs.
	 */
	private void clearSlots() {
		leftRow.disable();
		rightRow.disable();
		view.lightImageA.enabled = false;
		view.lightImageB.enabled = false;
		view.mixBar.enabled = false;
		view.planeOverlay.enabled = false;
		view.hintText.enabled = false;
	}

	private void resetRightRow() {
		clearSlots();
		rightRow.enable();
		rightRow.hideScrollBar();
	}

	/**
	 * There are three states. With no stone, the stone list shows. With a stone but fewer than two
	 * heroes, the hero row shows. With all three, the cost shows and the merge bar animates in.
	 * Returns true only when all three are picked and playerData.gold covers the cost.
	 */
	final Boolean updateMergeState() {
		Boolean flag = false;
		int coinNeeded = 0;
		if (selectedStone == null) {
			resetRightRow();
			flag = false;
		} else if (left == null || right == null) {
			clearSlots();
			leftRow.enable();
			leftRow.hideScrollBar();
			flag = false;
		} else {
			if (left != null && right != null) {
				// The cost is each hero's exp/5 plus its equip bonus, summed, over 10, and cut
				// toward zero by the int cast. For example, exp 100 and 50 with bonuses 10 and 0
				// give (20+10+10+0)/10 = 4.
				coinNeeded = (int) ((this.left.exp / 5F + this.left.calcEquipBonus()
						+ this.right.exp / 5F + this.right.calcEquipBonus()) / 10F);
			} else {
				coinNeeded = 0;
			}
			view.coinText.setText(String.valueOf(coinNeeded));
			if (selectedStone != null && left != null && right != null) {
				clearSlots();
				leftRow.enable();
				view.planeOverlay.enabled = true;
				view.mixBar.enabled = true;
				// Resetting position and opacity first makes the bar replay its slide from y 230
				// to 280.95 on every call that reaches this state.
				view.mixBar.posY = 230;
				view.mixBar.opacity = 0;

				TweenConfig tween = new TweenConfig("easyIn");
				tween.targetY = 280.95F;
				tween.targetAlpha = 100;
				tween.duration = 100L;
				Tweener tweener = new Tweener();
				tweener.start(view.mixBar, tween);

				// Short of gold, the mix button is tinted and false returns at once. Otherwise
				// setPressed(true) is applied and the button sprite's pressed flag is cleared.
				if (playerData.gold < coinNeeded) {
					DisplayUtil.applyDisabledTint(leftPile.getTarget());
					leftPile.setPressed(false);
					return false;
				}
				leftPile.setPressed(true);
				leftPile.getTarget().pressed = false;
			}
			flag = true;
		}
		return flag;
	}

	final void updateHeroButtons() {
		view.lightImageA.enabled = false;
		view.lightImageB.enabled = false;

		if (selectedStone != null)
			view.lightImageA.enabled = true;

		if (left != null)
			view.lightImageB.enabled = true;
	}

	/**
	 * Removes what open registers; update also calls it, so any update call detaches these
	 * handlers.
	 */
	public final void cleanup() {
		leftPile.release();
		rightPile.release();
		leftRow.getEvents().removeListener(SlotPanel.selectItemEvent);
		rightRow.getEvents().removeListener(
				SlotPanel.selectItemEvent);
		leftRow.showScrollBar();
		rightRow.showScrollBar();
		view.glowA.removeListener("onTouchDown");
		view.glowB.removeListener("onTouchDown");
		view.itemBoard.removeListener("onTouchDown");
	}

	/**
	 * Unless locked (forceReload clears the lock), rebuilds candidates from a copy of activeList
	 * and drops heroes whose isCooldownOver is true. It builds one CardSprite per kept hero, so
	 * cards[i] matches candidates[i], which HeroSelectedListener relies on.
	 */
	public final void loadHeroes(Boolean forceReload, Boolean autoMode) {
		this.autoMode = autoMode;

		if (forceReload) {
			locked = false;
		}
		if (!locked) {
			leftRow.trimItems();
			rightRow.trimItems();
			candidates = new ArrayList<Hero>(soulInfo.data.activeList);
			cards.clear();
			for (int i = 0; i < candidates.size(); i++) {
				Hero card = (Hero) candidates.get(i);
				if (card.isCooldownOver()) {
					candidates.remove(i);
					// Step back so the element shifted into index i is checked too.
					i--;
				} else {
					CardSprite hero = armyFactory.createUnit(card);
					cards.add(hero);
				}
			}

			soulStones = playerData.bag.filterByType(3);
			leftRow.setItems(candidates, cards);
			rightRow.setItems(soulStones);
		}
		view.coinText.setText("0");
		leftRow.rebuildSlots(Boolean.valueOf(false));
		rightRow.layoutItems(0);

		// In auto mode each candidate index lands in exactly one array, and the other array holds
		// -1 there. It goes to leftMatched when the hero's type is found in the current unit's
		// config, else to rightMatched. For example, candidates A (found) and B (not found) give
		// leftMatched {0,-1} and rightMatched {-1,1}.
		if (this.autoMode) {
			leftMatched = new int[candidates.size()];
			rightMatched = new int[candidates.size()];

			for (int i = 0; i < candidates.size(); i++) {
				Hero hero = (Hero) candidates.get(i);
				leftMatched[i] = -1;
				rightMatched[i] = -1;
				if (soulInfo.data.getCurrentUnit().config
						.findHero(hero.typeId) != null) {
					leftMatched[i] = i;
				} else {
					rightMatched[i] = i;
				}
			}
		}
	}

	@Override
	public final void update() {
		cleanup();
	}

	@Override
	public final void disable() {
		super.disable();
		if (target.parent != null)
			target.parent.removeChild(target);
	}

	/**
	 * Index 0 empties the left hero, 1 the right, and any other value the stone. A hero's glow
	 * tweens back to y 99 and transparent over 100, and its hide listener goes to a TimerStarter
	 * with 150.
	 */
	protected final void removeHero(int index) {
		Hero hero = null;
		view.lightImageA.enabled = false;
		view.lightImageB.enabled = false;

		if (index == 0) {
			hero = left;
			left = null;
			view.deleteA.enabled = false;
			leftIndex = -1;

			TweenConfig tweenCfg = new TweenConfig("easyIn");
			tweenCfg.targetAlpha = 0;
			tweenCfg.targetY = 99F;
			tweenCfg.duration = 100L;
			Tweener tweener = new Tweener();
			tweener.start(view.glowA, tweenCfg);
			new TimerStarter(150, 
					new LeftHideListener(this));
		} else if (index == 1) {
			hero = this.right;
			this.right = null;
			view.deleteB.enabled = false;
			TweenConfig tweenCfg = new TweenConfig("easyIn");
			tweenCfg.targetAlpha = 0;
			tweenCfg.targetY = 99F;
			tweenCfg.duration = 100L;
			Tweener tweener = new Tweener();
			tweener.start(view.glowB, tweenCfg);
			new TimerStarter(150, 
					new RightHideListener(this));
			rightIndex = -1;
		} else {
			selectedStone = null;
			view.deleteC.enabled = false;

			// Only a stone icon added by selectStone is faded; StoneHideListener later clears
			// itemBoard.
			if (view.itemBoard.childCount > 0) {
				TweenConfig tweenCfg = new TweenConfig("easyIn");
				tweenCfg.targetAlpha = 0;
				tweenCfg.targetY = -35F;
				tweenCfg.duration = 100L;
				Tweener tweener = new Tweener();
				tweener.start(view.itemBoard.getChildAt(0),
						tweenCfg);
				new TimerStarter(150, 
						new StoneHideListener(this));
			}
		}
		int[] selected = { leftIndex, rightIndex };
		if (!autoMode) {
			leftRow.setSelection(selected, Boolean.valueOf(false),
					2);
		}
		else if (hero != null) {
			if (soulInfo.data.getCurrentUnit().config.findHero(hero.typeId) != null) {
				leftRow.setSelection(rightMatched, Boolean.valueOf(false),
						2);
			} else {
				leftRow.setSelection(leftMatched, Boolean.valueOf(false),
						2);
			}
			if (left == null && right == null) {
				leftRow.setAllChecked(false);
			}
		} else {
			leftRow.setAllChecked(false);
		}

		updateMergeState();
		updateHeroButtons();
	}

	/**
	 * index must be valid in soulStones. The icon is added to itemBoard transparent at y -30 and
	 * tweens to y -3 and full opacity; deleteC lets the pick be removed.
	 */
	protected final void selectStone(int index) {
		selectedStone = (Skill) soulStones.get(index);
		Sprite sprite = soulInfo.scene
				.getItemIcon(selectedStone.iconId);
		sprite.posX = -4F;
		sprite.posY = -30F;
		sprite.opacity = 0;
		view.itemBoard.addChild(sprite);

		TweenConfig tweenCfg = new TweenConfig("easyIn");
		tweenCfg.targetAlpha = 100;
		tweenCfg.targetY = -3F;
		tweenCfg.duration = 100L;
		Tweener tweener = new Tweener();
		tweener.start(sprite, tweenCfg);

		view.deleteC.enabled = true;
		updateMergeState();
		updateHeroButtons();
	}

	/**
	 * While locked, loadHeroes keeps the current lists unless forceReload is true.
	 */
	public final void lock() {
		locked = true;
	}

	protected final void close() {
		cleanup();
		events.dispatch(new Event("close"));

		TweenConfig tweenCfg = new TweenConfig("easyIn");
		tweenCfg.targetY = 400F;
		tweenCfg.targetAlpha = 0;
		tweenCfg.duration = 500L;
		Tweener tweener = new Tweener();
		tweener.start(view, tweenCfg);
		new TimerStarter(400, 
				new CloseHandler(this));
		return;
	}

	/**
	 * Needs loadHeroes to run first, since the hint check reads soulStones. Clears all picks and
	 * slides the view from y 400 and transparent to y 0 and opaque over 800.
	 */
	public final void open() {
		updateMergeState();
		leftRow.startScrollBar();
		rightRow.startScrollBar();
		leftPile.onPress(new ConfirmMergeListener(this));
		rightPile.onPress(new CloseRequestListener(this));
		leftRow.getEvents().addListener(
				SlotPanel.selectItemEvent,
				new HeroSelectedListener(this));
		leftRow.startScrollBar();
		rightRow.getEvents().addListener(
				SlotPanel.selectItemEvent,
				new StoneSelectedListener(this));
		rightRow.startScrollBar();

		view.glowA.addListener("onTouchDown",
				new TabZeroHandler(this));
		view.glowB.addListener("onTouchDown",
				new TabOneHandler(this));
		view.itemBoard.addListener("onTouchDown",
				new TabTwoHandler(this));
		resetPanel(true);
		resetRightRow();
		enable();
		view.posY = 400;
		view.opacity = 0;

		TweenConfig tweenCfg = new TweenConfig("easyIn");
		tweenCfg.targetY = 0F;
		tweenCfg.targetAlpha = 100;
		tweenCfg.duration = 800L;
		Tweener tweener = new Tweener();
		tweener.start(view, tweenCfg);

		// An empty stone list takes priority. The roster-full hint shows only when stones exist
		// and the roster size has reached heroCapacity.
		if (soulStones.size() <= 0) {
			view.hintText.setText("没有灵力石用于合魂！！");
			setButtonsVisible(true);
		} else if (soulInfo.data.getCurrentUnit().config.getHeroes()
				.size() >= soulInfo.data.getCurrentUnit().heroCapacity) {
			view.hintText.setText("没有足够的位置放置合魂后的战士！！");
			setButtonsVisible(true);
		}
	}

	/**
	 * The quoted cost is the text updateMergeState last wrote to coinText.
	 */
	protected final void confirmMerge() {
		String message = "合魂需要花费" + view.coinText.getText() + "金币，你确定吗？";
		soulInfo.router.showPanel(new SaveStateHandler(this), message);
	}

	private TextButton leftPile;
	private TextButton rightPile;
	MixHomePanel view;
	Hero left;
	Hero right;
	Skill selectedStone;
	SlotPanel leftRow;
	private ItemListPanel rightRow;
	SceneManager soulInfo;
	private SpriteFactory armyFactory;
	private Player playerData;
	Boolean autoMode;
	int[] leftMatched;
	int[] rightMatched;
	/**
	 * Candidate indices of left and right, -1 when the slot is empty.
	 */
	int leftIndex;
	int rightIndex;
	private Boolean locked;
	private Boolean pending;
	ArrayList<Hero> candidates;
	ArrayList<CardSprite> cards;
	private ArrayList<Skill> soulStones;
	public static String MIX_TYPE = "mix";
}
