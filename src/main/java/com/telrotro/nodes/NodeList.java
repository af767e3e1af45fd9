/*
 * Keeps an indexed list of container sprites under an owner sprite, plus a list of SceneNode
 * listeners for each index. Each added container goes onto the owner, and its index is queued in
 * pendingRemovals. The next update call therefore empties that container, tells its listeners to
 * update and detaches it from its parent. The constructor adds the first container at the index
 * held in the static count field.
 */
package com.telrotro.nodes;

import com.telrotro.engine.graphics.Sprite;

import java.util.ArrayList;
import java.util.Iterator;

public final class NodeList extends Node {

	protected Sprite owner = null;
	public static int count = 0; 

	protected ArrayList children = null;
	/**
	 * Indices, stored as Integer, of containers to clear on the next update; every addChild call
	 * queues one.
	 */
	protected ArrayList pendingRemovals = null;
	protected ArrayList childListeners = null;

	public NodeList(Sprite target) {
		children = new ArrayList();
		childListeners = new ArrayList();
		pendingRemovals = new ArrayList();

		this.owner = target;

		addChild(count);
	}

	/**
	 * Parents the listener's sprite under container i and records the listener, so removeChild(i)
	 * can tear it down.
	 */
	public final void addListener(int i, SceneNode listener) {
		this.getChild(i).addChild(listener.getTarget());
		ArrayList listeners = null;
		try {
			listeners = (ArrayList)this.childListeners.get(i);
		} catch(Exception err) {
			listeners = new ArrayList();
			while (this.childListeners.size() < i) {
				this.childListeners.add(new ArrayList());
			}
			this.childListeners.add(i, listeners);
		}      
		listeners.add(listener);
	}

	public final Sprite getOwner() {
		return this.owner;
	}

	@Override
	public final void update() {
		super.update();
		// Each pass removes entry i and steps i back, so every queued index is handled and the
		// queue ends empty.
		for (int i = 0; i < pendingRemovals.size(); i++) {
			int p = ((Integer) pendingRemovals.get(i)).intValue();

			Sprite sprite = this.getChild(p);
			removeChild(p);

			try {
				pendingRemovals.remove(i);
				i--;
			} catch (Exception err) {
			}

			if (sprite.parent != null) {
				sprite.parent.removeChild(sprite);
			}
		}
	}
	
	/**
	 * Returns null for an index out of range instead of throwing.
	 */
	public final Sprite getChild(int i) {
		Sprite e = null;
		try {
			e = (Sprite)this.children.get(i);
		} catch(Exception err) {
			// Return null
		}      
		return e;
	}
	
	public final void addChild(int i) {
		Sprite sprite = new Sprite();
		this.children.add(i, sprite);
		this.pendingRemovals.add(i);
		this.owner.addChild(sprite);
	}
	
	/**
	 * Empties container i and calls update on each of its listeners, which for a SceneNode
	 * disposes its sprite. A missing listener list at i is ignored, and the container itself stays
	 * in children.
	 */
	public final void removeChild(int i) {
		Sprite sprite = (Sprite)this.getChild(i);
				
		for (int n = 0; n < sprite.childCount; n++) {
			sprite.getChildAt(0).dispose();
		}
		sprite.clearChildren();
		
		try {
			ArrayList listeners = (ArrayList)this.childListeners.get(i);
			for (Iterator<SceneNode> iterator = listeners.iterator(); iterator.hasNext();) {
			    SceneNode listener = iterator.next();
			    if(listener != null) {
			    	listener.update();	    	
			    }
			}
			listeners.clear();			
		} catch(Exception err) {}
	}
	
}
