package com.telrotro.engine;

import com.telrotro.engine.graphics.Sprite;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps an internal flattened list of all
 * children recursively, while retaining the hierarchical
 * tree structure for ease of programming
 *
 */

public final class SceneUpdater implements Runnable {

	private GameView view = null;
	private ArrayList nodes = new ArrayList();
	private ArrayList drawOrder = new ArrayList();
	private ArrayList touchOrder = new ArrayList();
	public ArrayList roots = new ArrayList();

	private Boolean paused = false;

	public SceneUpdater(GameView value) {
		this.view = value;
	}

	/**
	 * Depth-first pre-order walk, so each parent is listed before its children and every child
	 * before its next sibling. Any exception silently ends the walk of that subtree.
	 */
	private void collectChildren(Sprite value) {

		try {

			if(value.childCount > 0) {

				for(int i=0;i<value.childCount;i++) {
					Sprite node = value.getChildAt(i);
					this.nodes.add(node);
					this.collectChildren(node);
				}

			}

		} catch(Exception e) {}

	}

	/**
	 * Call this when a node has been added/removed from scene
	 */
	public final void rebuild() {

		this.nodes.clear();

		for(int count=0;count<this.roots.size();count++) {

			Sprite node = (Sprite)this.roots.get(count);
			this.nodes.add(node);

			this.collectChildren(node);

		}

		// Touch order is draw order reversed, so the node drawn last (on top) is hit-tested first.
		this.touchOrder = (ArrayList)this.nodes.clone();
		Collections.reverse(this.touchOrder);

		// Both lists are new objects on each rebuild, so a list reference the renderer already
		// holds is not changed by the rebuild.
		this.drawOrder = (ArrayList)this.nodes.clone();

	}

	public final void addRoot(Sprite value) {
		value.setScene(this.view);
		this.roots.add(value);
		this.rebuild();
	}

	public final ArrayList getTouchOrder() {
		return this.touchOrder;
	}
	public final ArrayList getDrawOrder() {
		return this.drawOrder;
	}

	public final void clear() {
		this.roots.clear();
		this.nodes.clear();
		this.drawOrder.clear();
		this.touchOrder.clear();
	}

	@Override
	public final void run() {

		while(true) {
			try  {

				// About 31 render requests per second (1000 / 32 ms). An interrupt is printed and
				// the loop ends.
				Thread.sleep(32);
				this.view.requestRender();

		    } catch (InterruptedException e) { e.printStackTrace(); Thread.currentThread().interrupt(); return; }
		}

	}

}
