/*
 * Hero and item picker with three hero slots (slot1 to slot3) and three item slots (slot4 to
 * slot6), filled from a SlotPanel of heroes and an ItemListPanel of bag items. refreshList builds
 * the lists, restores the player's saved battleHeroes and battleItems, and shows the active tab.
 * show wires the tab, slot and selection listeners and slides the screen in. Each pick or clear
 * updates the selected fields, animates the slot view and re-syncs the panels' checks through
 * updateSelectionIndices. close sends the picks in a "selectList" event, then reset and a timed
 * disable remove the node.
 */
package com.telrotro.pata.battle2;

import android.graphics.Color;
import android.graphics.Rect;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.scene.SpriteFactory;
import com.telrotro.pata.ui.EggSource;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

import java.util.ArrayList;

public final class UnitSelectPanel extends SceneNode {

	/**
	 * Holds every slot, label, tab and arrow widget that the panel reads or animates.
	 */
	EggSource screen = null;

	private SpriteFactory repository = null;
	private SceneManager resources = null;

	/**
	 * 0 shows the hero tab and any other value the item tab; switchTab sets it and refreshList
	 * reads it.
	 */
	private int mode = 0;
	private TextButton tabOne = null;
	private TextButton tabTwo = null;

	private SlotPanel leftPanel = null;
	private ItemListPanel rightPanel = null;

	private Player session = null;

	/**
	 * Heroes offered in the left panel, rebuilt by refreshList; picks are found in it with
	 * indexOf, so it must be loaded before updateSelectionIndices runs.
	 */
	ArrayList heroList = null;
	/**
	 * Card sprites that run parallel to heroList, one per hero at the same index.
	 */
	private ArrayList heroViews = new ArrayList();
	private ArrayList itemList = null;

	/**
	 * refreshList rebuilds the lists and slot views only while this is false; a forced refresh or
	 * invalidate clears it.
	 */
	private Boolean loaded = false;

	/**
	 * Heroes in slot1, slot2 and slot3, where null means the slot is empty; they are compared by
	 * reference to refuse duplicates.
	 */
	Hero selectedHero1 = null;
	Hero selectedHero2 = null;
	Hero selectedHero3 = null;

	/**
	 * Items in slot4, slot5 and slot6, paired with label1, label2 and label3.
	 */
	private Skill selectedItem1 = null;
	private Skill selectedItem2 = null;
	private Skill selectedItem3 = null;

	/**
	 * Any pick or clear sets this true and show sets it back to false, so callers can tell whether
	 * the lineup was edited since the panel opened.
	 */
	public Boolean changed = false;

	public UnitSelectPanel(EggSource screen, SpriteFactory repository, SceneManager resources) {
		super(screen);

		this.screen = screen;
		this.resources = resources;
		this.repository = repository;

		// All later reads of heroes, bag and saved picks go through this unit, which is fixed at
		// construction.
		session = resources.data.getCurrentUnit();

		// The hero list sits in emptyBox1 and is sized by the unit's heroCapacity; the item list
		// uses emptyBox2. Both share the screen's arrow sprites.
		leftPanel = new SlotPanel(screen.emptyBox1, session.heroCapacity, resources, screen.leftArrow, screen.rightArrow,
				new Sprite(), screen.emptyBox1.posX, screen.emptyBox1.posY);
		rightPanel = new ItemListPanel(screen.emptyBox2, 4, resources, screen.leftArrow, screen.rightArrow,
				new Sprite(), screen.emptyBox2.posX, screen.emptyBox2.posY, 475);

		// closeButton becomes tabOne and backButton becomes tabTwo; show binds them to
		// close(false) and close(true).
		tabOne = new TextButton(screen.closeButton);
		tabOne.state = 1;

		tabTwo = new TextButton(screen.backButton);
		tabTwo.state = 2;

		// hide item counters

		screen.label1.enabled = false;
		screen.label2.enabled = false;
		screen.label3.enabled = false;
	}

