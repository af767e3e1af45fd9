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

/**
 * Editor for three hero slots and three skill slots, switched between two tabs. Any slot change
 * sets changed, and show() clears it. close() reports the current picks through a "selectList"
 * event.
 */
public final class UnitSelectPanel extends SceneNode {

	EggSource screen = null;

	private SpriteFactory repository = null;
	private SceneManager resources = null;

	private int mode = 0;
	private TextButton tabOne = null;
	private TextButton tabTwo = null;

	private SlotPanel leftPanel = null;
	private ItemListPanel rightPanel = null;

	private Player session = null;

	ArrayList albumList = null;
	private ArrayList albumViews = new ArrayList();
	private ArrayList trackList = null;

	/**
	 * refreshList rebuilds lists and slots only while this is false. invalidate() or
	 * refreshList(true) clears it.
	 */
	private Boolean loaded = false;

	Hero selectedAlbum1 = null;
	Hero selectedAlbum2 = null;
	Hero selectedAlbum3 = null;

	private Skill selectedTrack1 = null;
	private Skill selectedTrack2 = null;
	private Skill selectedTrack3 = null;

	public Boolean changed = false;

	public UnitSelectPanel(EggSource screen, SpriteFactory repository, SceneManager resources) {
		super(screen);

		this.screen = screen;
		this.resources = resources;
		this.repository = repository;

		session = resources.data.getCurrentUnit();

		leftPanel = new SlotPanel(screen.emptyBox1, session.heroCapacity, resources, screen.leftArrow, screen.rightArrow,
				new Sprite(), screen.emptyBox1.posX, screen.emptyBox1.posY);
		rightPanel = new ItemListPanel(screen.emptyBox2, 4, resources, screen.leftArrow, screen.rightArrow,
				new Sprite(), screen.emptyBox2.posX, screen.emptyBox2.posY, 475);

		tabOne = new TextButton(screen.closeButton);
		tabOne.state = 1;

		tabTwo = new TextButton(screen.backButton);
		tabTwo.state = 2;

		// hide track counters

		screen.label1.enabled = false;
		screen.label2.enabled = false;
		screen.label3.enabled = false;
	}

	// Add the horn and energy icons to an album slot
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

	// Create preview sprite for (index)th item in albumlist
	final Sprite buildAlbumView(int index) {
		// albumViews must stay index-aligned with albumList. Any failure, such as an index of -1
		// from indexOf or a non-CardSprite entry, yields an empty Sprite instead of throwing.
		Sprite albumView;
		try {
			CardSprite _carSpr = (CardSprite) albumViews.get(index);
			_carSpr.flipped = true;
			_carSpr.playIdle();
			albumView = _carSpr.renderToSprite();
			albumView.posX = -100;
			albumView.posY = -81;
			// Shows a 50x50 window of the rendered card, x 113 to 163 and y 94 to 144.
			albumView.clipRect = new Rect(113, 94, 113 + 50, 94 + 50);
		} catch (Exception e) {
			albumView = new Sprite();
		}
		return albumView;
	}

	// Update track counters
	private void refreshCounters() {
		// A slot shows count in white while count is below level. Once count reaches level it
		// shows level in red, so the number shown never exceeds level.
		screen.label1.enabled = false;
		screen.label2.enabled = false;
		screen.label3.enabled = false;

		if (selectedTrack1 != null) {
			screen.label1.enabled = true;
			if (selectedTrack1.count < selectedTrack1.maxCount) {
				screen.label1.color = Color.WHITE;
				screen.label1.setText("" + selectedTrack1.count);
			} else {
				screen.label1.color = Color.RED;
				screen.label1.setText("" + selectedTrack1.maxCount);
			}
		}

		if (selectedTrack2 != null) {
			screen.label2.enabled = true;
			if (selectedTrack2.count < selectedTrack2.maxCount) {
				screen.label2.color = Color.WHITE;
				screen.label2.setText("" + selectedTrack2.count);
			} else {
				screen.label2.color = Color.RED;
				screen.label2.setText("" + selectedTrack2.maxCount);
			}
		}

		if (selectedTrack3 != null) {
			screen.label3.enabled = true;
			if (selectedTrack3.count < selectedTrack3.maxCount) {
				screen.label3.color = Color.WHITE;
				screen.label3.setText("" + selectedTrack3.count);
			} else {
				screen.label3.color = Color.RED;
				screen.label3.setText("" + selectedTrack3.maxCount);
			}
		}
	}

