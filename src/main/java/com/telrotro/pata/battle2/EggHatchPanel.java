/*
 * Shows the current player's heroes as a selectable card list beside a detail view. A unit is
 * drawn as an egg with a countdown bar while isCooldownOver returns true, and with its stats
 * otherwise. activate binds the five buttons, the list selection event and a timer, rebuilds
 * through refresh and slides the view in. deactivate unbinds the same set, and closePanel animates
 * the view out. refresh caches the heroes in eggs and their card renderers in views, index-aligned
 * for selectedIndex, and updateDetails and updateTimer read both. Hatching costs 15 spirit, paid
 * through a request whose answer returns in onHatchResult.
 */
package com.telrotro.pata.battle2;

import android.graphics.Rect;

import com.telrotro.engine.core.Timer;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.battle.GameClock;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.data.ImageCache;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.scene.SpriteFactory;
import com.telrotro.pata.ui.ActorCard;
import com.telrotro.pata.ui.CardDetailView;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;
import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;

import java.util.ArrayList;

public final class EggHatchPanel extends SceneNode {
	CardDetailView villageScreen = null;
	private TextButton hatchButton = null;
	private TextButton sacrificeButton = null;
	private TextButton feedButton = null;
	private TextButton deleteButton = null;
	private TextButton wakeButton = null;
	/**
	 * Heroes taken from the player config by refresh; null until the first refresh fills it.
	 */
	ArrayList eggs = null;
	/**
	 * One card renderer per entry of eggs, at the same index, so updateDetails can fetch the
	 * selected unit's renderer by selectedIndex.
	 */
	private ArrayList views = new ArrayList();
	int selectedIndex = 0;
	Boolean dirty = Boolean.valueOf(false);
	SceneManager stage = null;
	private Player player = null;
	private SpriteFactory viewFactory = null;
	private SlotPanel eggView = null;
	private Timer timer = null;
	/**
	 * Guards the rebuild in refresh; invalidate and forceInit clear it so the next refresh reloads
	 * the heroes.
	 */
	private Boolean initialized = false;
	/**
	 * Reset to 0 by updateDetails just before it attaches a new ShakeAnimationHandler to the egg
	 * sprite.
	 */
	int animFrame = 0;

	public EggHatchPanel(CardDetailView eggPanel, SpriteFactory viewFactory,
			SceneManager stage) {
		super(eggPanel);

		this.villageScreen = eggPanel;
		this.stage = stage;
		this.player = this.stage.data.getCurrentUnit();

		this.viewFactory = viewFactory;

		// Press handlers for these buttons are bound only in activate and released in deactivate.
		this.hatchButton = new TextButton(this.villageScreen.closeButton);
		this.hatchButton.state = 1;

		this.sacrificeButton = new TextButton(this.villageScreen.backButton);
		this.sacrificeButton.state = 2;

		this.feedButton = new TextButton(
				this.villageScreen.statsDeleteButton);
		this.deleteButton = new TextButton(
				this.villageScreen.timeDeleteButton);
		this.wakeButton = new TextButton(this.villageScreen.eggButton);

		// player.heroCapacity goes to the list and is also the denominator of the count label in
		// refresh.
		this.eggView = new SlotPanel(
				this.villageScreen.cardSelectPanel,
				this.player.heroCapacity, stage,
				this.villageScreen.arrowLeft,
				this.villageScreen.arrowRight,
				this.villageScreen.cardImage,
				this.villageScreen.cardSelectPanel.posX,
				this.villageScreen.cardSelectPanel.posY);

		this.timer = new Timer(1010L, 0);

		// The overridden disable also detaches the sprite from its parent, so a new panel stays
		// off screen until activate enables it.
		disable();
	}

