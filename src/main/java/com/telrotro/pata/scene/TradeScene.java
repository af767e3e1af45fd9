/*
 * Owns the craft screen and the sell panel and relays their events. bindListeners attaches
 * handlers that open the sell panel, send craft and sell requests, and re-dispatch close, back,
 * "mixItem" and "sell" events from this object. unbindListeners removes the same five handlers by
 * name. The handlers read the package-private fields directly, so those fields must stay set until
 * dispose.
 */
package com.telrotro.pata.scene;

import com.telrotro.nodes.NodeList;
import com.telrotro.pata.battle2.CraftScreen;
import com.telrotro.pata.battle2.SellPanel;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.ui.ItemScreen;
import com.telrotro.pata.ui.ScrollBoardDialog;

public final class TradeScene extends SceneBase{
	CraftScreen craftScreen = null;
	SellPanel sellPanel = null;
	NodeList nodeList = null;
	SceneManager sceneManager = null;
	
	public TradeScene(NodeList nodeList, SceneManager mgr){
		this.nodeList = nodeList;
		sceneManager = mgr;
		
		ItemScreen itemScreen = new ItemScreen(sceneManager.scene);
		craftScreen = new CraftScreen(itemScreen, sceneManager);
		
		ScrollBoardDialog dialog = new ScrollBoardDialog(sceneManager.scene);
		sellPanel = new SellPanel(dialog, sceneManager);
	}
	
	/**
	 * Unbinds the handlers, clears this object's own listeners, updates both screens and nulls
	 * every field, so no other method may be called afterwards.
	 */
	public final void dispose(){
		unbindListeners();
		
		clearListeners();
		
		craftScreen.update();
		 craftScreen = null;
		
		sellPanel.update();
		sellPanel = null;
		
		nodeList = null;
		sceneManager = null;
	}

	/**
	 * Call this once after construction, because each call adds new handler objects. The two
	 * "sell" names belong to different dispatchers: the craft screen's opens the panel and the
	 * panel's sends the request.
	 */
	public final void bindListeners(){
		craftScreen.getEvents().addListener("close", new CloseHandler(this));
		craftScreen.getEvents().addListener("sell", new SellHandler(this));
		craftScreen.getEvents().addListener("mix", new MixHandler(this));
		craftScreen.getEvents().addListener("back", new BackHandler(this));
		sellPanel.getEvents().addListener("sell", new PanelSellHandler(this));
	}
	
	public final void unbindListeners(){
		craftScreen.getEvents().removeListener("close");
		craftScreen.getEvents().removeListener("back");
		craftScreen.getEvents().removeListener("sell");
		craftScreen.getEvents().removeListener("mix");
		sellPanel.getEvents().removeListener("sell");
	}

	public final void show(){
		nodeList.addListener(0, craftScreen);
		craftScreen.bindListeners();
	}
}
