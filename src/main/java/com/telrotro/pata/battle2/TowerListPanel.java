/*
 * Horizontal card list over ScrollableSoldierList: setItems stores a list and refreshItems
 * rebuilds one card per entry, 116.9 units apart, padding with empty cards up to selectedIndex.
 * Filled cards get a tower icon, labels and an ItemTouchHandler that routes touches to
 * onItemSelected. The constructor records the container's absolute position for the scroll range.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.ActorCard;

import java.util.ArrayList;

public final class TowerListPanel extends ScrollableSoldierList {
   protected float startY = 0.0F;
   protected float startX = 0.0F;
   private ArrayList towerItems = null;

   public TowerListPanel(Sprite container, SceneManager session, Sprite frame, Sprite track, Sprite thumb, float width, float height) {
      super(container, 4, session, frame, track, thumb, width, height, 475);
      this.startX = container.getAbsoluteX();
      this.startY = container.getAbsoluteY();
   }

   @Override
   protected final void onItemSelected(ActorCard card) {
      // Cards whose selected flag is not already set are ignored, so the base selection logic runs
      // only for selected cards.
      if(card.selected) {
         super.onItemSelected(card);
      }

   }

   /**
    * Kept by reference; refreshItems throws NullPointerException if it runs before a non-null list
    * is set here.
    */
   public final void setItems(ArrayList towerItems) {
      this.towerItems = towerItems;
   }

   public final void refreshItems() {
      // remove every child but the first
      while(this.rootNode.childCount > 1) {
         this.rootNode.removeChildAt(1);
      }

      this.items.clear();

      for(int index = 0; index < this.towerItems.size(); ++index) {
         Item item = (Item)this.towerItems.get(index);
         ActorCard card = new ActorCard(this.stage.scene);
         card.name = String.valueOf(index);
         card.posX = (float)index * 116.9F;
         card.vortexIcon.setFrameStatic(2);
         this.rootNode.addChild(card);
         // A null entry still takes a slot and a card, but gets no icon, labels or touch listener
         // and stays out of items.
         if(item != null) {
            Texture texture = this.stage.scene.getTexture("actor/building/tower/tower/tower" + item.count + "/s.png");
            Sprite icon = new Sprite(texture);
            card.addListener("onTouchDown", new ItemTouchHandler(this));
            this.items.add(card);
            card.coinIcon.enabled = true;
            card.mixIcon.enabled = false;
            card.levelLabel.setText("" + item.category);
            card.levelLabel.posX = 99.0F - card.levelLabel.getWidth();
            card.slotGroup.clearChildren();
            card.slotGroup.addChild(icon);
            card.nameLabel.setText(item.name);
            card.nameLabel.posX = (103.0F - card.nameLabel.getWidth()) / 2.0F + 2.9F;
         }
      }

      // fill the remaining slots with empty cards
      if(this.towerItems.size() < this.selectedIndex) {
         // Placeholders cover slots size() to selectedIndex - 1; with 2 items and selectedIndex 5,
         // slots 2, 3 and 4 get empty cards.
         for(int slot = this.towerItems.size(); slot < this.selectedIndex; ++slot) {
            ActorCard emptyCard = new ActorCard(this.stage.scene);
            emptyCard.name = String.valueOf(slot);
            emptyCard.posX = (float)slot * 116.9F;
            emptyCard.cardFrame.setFrameStatic(2);
            emptyCard.vortexIcon.setFrameStatic(4);
            emptyCard.setLabel("", -1);
            this.rootNode.addChild(emptyCard);
         }
      }

      this.slider.posX = -3.0F;
      this.slider.posY = -3.0F;
      if(this.towerItems.size() > 0) {
         this.slider.enabled = true;
      } else {
         this.slider.enabled = false;
      }

      // When the list fits in selectedIndex slots the base offsets set the range; otherwise the
      // first bound is pulled left by the cards beyond four, e.g. startX 100 and 6 items give 100
      // - 2 * 116.9 + 6 = -127.8.
      if(this.towerItems.size() <= this.selectedIndex) {
         this.scrollBar.setRange(this.offsetX + 6.0F, this.offsetX, this.offsetY);
      } else {
         this.scrollBar.setRange(this.startX - (float)(this.towerItems.size() - 4) * 116.9F + 6.0F, this.startX, this.startY);
      }
   }
}
