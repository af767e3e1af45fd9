/*
 * Fills a horizontal scroll list with one ActorCard per entry of the list given to setFriends,
 * pads it with blank cards, and sets the scroll bar's range. setFriends must run before
 * rebuildList, which reads the list's size. Each rebuild first strips every card except the root's
 * first child and empties items, so cards do not pile up. Only cards for non-null entries go into
 * items and get a listener that reports selection.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.ActorCard;

import java.util.ArrayList;

public final class FriendListView extends ScrollableSoldierList {
	private ArrayList friends;

	public FriendListView(Sprite itemTemplate, int innerArea, SceneManager session, Sprite left, Sprite right, Sprite bar, float x, float y, int maxScroll) {
		super(itemTemplate, innerArea, session, left, right, bar, x, y, maxScroll);
		this.friends = null;
	}
	
	public final void setFriends(ArrayList friendList) {
		this.friends = friendList;
	}

	@Override
	public final void trimItems() {
		this.items.clear();

		// keep only the first child of the root node
		while (this.rootNode.childCount > 1) {
			this.rootNode.getChildAt(1).enabled = false;
			this.rootNode.removeChildAt(1);
		}
	}

	public final void rebuildList() {
		trimItems();

		for (int j = 0; j < this.friends.size(); j++) {
			Player friend = (Player) this.friends
					.get(j);

			ActorCard container = new ActorCard(this.stage.scene);
			
			// The card's name holds its list index as text, and cards sit 121 px apart: the fourth
			// entry (j = 3) is at x = 363.
			container.name = String.valueOf(j);
			container.posX = j * 121.0f;

			container.vortexIcon.setFrameStatic(2);

			this.rootNode.addChild(container);
			// A null entry still takes its slot with a card, but that card gets no listener, icon
			// or labels.
			if (friend != null) {
				Sprite soldier = null;
				// The soldier sprite is a user icon from stage.scene: icon 1 for uid 2,
				// icon 2 for everyone else.
				if (friend.uid == 2L) {
					soldier = this.stage.scene.getUserIcon(1);
				} else {
					soldier = this.stage.scene.getUserIcon(2);
				}
				
				container.addListener("onTouchDown", new FriendSelectHandler(this));

				this.items.add(container);

				Boolean isFriend = Boolean.valueOf(this.stage.data
						.isInMarch(friend));

				container.countIcon.enabled = false;
				container.coinIcon.enabled = false;
				container.happyIcon.enabled = true;

				container.mixIcon.enabled = false;

				container.levelLabel.setText(friend.rank + "");
				// Right-aligns the rank so that it ends at x = 99; a 20 px wide label starts at
				// 79.
				container.levelLabel.posX = 99.0f
						- container.levelLabel.getWidth();

				// Players not in the march lose the rank and the happy icon, and get an add icon
				// at (78, 105) instead.
				if (!isFriend) {
					container.happyIcon.enabled = false;
					container.levelLabel.setText("");

					Texture addIcon = container.loader
							.getTexture("ui/Add.png");
					Sprite sprite2 = new Sprite(addIcon);
					sprite2.posX = 78.0f;
					sprite2.posY = 105.0f;
					container.addChild(sprite2);
				}

				container.slotGroup.clearChildren();
				container.slotGroup.addChild(soldier);

				container.nameLabel.setText(friend.name);
				// Centres the name in a 103 px box and shifts it 2.9 px right: a 43 px name gives
				// (103 - 43) / 2 + 2.9 = 32.9.
				container.nameLabel.posX = (103.0f - container.nameLabel
						.getWidth())
						/ 2.0f + 2.9f;
			}
		}

		// fill the remaining visible slots with empty cards
		if (this.friends.size() < this.selectedIndex) {
			// With 2 entries and selectedIndex 6, blank cards fill indices 2 to 5 at x = 242 to
			// 605.
			for (int i = this.friends.size(); i < this.selectedIndex; i++) {
				ActorCard placeholder = new ActorCard(this.stage.scene);
				placeholder.name = String.valueOf(i);
				placeholder.posX = i * 121.0f;

				placeholder.cardFrame.setFrameStatic(2);
				placeholder.vortexIcon.setFrameStatic(4);
				placeholder.setLabel("", -1);

				this.rootNode.addChild(placeholder);
			}
		}

		this.slider.posX = -3.0f;
		this.slider.posY = -3.0f;

		if (this.friends.size() > 0) {
			this.slider.enabled = true;
		} else {
			this.slider.enabled = false;
		}

		// When every entry fits within selectedIndex, the first bound is offsetX + 6. Otherwise it
		// moves left 121 px for each entry beyond six, plus 4, so 10 entries give offsetX - 480.
		if (this.friends.size() <= this.selectedIndex) {
			this.scrollBar.setRange(this.offsetX + 6.0f,
					this.offsetX, this.offsetY);
		} else {
			this.scrollBar.setRange(this.offsetX
					- (this.friends.size() - 6) * 121.0f + 4.0f,
					this.offsetX, this.offsetY);
		}
	}
}
