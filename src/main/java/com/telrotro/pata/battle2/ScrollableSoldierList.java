/*
 * Base for card lists in a scroll area. It keeps the root sprite, arrow and highlight sprites, and
 * a ListScroller over the rectangle (-6, -4) to (width, 146). onItemSelected moves the highlight
 * over a selected card and dispatches SlotPanel.selectItemEvent carrying the card's name parsed as
 * an int. setSelection and setAllChecked change the selected state of the ActorCard entries in
 * items, and startScrollBar and showScrollBar bind and unbind the scroller's listeners.
 */
package com.telrotro.pata.battle2;

import android.graphics.Rect;

import com.telrotro.engine.core.ListScroller;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.ActorCard;
import com.telrotro.nodes.SceneNode;

import java.util.ArrayList;

public class ScrollableSoldierList extends SceneNode {

	protected SceneManager stage = null;
	protected ListScroller scrollBar = null;

	protected Sprite rootNode = null;
	protected Sprite upArrow = null;
	protected Sprite downArrow = null;
	protected Sprite slider = null;

	protected float offsetX = 0.0f;
	protected float offsetY = 0.0f;

	protected int selectedIndex = 0;
	public int itemCount = 0;

	protected ArrayList items = new ArrayList();

	public ScrollableSoldierList(Sprite root, int rawHeight,
			SceneManager stage, Sprite upArrow, Sprite downArrow, Sprite slider,
			float offsetX, float offsetY, int width) {
		super(root);

		this.rootNode = root;
		this.selectedIndex = rawHeight;

		this.stage = stage;

		this.upArrow = upArrow;
		this.downArrow = downArrow;
		this.slider = slider;
		this.offsetX = offsetX;
		this.offsetY = offsetY;

		this.scrollBar = new ListScroller(new Rect(-6, -4, width, 146),
				this.rootNode, this.upArrow, this.downArrow);
	}

	public final void startScrollBar() {
		this.scrollBar.bindListeners();
	}

	protected void onItemSelected(ActorCard item) {
		if (item.selected) {
			// The card's name must be a decimal integer, or parseInt throws NumberFormatException.
			int id = Integer.parseInt(item.name);
			// move the highlight over the selected card
			this.slider.posX = item.posX - 4.5f;
			this.slider.posY = item.posY - 4.5f;

			Event e = new Event(SlotPanel.selectItemEvent);
			e.data = id;
			this.events.dispatch(e);
		}
	}

	/**
	 * Clears every card's selection and mix icon, then selects each listed index that is in range;
	 * -1 entries and indices past the end are skipped. With showIcon set, the mix icon is also
	 * shown at frame iconId. E.g. {0, -1, 5} on a 3-item list selects only card 0. Other negative
	 * values are not filtered and make get throw.
	 */
	public final void setSelection(int[] indices, Boolean showIcon, int iconId) {
		for (int i = 0; i < items.size(); i++) {
			((ActorCard) items.get(i))
					.setSelected(false);
			((ActorCard) items.get(i)).mixIcon.enabled = false;
		}

		for (int i = 0; i < indices.length; i++) {
			if (indices[i] != -1 && indices[i] <= items.size() - 1) {
				if (showIcon) {
					((ActorCard) items
							.get(indices[i])).mixIcon.enabled = true;
					((ActorCard) items
							.get(indices[i])).mixIcon
							.setFrameStatic(iconId);
				}
				((ActorCard) items
						.get(indices[i])).setSelected(true);
			}

		}
	}

	/**
	 * Sets every card's selected state to showIcon, so false unchecks all of them.
	 */
	public final void setAllChecked(Boolean showIcon) {
		for (int i = 0; i < items.size(); i++) {
			((ActorCard) items.get(i)).setSelected(showIcon);
		}
	}

	public final void showScrollBar() {
		this.scrollBar.unbindListeners();
	}

	public final void resetSlider() {
		// Puts the highlight back over the first slot, with the same -4.5 inset onItemSelected
		// uses, and resets the scroller.
		this.slider.posX = -4.5f;
		this.slider.posY = -4.5f;
		this.scrollBar.reset();
	}

	public final void hideScrollBar() {
		this.scrollBar.updateArrows();
	}
	
	/**
	 * Removes every child of the root after the first two, disabling each before removal; index 2
	 * is read on each pass because each removal shifts the rest down.
	 */
	public void trimItems() {
		while (this.rootNode.childCount > 2) {
			this.rootNode.getChildAt(2).enabled = false;
			this.rootNode.removeChildAt(2);
		}
	}
}