	// Add the horn and energy icons to a hero slot
	private void addDecorations(Sprite container) {
		Sprite damageDeco = new Sprite(resources.scene.getTexture("ui/Horn.png"));
		container.addChild(damageDeco);
		damageDeco.posX = 10;
		damageDeco.posY = 10;
		Sprite energyDeco = new Sprite(resources.scene.getTexture("ui/Icon_E.png"));
		container.addChild(energyDeco);
		energyDeco.posX = 33;
		energyDeco.posY = 33;
	}

	// Create preview sprite for (index)th item in heroList
	final Sprite buildHeroView(int index) {
		// heroViews must stay index-aligned with heroList. Any failure, such as an index of -1
		// from indexOf or a non-CardSprite entry, yields an empty Sprite instead of throwing.
		Sprite heroView;
		try {
			// The card is flipped and set to idle before it is rendered, so the slot gets a still
			// frame. The offset and clip then keep only a 50x50 area from (113,94) to (163,144).
			CardSprite _carSpr = (CardSprite) heroViews.get(index);
			_carSpr.flipped = true;
			_carSpr.playIdle();
			heroView = _carSpr.renderToSprite();
			heroView.posX = -100;
			heroView.posY = -81;
			heroView.clipRect = new Rect(113, 94, 113 + 50, 94 + 50);
		} catch (Exception e) {
			heroView = new Sprite();
		}
		return heroView;
	}

	// Update item counters
	private void refreshCounters() {
		// All three labels are hidden first, so a slot cleared since the last call loses its
		// counter.
		screen.label1.enabled = false;
		screen.label2.enabled = false;
		screen.label3.enabled = false;

		if (selectedItem1 != null) {
			screen.label1.enabled = true;
			// Below the cap the count shows in white; at or above it the cap shows in red. For
			// example, count 3 of 5 gives a white 3, and count 6 of 5 gives a red 5.
			if (selectedItem1.count < selectedItem1.maxCount) {
				screen.label1.color = Color.WHITE;
				screen.label1.setText("" + selectedItem1.count);
			} else {
				screen.label1.color = Color.RED;
				screen.label1.setText("" + selectedItem1.maxCount);
			}
		}

		if (selectedItem2 != null) {
			screen.label2.enabled = true;
			if (selectedItem2.count < selectedItem2.maxCount) {
				screen.label2.color = Color.WHITE;
				screen.label2.setText("" + selectedItem2.count);
			} else {
				screen.label2.color = Color.RED;
				screen.label2.setText("" + selectedItem2.maxCount);
			}
		}

		if (selectedItem3 != null) {
			screen.label3.enabled = true;
			if (selectedItem3.count < selectedItem3.maxCount) {
				screen.label3.color = Color.WHITE;
				screen.label3.setText("" + selectedItem3.count);
			} else {
				screen.label3.color = Color.RED;
				screen.label3.setText("" + selectedItem3.maxCount);
			}
		}
	}

	// Dynamically generate selection positions

	final void updateSelectionIndices() {
		// Empty slots, and picks not found in the current lists, are sent as -1.
		// setAllChecked(true) is called only when all three slots resolve. Needs heroList and
		// itemList, so refreshList must have run first.
		int[] indices = new int[] { -1, -1, -1 };
		if (selectedHero1 != null)
			indices[0] = heroList.indexOf(selectedHero1);
		if (selectedHero2 != null)
			indices[1] = heroList.indexOf(selectedHero2);
		if (selectedHero3 != null)
			indices[2] = heroList.indexOf(selectedHero3);

		// Both branches pass the same indices; only a full set of three also marks the panel as
		// all checked.
		if (indices[0] != -1 && indices[1] != -1 && indices[2] != -1) {
			leftPanel.setSelection(indices, true, 4);
			leftPanel.setAllChecked(true);
		} else {
			leftPanel.setSelection(indices, true, 4);
		}

		indices = new int[] { -1, -1, -1 };
		if (selectedItem1 != null)
			indices[0] = itemList.indexOf(selectedItem1);
		if (selectedItem2 != null)
			indices[1] = itemList.indexOf(selectedItem2);
		if (selectedItem3 != null)
			indices[2] = itemList.indexOf(selectedItem3);

		if (indices[0] != -1 && indices[1] != -1 && indices[2] != -1) {
			rightPanel.setSelection(indices, true, 3);
			rightPanel.setAllChecked(true);
		} else {
			rightPanel.setSelection(indices, true, 3);
		}

	}