	/**
	 * Refuses to sacrifice the last unit, or any unit before player level 8. Otherwise it asks for
	 * confirmation through SellActorListener.
	 */
	static void confirmSacrifice(EggHatchPanel panel) {
		// The checks run in order, so a one-unit list gets the last-unit tip even at level 8 or
		// above.
		if (panel.eggs.size() <= 1) {
			panel.stage.router.addTip("你不能献祭掉最后一名士兵！");
		} else if (panel.stage.data.getCurrentUnit().level < 8) {
			panel.stage.router.addTip("现在还是不要献祭掉战士比较好……");
		} else {
			panel.stage.router.showPanel(new SellActorListener(panel),
					"确定要献祭这名战士么？(换回一点灵力)");
		}
	}

	/**
	 * back slides right to x 150 and fades in 200 ms, with BackListener at 200 ms. The other
	 * path resets to y 0 at full opacity, slides to y 400 over 500 ms, and fires
	 * ClearListener2 at 400 ms, before the tween ends.
	 */
	static void closePanel(EggHatchPanel panel, Boolean back) {
		// back is unboxed here, so a null argument throws NullPointerException.
		if (back) {
			panel.deactivate();
			panel.events.dispatch(new Event("back"));

			// slide back to the right while fading out
			TweenConfig tc = new TweenConfig("easyIn");
			tc.targetX = 150.0F;
			tc.targetAlpha = 0;
			tc.duration = 200L;
			new Tweener().start(panel.villageScreen, tc);

			new TimerStarter(200, new BackListener(panel));
		} else {
			panel.villageScreen.posY = 0.0F;
			panel.villageScreen.opacity = 100;

			// slide down while fading out
			TweenConfig tc = new TweenConfig("easyIn");
			tc.targetY = 400.0F;
			tc.targetAlpha = 0;
			tc.duration = 500L;
			new Tweener().start(panel.villageScreen, tc);

			new TimerStarter(400, new ClearListener2(panel));
			panel.deactivate();
			panel.events.dispatch(new Event("close"));
		}
		// Both paths reach here after their tween, timer and event are started; dirty is cleared
		// and deactivate runs once more.
		panel.dirty = false;
		panel.deactivate();
	}

	/**
	 * Undoes activate. It releases all five buttons, removes the list selection listener and calls
	 * the list's showScrollBar. It also removes the timer listener and stops the timer only if it
	 * is running.
	 */
	public final void deactivate() {
		this.sacrificeButton.release();
		this.hatchButton.release();
		this.feedButton.release();
		this.deleteButton.release();
		this.wakeButton.release();

		this.eggView.getEvents().removeListener(
				SlotPanel.selectItemEvent);
		this.eggView.showScrollBar();

		this.timer.removeListener("timer");
		if (this.timer.running) {
			this.timer.stop();
		}
	}

	/**
	 * Needs at least 15 player spirit, the cost named in the message. The result arrives in
	 * onHatchResult through SoulMergeCallback.
	 */
	protected final void hatchEgg(Hero unit) {
		if (this.stage.data.getCurrentUnit().spirit < 15) {
			this.stage.router
					.addTip("没有足够的灵力孵化这个灵蛋哦！");
		} else {
			// The loading overlay stays until onHatchResult hides it, which it does for both
			// success and failure codes.
			this.stage.router.showLoading();

			GameRequests.bornEgg(unit.typeId, new SoulMergeCallback(this,
					unit));
		}
	}

