/*
 * Base for battle objects: it holds public tile, offset, frame and scale values, and its
 * constructor gives each instance its own EventDispatcher.
 */
package com.telrotro.pata.battle;

import com.telrotro.engine.events.EventDispatcher;

public class BattleEntity {
	public int tileX = 0;
	public int offsetX = 0;
	public int offsetY = 0;
	public int frameIndex = 0;
	public int spriteScale = 1;
	
	protected EventDispatcher eventDispatcher = null;
	
	public BattleEntity() {
		this.eventDispatcher = new EventDispatcher();
	}
	
	public final EventDispatcher getEventDispatcher() {
		return this.eventDispatcher;
	}
}