	// Detach listeners and deactivate the panels
	public final void reset() {
		// Undoes the tab bindings made in show, so show must run again before the tabs respond.
		screen.actorSlot.removeListener("onTouchDown");
		screen.itemSlot.removeListener("onTouchDown");

		tabTwo.release();
		tabOne.release();

		// Scroll bars return on both panels, undoing the hideScrollBar calls made while the panel
		// was open.
		leftPanel.showScrollBar();
		rightPanel.showScrollBar();

	}

	// Close the panel
	public final void close(Boolean restore) {

		// Sent on both paths and before reset, carrying a Hero[3] and a Skill[3] in slot order,
		// with null for each empty slot.
		Event select = new Event("selectList");
		select.data = new Object[] { new Hero[] { selectedHero1, selectedHero2, selectedHero3 },
				new Skill[] { selectedItem1, selectedItem2, selectedItem3 } };
		events.dispatch(select);

		if (restore) {
			reset();

			Event bk = new Event("back");
			events.dispatch(bk);

			// Back path: the screen slides right to x 150 and fades over 200 ms, and the 200 ms
			// timer disables the node as the tween ends.
			TweenConfig conf = new TweenConfig("easyIn");

			conf.targetX = 150;
			conf.targetAlpha = 0;
			conf.duration = 200;
			new Tweener().start(screen, conf);

			new TimerStarter(200, new BaseListener() {
				@Override
				public final void onEvent(Event e) {
					disable();
				}
			});

		}

		else {
			reset();

			Event close = new Event("close");
			events.dispatch(close);

			// Close path: the screen drops to y 400 and fades over 500 ms, matched by a 500 ms
			// timer.
			TweenConfig conf = new TweenConfig("easyIn");

			conf.targetY = 400;
			conf.targetAlpha = 0;
			conf.duration = 500;
			new Tweener().start(screen, conf);

			new TimerStarter(500, new BaseListener() {
				@Override
				public final void onEvent(Event e) {
					disable();
				}
			});

		}
	}

	@Override
	public final void disable() {
		// After the base disable the node also leaves its parent, so a closed panel is removed
		// from the scene.
		super.disable();
		if (target.parent != null)
			target.parent.removeChild(target);
	}

	// Ways to remove a card slot
	protected final void clearItemSlot(int slot) {
		// Reset first, so a slot number outside 1 to 3 animates nothing and only re-syncs the
		// panels.
		pendingView = null;
		SoundManager.getInstance().playSound(17);

		// changed is set even when the chosen slot was already empty.
		if (slot == 1) {

			selectedItem1 = null;
			// Child 0 is the icon added by refreshList or selectItem. The label is hidden here
			// directly, without calling refreshCounters.
			pendingView = screen.slot4.getChildAt(0);
			screen.label1.enabled = false;
			changed = true;
		}
		if (slot == 2) {

			selectedItem2 = null;
			pendingView = screen.slot5.getChildAt(0);
			screen.label2.enabled = false;
			changed = true;
		}
		if (slot == 3) {

			selectedItem3 = null;
			pendingView = screen.slot6.getChildAt(0);
			screen.label3.enabled = false;
			changed = true;
		}

		if (pendingView != null) {

			TweenConfig conf = new TweenConfig("easyIn");

			// The icon fades while rising to -25, the start height that selectItem uses for new
			// icons.
			conf.targetAlpha = 0;
			conf.targetY = -25;
			conf.duration = 100;
			new Tweener().start(pendingView, conf);

			// Fires 50 ms after the 100 ms fade, then empties the whole slot. It keeps the view
			// taken at this call, so a later clear cannot replace the target.
			final Sprite clearedView = pendingView;
			new TimerStarter(100 + 50, new BaseListener() {
				@Override
				public final void onEvent(Event e) {
					if (clearedView != null && clearedView.parent != null)
						clearedView.parent.clearChildren();
				}
			});

		}

		// Unchecks the removed item in the list panel.
		updateSelectionIndices();

	}