	/**
	 * Handles the bornEgg answer: any code other than 1 shows that code in a tip and changes no
	 * state.
	 */
	protected final void onHatchResult(Hero unit, ApiResponse response) {
		this.stage.router.hideLoading();
		if (response.code != 1) {
			this.stage.router
					.addTip("网络错误：" + response.code);
			return;
		}

		this.stage.router.addTip(
				"孵化成功！新生命诞生了哦！");
		// Spirit is deducted locally only after the server reports success.
		this.stage.data.getCurrentUnit().spirit -= 15;
		// cooldownStart is stored in seconds: the clock minus 28,800,000 ms (the span the
		// countdown bars divide by) minus one more second. E.g. a clock of 30,000,000 ms gives
		// (30,000,000 - 28,800,000 - 1,000) / 1000 = 1199.
		unit.cooldownStart = ((GameClock.currentTime() - 28800000L - 1000L) / 1000L);
		// isMaxed records the last seen isCooldownOver value, so clearing it lets updateTimer
		// redraw this card on its next tick if isCooldownOver now returns true.
		unit.isMaxed = false;
		updateDetails();
		this.eggView.refreshItem(this.selectedIndex);

		Event mergeEvent = new Event("bornEgg");
		mergeEvent.data = unit;
		this.events.dispatch(mergeEvent);

		StageManager.getInstance().advanceProgress(5, 0, 1);
	}

	/**
	 * Reloads eggs and views from the player config only when the panel is not initialized or
	 * forceInit is set. forceRefresh then moves the selection to the first card and resets the
	 * slider. Either way it redraws the details and the count label; e.g. 3 heroes with capacity
	 * 10 reads 3/10.
	 */
	public final void refresh(Boolean forceRefresh, Boolean forceInit) {
		if (forceInit) {
			this.initialized = false;
		}

		if (!this.initialized) {
			this.selectedIndex = 0;

			this.eggs = this.stage.data.getCurrentUnit().config.getHeroes();
			this.views.clear();

			// Builds one renderer per hero, which keeps views index-aligned with eggs.
			for (int i = 0; i < this.eggs.size(); i++) {
				Hero v = (Hero) this.eggs
						.get(i);

				CardSprite uRenderer = this.viewFactory
						.createUnit(v);
				this.views.add(uRenderer);
			}

			this.eggView.setItems(this.eggs, this.views);
			this.eggView.rebuildSlots(Boolean.valueOf(false));

			this.initialized = true;
		}

		if (forceRefresh) {
			this.selectedIndex = 0;
			this.eggView.resetSlider();
		}

		this.selectedIndex = this.selectedIndex;
		updateDetails();

		this.villageScreen.cardCountLabel.setText(this.eggs
				.size()
				+ "/" + this.stage.data.getCurrentUnit().heroCapacity);
	}

	@Override
	public final void disable() {
		super.disable();
		if (this.target.parent != null) {
			this.target.parent.removeChild(this.target);
		}
	}

	public final void activate() {
		this.hatchButton.onPress(new ToggleGateListener(this));
		this.sacrificeButton.onPress(new ShowPanelListener(this));
		this.feedButton.onPress(new ResetListener2(this));
		this.deleteButton.onPress(new EndListener(this));
		this.wakeButton.onPress(new FinishListener(this));

		this.eggView.getEvents().addListener(
				SlotPanel.selectItemEvent, new LevelSelectListener(this));
		this.eggView.startScrollBar();

		this.timer.addListener("timer", new ConfirmStartListener(this));
		if (!this.timer.running) {
			this.timer.start();
		}

		refresh(Boolean.valueOf(true), Boolean.valueOf(false));
		this.eggView.resetSlider();

		this.villageScreen.posY = 0.0f;
		this.villageScreen.posX = 150.0f;
		this.villageScreen.opacity = 0;
		enable();

		new TimerStarter(100, new AnimateInListener(this));
	}

