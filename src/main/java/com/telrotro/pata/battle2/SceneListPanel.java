/*
 * Lists Member entries as ActorCards laid out horizontally 116.9 apart in a scrolling list with
 * four visible slots. rebuildItems clears old cards through trimItems and builds one card per
 * Member showing gold, name and a scene icon. It then pads with empty cards up to selectedIndex
 * and sets the slider and scroll range from the member count. setItems must run before
 * rebuildItems, and touching a filled card calls onItemSelected.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Member;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.ActorCard;

import java.util.ArrayList;

public final class SceneListPanel extends ScrollableSoldierList {

   private ArrayList items5 = null;

   public SceneListPanel(Sprite parent, SceneManager stage, Sprite upArrow, Sprite downArrow, Sprite slider, float offsetX, float offsetY) {
      super(parent, 4, stage, upArrow, downArrow, slider, offsetX, offsetY, 475);
   }

   public final void setItems(ArrayList items) {
      this.items5 = items;
   }

   @Override
   public final void trimItems() {
      this.items.clear();

      // Child 0 of rootNode is kept; every later child is disabled and removed one at a time from
      // index 1.
      while(this.rootNode.childCount > 1) {
         this.rootNode.getChildAt(1).enabled = false;
         this.rootNode.removeChildAt(1);
      }

   }


	public final void rebuildItems() {
		 Member entity;
	     trimItems();
	     for (int i = 0; i < items5.size(); i++)
	     {
	            entity = (Member)items5.get(i);
	            ActorCard templateActorCard = new ActorCard(stage.scene);
	            templateActorCard.name = String.valueOf(i);
	            templateActorCard.posX = (i * 116.9f);
	            templateActorCard.vortexIcon.setFrameStatic(2);
	            rootNode.addChild(templateActorCard);
	            // A null member still gets a card named by its index, but no icon, listener or
	            // items entry, so items can be shorter than the row of cards.
	            if (entity != null)
	            {
		               Texture texture = stage.scene.getTexture("icon/scene/" + entity.groupId + ".png");
		               
		               Sprite icon = new Sprite(texture);
		               ActorCard as = templateActorCard;
		                as.addListener("onTouchDown", new BaseListener() {
		                    @Override
		                    public void onEvent(Event event) {
		                        onItemSelected((ActorCard)event.target);
		                    } } );
		                items.add(as);
		
		                as.countIcon.enabled = false;
		                as.coinIcon.enabled = true;
		                as.mixIcon.enabled = false;
		                as.levelLabel.setText("" + entity.gold);
		                // Right-aligns the gold text to x = 99. The name below is centred in a
		                // width of 103 plus 2.9: a text width of 43 gives (103 - 43) / 2 + 2.9 =
		                // 32.9.
		                as.levelLabel.posX = 99f - as.levelLabel.getTextWidth();
		                as.slotGroup.clearChildren();
		                as.slotGroup.addChild(icon);
		                as.nameLabel.setText(entity.name);
		                as.nameLabel.posX = (103f - as.nameLabel.getTextWidth()) / 2f + 2.9f;
	            }
	     }
	        // Example: 2 members and selectedIndex 4 add empty cards named "2" and "3" at x 233.8
	        // and 350.7.
	        if (items5.size() < selectedIndex)
	        {
	            for (int i = items5.size(); i < selectedIndex; i++)
	            {
	            	ActorCard itemPanel = new ActorCard(stage.scene);
	            	itemPanel.name = String.valueOf(i);
	                itemPanel.posX = (i * 116.9f);
	                itemPanel.cardFrame.setFrameStatic(2);
	                itemPanel.vortexIcon.setFrameStatic(4);
	                itemPanel.setLabel("", -1);
	                rootNode.addChild(itemPanel);
	            }
	        }
	         slider.posX = -4.5f;
	         slider.posY = -4.5f;

	         if(items5.size() > 0)
	         {
	        	 slider.enabled = true;
	         } else {
	        	 slider.enabled = false;
	         }
	        // With 6 members the first range value is offsetX - 2 * 116.9 + 6 = offsetX - 227.8.
	        // With up to selectedIndex members it is offsetX + 6.
	        if (items5.size() <= selectedIndex)
	        {
	            scrollBar.setRange((offsetX + 6f), offsetX, offsetY);
	            
	         }
	        else
	        {
	            scrollBar.setRange((offsetX - (items5.size() - 4) * 116.9f + 6f), offsetX, offsetY);
	            
	         }

	}
}