	// Initialize slots & selection panel
	public final void refreshList(Boolean force) {
		// force only clears loaded; the tab part below runs on every call.
		if (force) {
			loaded = false;

		}

		// load only once
		if (!loaded) {

			// convert collection to local list
			heroList = new ArrayList();

			// Keeps only heroes whose isCooldownOver returns false, in config order.
			for (int i = 0; i < session.config.getHeroes().size(); i++) {
				Hero hero = (Hero) session.config.getHeroes().get(i);
				if (hero.isCooldownOver() == false)
					heroList.add(hero);
			}

			// reset views list
			heroViews.clear();

			// heroViews is rebuilt in the same order, so index i in both lists is the same hero.
			for (int i = 0; i < heroList.size(); i++) {
				Hero hero = (Hero) heroList.get(i);
				CardSprite item = repository.createUnit(hero);
				heroViews.add(item);
			}

			itemList = session.bag.filterByType(2);

			// The hero panel receives both parallel lists, and both panels are laid out before any
			// saved picks are restored.
			leftPanel.setItems(heroList, heroViews);

			rightPanel.setItems(itemList);

			leftPanel.rebuildSlots(false);
			rightPanel.layoutItems(0);

			// rebuild slots
			if (session.battleHeroes != null) {
				// With no battleHeroes the slots and picks are left as they were. When they are
				// present, battleItems is read too and must not be null.
				selectedHero1 = session.battleHeroes[0];
				selectedHero2 = session.battleHeroes[1];
				selectedHero3 = session.battleHeroes[2];

				selectedItem1 = session.battleItems[0];
				selectedItem2 = session.battleItems[1];
				selectedItem3 = session.battleItems[2];

				// All six slots are emptied before the saved picks are drawn, so repeated forced
				// refreshes do not stack views.
				screen.slot1.clearChildren();
				screen.slot2.clearChildren();
				screen.slot3.clearChildren();
				screen.slot4.clearChildren();
				screen.slot5.clearChildren();
				screen.slot6.clearChildren();

				if (selectedHero1 != null) {

					// A saved hero missing from heroList gets index -1 and an empty Sprite, but
					// its slot still receives the decorations.
					Sprite newView = buildHeroView(heroList.indexOf(selectedHero1));
					screen.slot1.addChild(newView);
					addDecorations(screen.slot1);
				}
				if (selectedHero2 != null) {

					Sprite newView = buildHeroView(heroList.indexOf(selectedHero2));
					screen.slot2.addChild(newView);
					addDecorations(screen.slot2);
				}
				if (selectedHero3 != null) {

					Sprite newView = buildHeroView(heroList.indexOf(selectedHero3));
					screen.slot3.addChild(newView);
					addDecorations(screen.slot3);
				}

				if (selectedItem1 != null) {

					// Restored icons sit at (5,4), while selectItem settles new icons at (6,6).
					Sprite newView = resources.scene.getItemIcon(selectedItem1.iconId);
					newView.posX = 5;
					newView.posY = 4;
					screen.slot4.addChild(newView);
				}
				if (selectedItem2 != null) {

					Sprite newView = resources.scene.getItemIcon(selectedItem2.iconId);
					newView.posX = 5;
					newView.posY = 4;
					screen.slot5.addChild(newView);
				}
				if (selectedItem3 != null) {

					Sprite newView = resources.scene.getItemIcon(selectedItem3.iconId);
					newView.posX = 5;
					newView.posY = 4;
					screen.slot6.addChild(newView);
				}

				// refresh counters
				refreshCounters();

			}

			loaded = true;
		}

		// switch tab

		screen.actorSlot.enabled = false;
		// Tab visuals: the active tab shows its selected sprite and the other tab its plain one.
		// shadePlane moves to x 395.95 for heroes or 152.95 for items.
		screen.actorSlotSelected.enabled = false;
		screen.itemSlot.enabled = false;
		screen.itemSlotSelected.enabled = false;

		if (mode == 0) {
			screen.actorSlotSelected.enabled = true;
			screen.itemSlot.enabled = true;
			screen.shadePlane.posX = 395.95f;
		} else {
			screen.itemSlotSelected.enabled = true;
			screen.actorSlot.enabled = true;
			screen.shadePlane.posX = 152.95f;
		}

		// Both panels are disabled, then only the active one is enabled, with its scroll bar
		// hidden.
		rightPanel.disable();
		leftPanel.disable();

		if (mode == 0) {
			leftPanel.enable();
			leftPanel.hideScrollBar();

		} else {
			rightPanel.enable();
			rightPanel.hideScrollBar();
		}

		// Runs on every call, so the panel checks match the slots after a tab change.
		updateSelectionIndices();
	}