	/**
	 * Redraws the detail view for eggs[selectedIndex]. It does nothing when the index is past the
	 * end, such as with an empty list. Both panels are first disabled, then exactly one is enabled
	 * by the isCooldownOver branch.
	 */
	public final void updateDetails() {
		if (this.eggs.size() > this.selectedIndex) {
			Hero unit = (Hero) this.eggs
					.get(this.selectedIndex);

			this.villageScreen.timePanel.enabled = false;
			this.villageScreen.statsPanel.enabled = false;

			long current = GameClock.currentTime();

			// Egg branch: builds a new egg sprite with grass under it, attaches a shake handler
			// and shows the countdown.
			if (unit.isCooldownOver()) {
				this.villageScreen.timePanel.enabled = true;

				ImageCache moduleCache = this.stage.scene;

				Texture texture = moduleCache
						.getTexture("actor/actor/egg/1.png");
				Sprite egg = new Sprite();

				Sprite eggSprite = new Sprite(texture);
				eggSprite.offsetX = (eggSprite.getWidth() / 2.0f);
				eggSprite.offsetY = eggSprite.getHeight();
				eggSprite.posX = (eggSprite.getWidth() / 2.0f);
				eggSprite.posY = (eggSprite.getHeight() - 7.0f);
				eggSprite.name = "egg";

				egg.addChild(eggSprite);

				texture = moduleCache.getTexture("ui/Grass.png");
				Sprite grass = new Sprite(texture);
				grass.posX = -2.0f;
				grass.posY = 38.0f;
				DisplayUtil.scaleActorTo(grass.getWidth(),
						grass.getHeight(), 72.0f, 26.0f, grass);
				egg.addChild(grass);

				egg.posX = 20.0f;
				egg.posY = 20.0f;

				eggSprite = egg.findChildByName("egg");
				eggSprite.clearListeners();
				this.animFrame = 0;
				// The egg's current position goes to ShakeAnimationHandler as its rest point.
				float x = eggSprite.posX;
				float y = eggSprite.posY;
				eggSprite.addListener("enterFrame", new ShakeAnimationHandler(this,
						eggSprite, x, y));

				this.villageScreen.cardPreview.setLabel("灵蛋",
						-1, egg, 3);

				this.villageScreen.timeLabel.setText("灵蛋即将要诞生了，会出来什么呢？");

				// cooldownStart is in seconds, so it is scaled to ms before the clock is
				// subtracted. The bar scale is then (1 - left / 28,800,000) × 4.3125; e.g. left 0
				// gives 4.3125 and left 14,400,000 gives 2.15625.
				long cTime = unit.cooldownStart * 1000L;
				long left = cTime - current;

				Sprite sp = this.villageScreen.timeBarFill;
				sp.setScaleX((1.0F - left * 1.0F
						/ 28800000.0F)
						* 4.3125F);

				 this.villageScreen.timeValueLabel.setText(DisplayUtil
						.formatDuration(left));

			} else {
				this.villageScreen.statsPanel.enabled = true;

				// Level 15 and above shows a max-level text instead of the exp fraction.
				if (unit.level >= 15) {
					this.villageScreen.expValueLabel
							.setText("已满级");
				} else {
					this.villageScreen.expValueLabel.setText(unit
							.leftoverExp()
							+ "/" + unit.levelCost());
				}

				ActorCard detailView = this.villageScreen.cardPreview;

				String name = unit.name;
				int level = unit.level;

				CardSprite uRenderer = (CardSprite) this.views
						.get(this.selectedIndex);
				uRenderer.flipped = true;
				uRenderer.playIdle();

				Sprite view = uRenderer.renderToSprite();
				view.posX = -85.0f;
				view.posY = -65.0f;
				view.clipRect = new Rect(85, 64, 275, 250);

				detailView.setLabel(name, level, view, 0);

				this.villageScreen.upperLeftLabel.setText(unit
						.calcMagic()
						+ "");

				this.villageScreen.upperRightLabel.setText(unit
						.calcDefense()
						+ "");

				this.villageScreen.lowerLeftLabel.setText(unit
						.calcHp()
						+ "");

				this.villageScreen.lowerRightLabel.setText(unit
						.calcAttack()
						+ "");

				// center each value label on its column
				this.villageScreen.lowerLeftLabel.posX = (80.75F - this.villageScreen.lowerLeftLabel.fontSize
						/ 2 * this.villageScreen.lowerLeftLabel
						.getText().length());

				// Each label starts half the font size per character left of its column center;
				// e.g. fontSize 20 and text "123" gives 80.75 - 10 × 3 = 50.75.
				this.villageScreen.upperLeftLabel.posX = (80.75F - this.villageScreen.upperLeftLabel.fontSize
						/ 2 * this.villageScreen.upperLeftLabel
						.getText().length());

				this.villageScreen.lowerRightLabel.posX = (185.25F - this.villageScreen.lowerRightLabel.fontSize
						/ 2 * this.villageScreen.lowerRightLabel
						.getText().length());

				this.villageScreen.upperRightLabel.posX = (185.25F - this.villageScreen.upperRightLabel.fontSize
						/ 2 * this.villageScreen.upperRightLabel
						.getText().length());

				this.villageScreen.attackElementIcon.enabled = false;
				this.villageScreen.defenseElementIcon.enabled = false;

				// Each icon is shown only when its range value is positive, and that value selects
				// the icon's frame.
				if (unit.calcCastRange() > 0) {
					this.villageScreen.attackElementIcon.enabled = true;
					this.villageScreen.attackElementIcon.getChildAt(0)
							.setFrameStatic(unit.calcCastRange());
				}

				if (unit.calcMoveRange() > 0) {
					this.villageScreen.defenseElementIcon.enabled = true;
					this.villageScreen.defenseElementIcon.getChildAt(0)
							.setFrameStatic(unit.calcMoveRange());
				}

				// The exp bar uses the same 4.3125 full scale as the time bar; e.g. 30 leftover
				// exp of a 120 cost gives 0.25 × 4.3125 ≈ 1.078. Because this is float division, a
				// levelCost of 0 yields infinity or NaN rather than an exception.
				float fWidth = unit.leftoverExp()
						* 1.0F / unit.levelCost()
						* 4.3125F;
				this.villageScreen.expBarFill.setScaleX(fWidth);				
			}
		}
	}

