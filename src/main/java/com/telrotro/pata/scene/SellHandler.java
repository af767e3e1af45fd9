/*
 * Opens the sell panel for the Skill chosen on the craft screen: attaches the panel and its drag
 * bar under child 0, fills it with openFor, and then opens it.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Skill;

final class SellHandler extends BaseListener{
	final TradeScene owner;
    SellHandler(TradeScene owner){
        this.owner = owner;
    }
    @Override
    public final void onEvent(Event event){
		owner.nodeList.addListener(0, owner.sellPanel);
		Skill item = ((Skill)event.data);
		owner.nodeList.getChild(0).addChild(owner.sellPanel.stage.dragBar);
		owner.sellPanel.openFor(item);
		owner.sellPanel.open();
	}
}