	protected final void clearHeroSlot(int slot) {
		// Same flow as clearItemSlot, with slot1 to slot3 and no labels. Child 0 is the hero view,
		// added before its decorations, and the timer's clearChildren removes the decorations too.
		pendingView = null;
		SoundManager.getInstance().playSound(17);

		if (slot == 1) {

			selectedHero1 = null;
			pendingView = screen.slot1.getChildAt(0);

			changed = true;

		}
		if (slot == 2) {

			selectedHero2 = null;
			pendingView = screen.slot2.getChildAt(0);

			changed = true;

		}
		if (slot == 3) {

			selectedHero3 = null;
			pendingView = screen.slot3.getChildAt(0);

			changed = true;

		}

		if (pendingView != null) {

			TweenConfig conf = new TweenConfig("easyIn");

			conf.targetAlpha = 0;
			// -110 is also the height a newly picked hero view starts from in show.
			conf.targetY = -110;
			conf.duration = 100;
			new Tweener().start(pendingView, conf);

			final Sprite clearedView = pendingView;
			new TimerStarter(100 + 50, new BaseListener() {
				@Override
				public final void onEvent(Event e) {
					if (clearedView != null)
						if (clearedView.parent != null)
							clearedView.parent.clearChildren();
				}
			});

		}

		updateSelectionIndices();
	}