	// Dynamically generate selection positions

	final void updateSelectionIndices() {
		// Empty slots, and picks not found in the current lists, are sent as -1.
		// setAllChecked(true) is called only when all three slots resolve. Needs albumList and
		// trackList, so refreshList must have run first.
		int[] indices = new int[] { -1, -1, -1 };
		if (selectedAlbum1 != null)
			indices[0] = albumList.indexOf(selectedAlbum1);
		if (selectedAlbum2 != null)
			indices[1] = albumList.indexOf(selectedAlbum2);
		if (selectedAlbum3 != null)
			indices[2] = albumList.indexOf(selectedAlbum3);

		if (indices[0] != -1 && indices[1] != -1 && indices[2] != -1) {
			leftPanel.setSelection(indices, true, 4);
			leftPanel.setAllChecked(true);
		} else {
			leftPanel.setSelection(indices, true, 4);
		}

		indices = new int[] { -1, -1, -1 };
		if (selectedTrack1 != null)
			indices[0] = trackList.indexOf(selectedTrack1);
		if (selectedTrack2 != null)
			indices[1] = trackList.indexOf(selectedTrack2);
		if (selectedTrack3 != null)
			indices[2] = trackList.indexOf(selectedTrack3);

		if (indices[0] != -1 && indices[1] != -1 && indices[2] != -1) {
			rightPanel.setSelection(indices, true, 3);
			rightPanel.setAllChecked(true);
		} else {
			rightPanel.setSelection(indices, true, 3);
		}

	}

	// Detach listeners and deactivate the panels
	public final void reset() {
		screen.actorSlot.removeListener("onTouchDown");
		screen.itemSlot.removeListener("onTouchDown");

		tabTwo.release();
		tabOne.release();

		leftPanel.showScrollBar();
		rightPanel.showScrollBar();

	}

