/*
 * Wraps a Sprite so a game object can move, face, enable and pause through it, each object with
 * its own EventDispatcher. update is the teardown step: it disposes the sprite and drops the
 * dispatcher, so getEvents returns null afterwards.
 */
package com.telrotro.nodes;

import com.telrotro.engine.events.EventDispatcher;
import com.telrotro.engine.graphics.Sprite;

public class SceneNode extends Node {

	public Sprite target = null;
	public EventDispatcher events = null;
			
	public SceneNode(Sprite sprite) {
		this.events = new EventDispatcher();
		this.target = sprite;
	}

	/**
	 * Disables and removes the first child until none remain, emptying the sprite front to back.
	 */
	public static void stopAll(Sprite sprite) {
		while (sprite.childCount > 0) {
			sprite.getChildAt(0).enabled = false;
			sprite.removeChildAt(0);
		}
	}

	public final float setX(float value) {
		this.target.posX = value;
		return this.target.posX;
	}

	public final float setY(float value) {
		this.target.posY = value;
		return this.target.posY;
	}

	/**
	 * Keeps the scale magnitude and takes the sign from direction: scale 2 with direction -1
	 * becomes -2, and with 1 stays 2.
	 */
	public void moveAlong(int direction) {
		target.setScaleX(direction * Math.abs(target.getScaleX()));
	}
	
	@Override
	public void update(){
		target.dispose();
		events = null;
	}
	
	public void disable() {
		this.target.enabled = false;
	}
	
	public void enable() {
		this.target.enabled = true;
	}

	public final float getX() {
		return this.target.posX;
	}

	public final float getY() {
		return this.target.posY;
	}
	
	public final EventDispatcher getEvents() {
		return this.events;
	}
	
	public final Sprite getTarget() {
		return this.target;
	}
	
	/**
	 * Pauses or resumes the sprite's scene; does nothing while the sprite is not in a scene.
	 */
	public final void notifyChange(Boolean value) {
		if (this.target.getScene() != null) {
			this.target.getScene().setPaused(value);
		}
	}
}
