/*
 * Builds the horizontal card row for CraftScreen from Skill entries, on top of
 * ScrollableSoldierList's rootNode, items, slider and scrollBar. setItems must come before
 * layoutItems. layoutItems clears the old cards with trimItems, adds one card per entry 116.9
 * apart, pads with blank cards up to selectedIndex, and sets the scroll range from the entry
 * count. Cards with an entry get an ItemTouchListener that reports taps back through
 * onItemSelected.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.ActorCard;

import java.util.ArrayList;

// 道具选择滚动列表

public final class ItemListPanel extends ScrollableSoldierList {
    
    /**
     * Entries to show. It is null until setItems is called, and layoutItems reads it directly.
     */
    private ArrayList items3 = null;
    
    public ItemListPanel(Sprite cardSelectPanel, int showCount, SceneManager dataSource, Sprite switchButtonFwd, Sprite switchButtonNext, Sprite cursor, float cardSpace, float posY, int sliderLength) {
        super(cardSelectPanel, showCount, dataSource, switchButtonFwd, switchButtonNext, cursor, cardSpace, posY, sliderLength);
    }
    
    // 设置当前列表数据
    public final void setItems(ArrayList items) {
        this.items3 = items;
    }
    
    /**
     * Display 0 labels a card with name and level. Any other value shows the count and coin icons,
     * the version text right-aligned against 99, and the name centred in a width of 103.
     */
    public final void layoutItems(int display) {
        trimItems();
        for (int i = 0; i < this.items3.size(); i++) {
            final Skill packedItem = (Skill)this.items3.get(i);
            final ActorCard itemBlock = new ActorCard(super.stage.scene);
            itemBlock.name = String.valueOf(i);
            itemBlock.posX = i  * 116.9F;
            itemBlock.vortexIcon.setFrameStatic(2);
            super.rootNode.addChild(itemBlock);
            // A null entry still gets a positioned card, but with no icon, no touch listener and
            // no place in items. As a result, items indexes can differ from card positions.
            if (packedItem != null) {
                final Sprite item = super.stage.scene.getItemIcon(packedItem.iconId);
                itemBlock.addListener("onTouchDown", new ItemTouchListener(this));
                super.items.add(itemBlock);
                item.posX = 13.1F;
                item.posY = 3.05F;
                item.setScaleX(1.2F);
                item.setScaleY(1.2F);
                if (display == 0) {
                    itemBlock.setLabel(packedItem.name, packedItem.level, item);
                } else {
                    itemBlock.countIcon.enabled = true;
                    itemBlock.coinIcon.enabled = true;
                    itemBlock.mixIcon.enabled = false;
                    itemBlock.countIcon.setFrameStatic(1);
                    // countIcon frame is 2 for count 5, 3 for count 12, and 1 for any other count.
                    if (packedItem.count == 5) {
                        itemBlock.countIcon.setFrameStatic(2);
                    } else if (packedItem.count == 12) {
                        itemBlock.countIcon.setFrameStatic(3);
                    }
                    itemBlock.levelLabel.setText("" + packedItem.version);
                    itemBlock.levelLabel.posX = 99.0F - itemBlock.levelLabel.getTextWidth();
                    itemBlock.slotGroup.clearChildren();
                    itemBlock.slotGroup.addChild(item);
                    itemBlock.nameLabel.setText(packedItem.name);
                    itemBlock.nameLabel.posX = (103.0F - itemBlock.nameLabel.getTextWidth()) / 2.0F + 2.9F;
                }
            }
        }
        // With fewer entries than selectedIndex, blank placeholder cards fill the remaining
        // positions; for example, 2 entries with selectedIndex 4 add blanks at positions 2 and 3.
        if (this.items3.size() < super.selectedIndex) {
            for (int n2 = this.items3.size(); n2 < super.selectedIndex; ++n2) {
                final ActorCard itemBlock2 = new ActorCard(super.stage.scene);
                itemBlock2.name = String.valueOf(n2);
                itemBlock2.posX = n2 * 116.9F;
                itemBlock2.cardFrame.setFrameStatic(2);
                itemBlock2.vortexIcon.setFrameStatic(4);
                itemBlock2.setLabel("", -1);
                super.rootNode.addChild(itemBlock2);
            }
        }
        super.slider.posX = -4.5F;
        super.slider.posY = -4.5F;
        if (this.items3.size() > 0) {
            super.slider.enabled = true;
        } else {
            super.slider.enabled = false;
        }
        // Example: 6 entries with selectedIndex 4 give a lower bound of offsetX - (6-4)*116.9 + 6
        // = offsetX - 227.8. When the entries do not exceed selectedIndex, the bound is offsetX +
        // 6.
        if (this.items3.size() <= super.selectedIndex) {
            super.scrollBar.setRange(super.offsetX + 6.0F, super.offsetX, super.offsetY);
        } else {
            super.scrollBar.setRange(super.offsetX - (this.items3.size() - super.selectedIndex) * 116.9F + 6.0F, super.offsetX, super.offsetY);
        }
    }
    
    @Override
    public final void trimItems() {
        super.items.clear();
        while (super.rootNode.childCount > 1) {
            super.rootNode.getChildAt(1).enabled = false;
            super.rootNode.removeChildAt(1);
        }
    }
}
