/*
 * Shows a horizontal strip of hero cards, one ActorCard per slot spaced 116.9 apart, built from
 * the heroes and CardSprites passed to setItems, which must run before rebuildSlots or
 * refreshItem. rebuildSlots rebuilds the strip from scratch: heroes whose cooldown is over show an
 * egg sprite with a fixed label, others show their card's composed sprite, and spare positions get
 * empty frames. It then sets the scroll range. Only hero cards go into items, named by their index
 * and given a touch listener, so positions in items match hero positions for refreshItem.
 */
package com.telrotro.pata.battle2;

import android.graphics.Rect;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.ActorCard;

import java.util.ArrayList;

public final class SlotPanel extends ScrollableSoldierList{
	public static String selectItemEvent="onSelectItem";
	private ArrayList items2=null;
	private ArrayList sprites=null;
	private int slotCount=0;
	public SlotPanel(Sprite background,int count,SceneManager manager,Sprite trackSprite,Sprite thumbSprite,Sprite maskSprite,float x,float y){
		super(background,4,manager,trackSprite,thumbSprite,maskSprite,x,y,475);
		slotCount=count;
	}
	public final void rebuildSlots(Boolean showPrice) {
	    items.clear();
	    rootNode.removeAllChildren();
	    slider.enabled=true;
	    rootNode.addChild(slider);
	    int count=slotCount;
	    for (int i=0; i< count; i++){
	      if(i<items2.size()){
	        Hero hero=(Hero)items2.get(i);
	        ActorCard item= new ActorCard(stage.scene);
	        item.posX=i*116.9F;
	        if(hero.isCooldownOver()){
	        	Sprite lock= stage.scene.getEggSprite();
	        	lock.posX=20;
	        	lock.posY=20;
	        	item.setLabel("灵蛋", -1, lock,3);
	        }else{
	        Sprite sp=buildItemSprite(i);
	        // With showPrice the card shows a coin icon, the hero's sortOrder right-aligned to x
	        // 99 and the name centered in a 103-wide area, instead of the usual level label.
	        if(showPrice){
	        	item.countIcon.enabled=false;
	        	item.coinIcon.enabled=true;
	    		item.mixIcon.enabled=false;
	    		item.levelLabel.setText(hero.sortOrder+"");
	    		item.levelLabel.posX=99-item.levelLabel.getTextWidth();
	            item.slotGroup.clearChildren();
	            item.slotGroup.addChild(sp);
	            item.nameLabel.setText(hero.name);
	    		item.nameLabel.posX=(103-item.nameLabel.getTextWidth())/2+2.9F;
	        }else{
	        	item.setLabel(hero.name,hero.level, sp);
	        }
	        }
	        rootNode.addChild(item);
	        items.add(item);
	        item.name=String.valueOf(i);
	        item.addListener("onTouchDown",new ShowDetailHandler(this));
	        
	      }else{
	    	  ActorCard item= new ActorCard(stage.scene);
	        	item.cardFrame.setFrameStatic(2);
	        	item.vortexIcon.setFrameStatic(4);
	        	item.setLabel("", -1);
	      item.posX=i*116.9F;
	      rootNode.addChild(item);
	      }
	    }
	    // Pads with empty cards from the hero count up to selectedIndex, so a short list still
	    // fills that many positions.
	    if(items2.size()<selectedIndex)
	      for (int i = items2.size(); i < selectedIndex; i++) {
	        ActorCard item= new ActorCard(stage.scene);
	        item.name=String.valueOf(i);
	        item.posX=i*116.9F;
	        item.cardFrame.setFrameStatic(2);
	        item.vortexIcon.setFrameStatic(4);
	        item.setLabel("", -1);
	        rootNode.addChild(item);
	      }
	    // Scroll range: with 6 slots and selectedIndex 4 the strip may move left by 2 × 116.9 =
	    // 233.8, giving a lower bound of offsetX - 227.8; with no more slots than selectedIndex
	    // the bound is offsetX + 6.
	    if((slotCount<=selectedIndex))
	      scrollBar.setRange(offsetX+6,offsetX,offsetY);
	    else
	      scrollBar.setRange((offsetX-(slotCount-selectedIndex)*116.9F+6),offsetX,offsetY);
	  }
	/**
	 * Sets flipped so the card's idle segment keeps restarting, renders the composed sprite, and
	 * gives it a fixed offset and clip rectangle.
	 */
	private Sprite buildItemSprite(int i) {
	    CardSprite card=(CardSprite)sprites.get(i);
	    card.flipped=true;
	    card.playIdle();
	    Sprite sprite=card.renderToSprite();
	    sprite.posX=-85;
	    sprite.posY=-65;
	    sprite.clipRect=new Rect(85,64,275,250);
	    return sprite;
	  }
	/**
	 * Replaces the count given to the constructor with the hero count.
	 */
	public final void setItems(ArrayList heroes,ArrayList cards){
		    slotCount=heroes.size();
		    items2=heroes;
		    sprites=cards;
		  }
	/**
	 * Rebuilds one hero card in place; indexes at or past slotCount are ignored.
	 */
	public final void refreshItem(int index){
			  if(index+1<=slotCount){
				  Hero hero=(Hero)items2.get(index);
				  ActorCard item= (ActorCard)items.get(index);
				  if(hero.isCooldownOver()){
					  Sprite lock= stage.scene.getEggSprite();
					  lock.posX=20;
					  lock.posY=20;
					  item.setLabel("灵蛋", -1, lock,3);
				  }else{
					  Sprite sp=buildItemSprite(index);
					  item.setLabel(hero.name,hero.level,sp,0);
				  }
			  }
		  }

}