	/**
	 * Asks for confirmation with the given message; SellItemHandler receives the answer.
	 */
	protected final void confirmDiscard() {
		this.stage.router.showPanel(new SellItemHandler(this), "确丢弃掉这个灵蛋么？");
	}

	/**
	 * Offers an instant hatch for 15 spirit, the amount onHatchResult deducts; SelectItemHandler
	 * receives the answer.
	 */
	protected final void confirmHatchNow() {
		this.stage.router.showPanel(new SelectItemHandler(this), "花费15点灵力让灵蛋马上诞生吗？");
	}

	/**
	 * Runs on each timer tick. It refreshes the countdown bar and text for the selected egg, then
	 * redraws any card whose isCooldownOver result differs from the value last stored in isMaxed.
	 */
	protected final void updateTimer() {
		// This is the same as selectedIndex < size, so with an empty list nothing runs.
		if (this.selectedIndex <= this.eggs.size() - 1) {
			Hero active = (Hero) this.eggs
					.get(this.selectedIndex);

			if (active.isCooldownOver()) {
				long current = GameClock.currentTime();
				long byX = active.cooldownStart * 1000L;
				long cooldown = byX - current;

				Sprite sp = this.villageScreen.timeBarFill;
				sp.setScaleX((1.0F - cooldown * 1.0F / 28800000.0F) * 4.3125F);
				
				this.villageScreen.timeValueLabel.setText(DisplayUtil.formatDuration(cooldown));
			}

			for (int i = 0; i < this.eggs.size(); i++) {
				Hero u = (Hero) this.eggs.get(i);
				// Storing the new value right after the redraw means each change triggers one
				// redraw, not one per tick.
				if (u.isMaxed != u.isCooldownOver()) {
					updateDetails();
					this.eggView.refreshItem(i);
					u.isMaxed = u.isCooldownOver();
				}
			}
		}
	}

	/**
	 * Forces the next refresh to reload the heroes and rebuild the card views.
	 */
	public final void invalidate() {
		this.initialized = false;
	}
}
