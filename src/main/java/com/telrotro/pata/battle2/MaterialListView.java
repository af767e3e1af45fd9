/*
 * Shows Account entries as a horizontal row of cards, six visible, on ScrollableSoldierList, each
 * card using its rank's letter icon. setItems stores the list, layoutItems rebuilds the cards 121
 * apart, and setItemAt updates one existing card in place. Taps return through
 * MaterialTouchListener to onItemSelected.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Account;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.ActorCard;

import java.util.ArrayList;

public final class MaterialListView extends ScrollableSoldierList {
    
    private ArrayList items4 = null;
    private ArrayList unusedList = null;
    
    public MaterialListView(Sprite cardSelectPanel, SceneManager dataSource, Sprite switchButtonFwd, Sprite switchButtonNext, Sprite cursor, float cardSpace, float posY) {
        super(cardSelectPanel, 6, dataSource, switchButtonFwd, switchButtonNext, cursor, cardSpace, posY, 730);
    }
    
    /**
     * Updates only when i is within items, so out-of-range indexes do nothing. The icon lands at
     * (20, 10), the same spot layoutItems uses.
     */
    public final void setItemAt(int i, Account item) {
        if (i < super.items.size()) {
            final ActorCard card = (ActorCard)super.items.get(i);
            final Sprite Sprite = super.stage.scene.getLetterIcon(item.rank);
            Sprite.setScaleX(1.2F);
            Sprite.setScaleY(1.2F);
            Sprite.posX = 6.0F + 14.0F;
            Sprite.posY = 0.0F + 10.0F;
            card.setShown(item, Sprite);
        }
    }
    
    public final void setItems(ArrayList items) {
        this.items4 = items;
    }
    
    @Override
    public final void trimItems() {
        super.items.clear();
        while (super.rootNode.childCount > 1) {
            super.rootNode.getChildAt(1).enabled = false;
            super.rootNode.removeChildAt(1);
        }
    }
    
    // 重新生成列表项
    public final void layoutItems() {
        this.trimItems();
        super.items.clear();
        for (int i = 0; i < this.items4.size(); ++i) {
            final Account mat = (Account)this.items4.get(i);
            final ActorCard sprite = new ActorCard(super.stage.scene);
            sprite.name = String.valueOf(i);
            sprite.posX = i * 121.0F;
            sprite.vortexIcon.setFrameStatic(2);
            super.rootNode.addChild(sprite);
            // Null entries leave an empty card that is not added to items, so it gets no touch
            // listener.
            if (mat != null) {
                final Sprite sprite2 = super.stage.scene.getLetterIcon(mat.rank);
                sprite.addListener("onTouchDown", new MaterialTouchListener(this));
                super.items.add(sprite);
                sprite2.setScaleX(1.2F);
                sprite2.setScaleY(1.2F);
                sprite2.posX = 20.0F;
                sprite2.posY = 10.0F;
                sprite.setShown(mat, sprite2);
            }
        }
        // Blank placeholder cards pad positions up to selectedIndex when there are fewer entries.
        if (this.items4.size() < super.selectedIndex) {
            for (int i = this.items4.size(); i < super.selectedIndex; ++i) {
                final ActorCard sprite = new ActorCard(super.stage.scene);
                sprite.name = String.valueOf(i);
                sprite.posX = i * 121.0F;
                sprite.cardFrame.setFrameStatic(2);
                sprite.vortexIcon.setFrameStatic(4);
                sprite.setLabel("", -1);
                super.rootNode.addChild(sprite);
            }
        }
        super.slider.posX = -3.0F;
        super.slider.posY = -3.0F;
        if (this.items4.size() > 0) {
            super.slider.enabled = true;
        } else {
            super.slider.enabled = false;
        }
        // Example: 9 entries with selectedIndex below 9 give offsetX - (9-6)*121 + 4 = offsetX -
        // 359. This branch uses the fixed visible count 6, not selectedIndex.
        if (this.items4.size() <= super.selectedIndex) {
            super.scrollBar.setRange(super.offsetX + 6.0F, super.offsetX, super.offsetY);
        } else {
            super.scrollBar.setRange(super.offsetX - (this.items4.size() - 6) * 121.0F + 4.0F, super.offsetX, super.offsetY);
        }
    }
}