	// Close the panel
	public final void close(Boolean restore) {

		// Sent on both paths, before reset, with null entries for empty slots.
		Event select = new Event("selectList");
		select.data = new Object[] { new Hero[] { selectedAlbum1, selectedAlbum2, selectedAlbum3 },
				new Skill[] { selectedTrack1, selectedTrack2, selectedTrack3 } };
		events.dispatch(select);

		// With restore the screen slides 150 to the right over 200 ms; otherwise it drops 400 down
		// over 500 ms. Either way disable() runs from a timer.
		if (restore) {
			reset();

			Event bk = new Event("back");
			events.dispatch(bk);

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
		super.disable();
		// Removes the node from its parent so the closed panel leaves the display tree.
		if (target.parent != null)
			target.parent.removeChild(target);
	}

	// Ways to remove a card slot
	protected final void clearTrackSlot(int slot) {
		// pendingView is shared by both clear methods. Slot numbers outside 1 to 3 still play the
		// sound and refresh the selection but leave changed untouched.
		pendingView = null;
		SoundManager.getInstance().playSound(17);

		if (slot == 1) {

			selectedTrack1 = null;
			// Assumes the icon is the slot's first child.
			pendingView = screen.slot4.getChildAt(0);
			screen.label1.enabled = false;
			changed = true;
		}
		if (slot == 2) {

			selectedTrack2 = null;
			pendingView = screen.slot5.getChildAt(0);
			screen.label2.enabled = false;
			changed = true;
		}
		if (slot == 3) {

			selectedTrack3 = null;
			pendingView = screen.slot6.getChildAt(0);
			screen.label3.enabled = false;
			changed = true;
		}

		if (pendingView != null) {

			TweenConfig conf = new TweenConfig("easyIn");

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

		updateSelectionIndices();

	}

	// Initialize slots & selection panel
	public final void refreshList(Boolean force) {
		// force drops the cache so session data is read again.
		if (force) {
			loaded = false;

		}

		// load only once
		if (!loaded) {

			// convert collection to local list
			albumList = new ArrayList();

			// Only heroes whose cooldown is not over are listed.
			for (int i = 0; i < session.config.getHeroes().size(); i++) {
				Hero album = (Hero) session.config.getHeroes().get(i);
				if (album.isCooldownOver() == false)
					albumList.add(album);
			}

			// reset views list
			albumViews.clear();

			// albumViews is rebuilt in the same order, so index i in both lists is the same hero.
			for (int i = 0; i < albumList.size(); i++) {
				Hero album = (Hero) albumList.get(i);
				CardSprite item = repository.createUnit(album);
				albumViews.add(item);
			}

			trackList = session.bag.filterByType(2);

			leftPanel.setItems(albumList, albumViews);

			rightPanel.setItems(trackList);

			leftPanel.rebuildSlots(false);
			rightPanel.layoutItems(0);

			// rebuild slots
			if (session.equippedSkills != null) {
				// With no equipped skills the slots and picks are left as they were. When they are
				// present, equippedItems is read too and must not be null.
				selectedAlbum1 = session.equippedSkills[0];
				selectedAlbum2 = session.equippedSkills[1];
				selectedAlbum3 = session.equippedSkills[2];

				selectedTrack1 = session.equippedItems[0];
				selectedTrack2 = session.equippedItems[1];
				selectedTrack3 = session.equippedItems[2];

				// Emptied first so re-adding views does not stack duplicates.
				screen.slot1.clearChildren();
				screen.slot2.clearChildren();
				screen.slot3.clearChildren();
				screen.slot4.clearChildren();
				screen.slot5.clearChildren();
				screen.slot6.clearChildren();

				if (selectedAlbum1 != null) {

					Sprite newView = buildAlbumView(albumList.indexOf(selectedAlbum1));
					screen.slot1.addChild(newView);
					addDecorations(screen.slot1);
				}
				if (selectedAlbum2 != null) {

					Sprite newView = buildAlbumView(albumList.indexOf(selectedAlbum2));
					screen.slot2.addChild(newView);
					addDecorations(screen.slot2);
				}
				if (selectedAlbum3 != null) {

					Sprite newView = buildAlbumView(albumList.indexOf(selectedAlbum3));
					screen.slot3.addChild(newView);
					addDecorations(screen.slot3);
				}

				if (selectedTrack1 != null) {

					Sprite newView = resources.scene.getItemIcon(selectedTrack1.iconId);
					newView.posX = 5;
					newView.posY = 4;
					screen.slot4.addChild(newView);
				}
				if (selectedTrack2 != null) {

					Sprite newView = resources.scene.getItemIcon(selectedTrack2.iconId);
					newView.posX = 5;
					newView.posY = 4;
					screen.slot5.addChild(newView);
				}
				if (selectedTrack3 != null) {

					Sprite newView = resources.scene.getItemIcon(selectedTrack3.iconId);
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
		screen.actorSlotSelected.enabled = false;
		screen.itemSlot.enabled = false;
		screen.itemSlotSelected.enabled = false;

		// mode 0 is the hero tab and mode 1 the skill tab.
		if (mode == 0) {
			screen.actorSlotSelected.enabled = true;
			screen.itemSlot.enabled = true;
			screen.shadePlane.posX = 395.95f;
		} else {
			screen.itemSlotSelected.enabled = true;
			screen.actorSlot.enabled = true;
			screen.shadePlane.posX = 152.95f;
		}

		// Both are disabled first so only the current tab's panel is left enabled.
		rightPanel.disable();
		leftPanel.disable();

		if (mode == 0) {
			leftPanel.enable();
			leftPanel.hideScrollBar();

		} else {
			rightPanel.enable();
			rightPanel.hideScrollBar();
		}

		updateSelectionIndices();
	}

	/**
	 * Once the fade ends, the whole slot is cleared, horn and energy icons included.
	 */
	protected final void clearAlbumSlot(int slot) {
		pendingView = null;
		SoundManager.getInstance().playSound(17);

		if (slot == 1) {

			selectedAlbum1 = null;
			pendingView = screen.slot1.getChildAt(0);

			changed = true;

		}
		if (slot == 2) {

			selectedAlbum2 = null;
			pendingView = screen.slot2.getChildAt(0);

			changed = true;

		}
		if (slot == 3) {

			selectedAlbum3 = null;
			pendingView = screen.slot3.getChildAt(0);

			changed = true;

		}

		if (pendingView != null) {

			TweenConfig conf = new TweenConfig("easyIn");

			conf.targetAlpha = 0;
			// Moves back up to -110, the start height used when a hero is added.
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

	/**
	 * Listeners are added on every show, and reset() removes the tab and button ones.
	 */
	public final void show() {
		changed = false;

		// Starts 150 to the right and transparent. The timer below slides it in to x 0.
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

		// The close button calls close(false) and the back button calls close(true).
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
		leftPanel.getEvents().addListener(leftPanel.selectItemEvent, new BaseListener() {
			@Override
			public final void onEvent(Event e) {

				SoundManager.getInstance().playSound(17);

				int id = (Integer) e.data;
				Hero album = (Hero) albumList.get(id);
				Sprite newView = buildAlbumView(id);

				// Fills the first empty slot. If the hero is already slotted (compared by
				// reference) or the row is full, nothing is attached and changed stays as it was.
				// The new view is still animated.
				if (selectedAlbum1 == null) {
					// add to slot1
					if (selectedAlbum2 != album && selectedAlbum1 != album && selectedAlbum3 != album) {

						selectedAlbum1 = album;
						screen.slot1.addChild(newView);
						addDecorations(screen.slot1);

						changed = true;

					}
				} else if (selectedAlbum2 == null) {
					// add to slot2
					if (selectedAlbum2 != album && selectedAlbum1 != album && selectedAlbum3 != album) {

						selectedAlbum2 = album;
						screen.slot2.addChild(newView);
						addDecorations(screen.slot2);

						changed = true;

					}
				} else if (selectedAlbum3 == null) {
					// add to slot3
					if (selectedAlbum2 != album && selectedAlbum1 != album && selectedAlbum3 != album) {

						selectedAlbum3 = album;
						screen.slot3.addChild(newView);
						addDecorations(screen.slot3);

						changed = true;

					}
				}

				// add animation
				newView.posY = -110;
				newView.opacity = 0;

				TweenConfig conf = new TweenConfig("easyIn");

				// Rises from -110 to -81, the rest height set in buildAlbumView.
				conf.targetAlpha = 100;
				conf.targetY = -81;
				conf.duration = 100;
				new Tweener().start(newView, conf);

				// refresh selection panel
				updateSelectionIndices();

			}
		});

		rightPanel.startScrollBar();
		rightPanel.getEvents().addListener(leftPanel.selectItemEvent, new BaseListener() {

			@Override
			public final void onEvent(Event e) {

				selectTrack((Integer) e.data);
			}

		});

		screen.slot4.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearTrackSlot(1);
			}
		});
		screen.slot5.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearTrackSlot(2);
			}
		});
		screen.slot6.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearTrackSlot(3);
			}
		});

		screen.slot1.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearAlbumSlot(1);
			}
		});
		screen.slot2.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearAlbumSlot(2);
			}
		});
		screen.slot3.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				clearAlbumSlot(3);
			}
		});

		switchTab(0);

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

		SoundManager.getInstance().playSound(13);
		// Set before refreshList, which reads mode to pick the visible tab.
		mode = id;
		if (id == 0) {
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

	protected final void selectTrack(int id) {

		SoundManager.getInstance().playSound(17);

		Skill track = (Skill) trackList.get(id);
		Sprite newView = resources.scene.getItemIcon(track.iconId);
		newView.posX = 6;
		// Starts at -25, where clearTrackSlot fades icons out, and settles at 6.
		newView.posY = -25;
		newView.opacity = 0;

		if (selectedTrack1 == null) {
			// add to slot1
			if (selectedTrack2 != track && selectedTrack1 != track && selectedTrack3 != track) {
				selectedTrack1 = track;
				screen.slot4.addChild(newView);

				changed = true;
			}
		} else if (selectedTrack2 == null) {
			// add to slot2
			if (selectedTrack2 != track && selectedTrack1 != track && selectedTrack3 != track) {
				selectedTrack2 = track;
				screen.slot5.addChild(newView);

				changed = true;
			}
		} else if (selectedTrack3 == null) {
			// add to slot3
			if (selectedTrack2 != track && selectedTrack1 != track && selectedTrack3 != track) {
				selectedTrack3 = track;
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

		updateSelectionIndices();
		refreshCounters();
	}

}