	public final void show() {
		// The screen starts off to the right and transparent; the timer at the end tweens it to x
		// 0 and full opacity after 100 ms.
		changed = false;

		screen.posY = 0;
		screen.posX = 150;
		screen.opacity = 0;

		screen.actorSlot.addListener("onTouchDown", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				switchTab(0);
			}
		});
		screen.itemSlot.addListener("onTouchDown", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				switchTab(1);
			}
		});

		tabOne.onPress(new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				close(false);
			}
		});
		tabTwo.onPress(new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				close(true);
			}
		});

		leftPanel.startScrollBar();
		// Event data is the hero's index in heroList, which also indexes heroViews.
		leftPanel.getEvents().addListener(leftPanel.selectItemEvent, new BaseListener() {
			@Override
			public final void onEvent(Event e) {

				SoundManager.getInstance().playSound(17);

				int id = (Integer) e.data;
				Hero hero = (Hero) heroList.get(id);
				Sprite newView = buildHeroView(id);

				// Only the first empty slot is filled. A hero already in any slot, or three full
				// slots, leaves the picks unchanged, though newView is still built and tweened
				// without a parent.
				if (selectedHero1 == null) {
					// add to slot1
					if (selectedHero2 != hero && selectedHero1 != hero && selectedHero3 != hero) {

						selectedHero1 = hero;
						screen.slot1.addChild(newView);
						addDecorations(screen.slot1);

						changed = true;

					}
				} else if (selectedHero2 == null) {
					// add to slot2
					if (selectedHero2 != hero && selectedHero1 != hero && selectedHero3 != hero) {

						selectedHero2 = hero;
						screen.slot2.addChild(newView);
						addDecorations(screen.slot2);

						changed = true;

					}
				} else if (selectedHero3 == null) {
					// add to slot3
					if (selectedHero2 != hero && selectedHero1 != hero && selectedHero3 != hero) {

						selectedHero3 = hero;
						screen.slot3.addChild(newView);
						addDecorations(screen.slot3);

						changed = true;

					}
				}

				// add animation
				newView.posY = -110;
				newView.opacity = 0;

				TweenConfig conf = new TweenConfig("easyIn");

				// Rises from -110 to -81, the rest height set in buildHeroView.
				conf.targetAlpha = 100;
				conf.targetY = -81;
				conf.duration = 100;
				new Tweener().start(newView, conf);

				// refresh selection panel
				updateSelectionIndices();

			}
		});

		rightPanel.startScrollBar();
		// Item picks go to selectItem with the list index taken from the event data.
		rightPanel.getEvents().addListener(leftPanel.selectItemEvent, new BaseListener() {

			@Override
			public final void onEvent(Event e) {

				selectItem((Integer) e.data);
			}

		});

		// Tapping a filled slot clears it: slot4 to slot6 map to item slots 1 to 3, and slot1 to
		// slot3 map to hero slots 1 to 3.
		screen.slot4.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearItemSlot(1);
			}
		});
		screen.slot5.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearItemSlot(2);
			}
		});
		screen.slot6.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearItemSlot(3);
			}
		});

		screen.slot1.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearHeroSlot(1);
			}
		});
		screen.slot2.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearHeroSlot(2);
			}
		});
		screen.slot3.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearHeroSlot(3);
			}
		});

		// Sets the hero tab and runs the first refreshList, which loads the lists if they are not
		// yet loaded.
		switchTab(0);

		// refreshList hid only the active panel's bar; this hides both.
		leftPanel.hideScrollBar();
		rightPanel.hideScrollBar();

		enable();

		new TimerStarter(100, new BaseListener() {
			@Override
			public final void onEvent(Event e) {

				TweenConfig conf = new TweenConfig("easyIn");

				conf.targetX = 0;
				conf.targetAlpha = 100;
				conf.duration = 200;

				new Tweener().start(screen, conf);
			}
		});

	}

	protected final void switchTab(int id) {

		// Any id other than 0 or 1 still sets mode, and refreshList then treats it as the item
		// tab.
		SoundManager.getInstance().playSound(13);
		mode = id;
		if (id == 0) {
			// The inactive panel's scroll bar is shown and the active one's is started;
			// refreshList then hides the active bar.
			rightPanel.showScrollBar();
			leftPanel.startScrollBar();

		}
		if (id == 1) {
			leftPanel.showScrollBar();
			rightPanel.startScrollBar();
		}

		refreshList(false);
	}

	// set loaded flag to false, forcing the selection list to refresh
	public final void invalidate() {
		loaded = false;
	}

	// Slot view being removed
	Sprite pendingView = null;

	protected final void selectItem(int id) {

		SoundManager.getInstance().playSound(17);

		// id is the index in itemList sent by the item panel's event.
		Skill item = (Skill) itemList.get(id);
		Sprite newView = resources.scene.getItemIcon(item.iconId);
		newView.posX = 6;
		// Starts at -25, where clearItemSlot fades icons out, and settles at 6.
		newView.posY = -25;
		newView.opacity = 0;

		// Same first-empty-slot rule as hero picks; a refused pick leaves newView unattached.
		if (selectedItem1 == null) {
			// add to slot1
			if (selectedItem2 != item && selectedItem1 != item && selectedItem3 != item) {
				selectedItem1 = item;
				screen.slot4.addChild(newView);

				changed = true;
			}
		} else if (selectedItem2 == null) {
			// add to slot2
			if (selectedItem2 != item && selectedItem1 != item && selectedItem3 != item) {
				selectedItem2 = item;
				screen.slot5.addChild(newView);

				changed = true;
			}
		} else if (selectedItem3 == null) {
			// add to slot3
			if (selectedItem2 != item && selectedItem1 != item && selectedItem3 != item) {
				selectedItem3 = item;
				screen.slot6.addChild(newView);

				changed = true;
			}
		}

		// add animation
		TweenConfig conf = new TweenConfig("easyIn");

		conf.targetAlpha = 100;
		conf.targetY = 6;
		conf.duration = 100;
		new Tweener().start(newView, conf);

		// refreshCounters runs after the pick, so the new slot's label appears with its count.
		updateSelectionIndices();
		refreshCounters();
	}

}
