/*
 * Holds the position, animation and drawing state for one rendered element, plus the variant
 * field. frame, animation, layer, group and sequence start at -1, duration at 200, scale and alpha
 * at 0, visible at true, and the rest at 0 or false. copy and clone create a new Render with the
 * same values.
 */
package com.telrotro.pata.assets;

public final class Render {
    public int x;
    public int y;
    public int frame;
    public int animation;
    public int layer;
    public int group;
    public int sequence;
    public int flip;
    public Boolean visible;
    public float scaleX;
    public float scaleY;
    public float rotation;
    public float alpha;
    public int speed;
    public Boolean loop;
    public int offsetX;
    public int offsetY;
    public int duration;
    public Boolean paused;
    /**
     * Element 1..6 a coated weapon deals while the effect lasts; 0 for none.
     */
    public int variant;
    
    public Render() {
        x = 0;
        y = 0;
        frame = -1;
        visible = true;
        // Both scale factors and alpha start at 0 rather than 1.
        scaleX = 0.00f;
        scaleY = 0.00f;
        rotation = 0.00f;
        alpha = 0.00f;
        speed = 0;
        loop = false;
        offsetX = 0;
        offsetY = 0;
        duration = 200;
        animation = -1;
        layer = -1;
        group = -1;
        sequence = -1;
        flip = 0;
        paused = false;
        variant = 0;
    }
    
    /**
     * Copies all 20 fields; each is a primitive or an immutable Boolean, so the copy shares no
     * mutable state with the original.
     */
    public Render copy() {
    	Render sprite = new Render();
    	sprite.x = x;
    	sprite.y = y;
    	sprite.frame = frame;
    	sprite.visible = visible;
    	sprite.scaleX = scaleX;
    	sprite.rotation = rotation;
    	sprite.scaleY = scaleY;
    	sprite.alpha = alpha;
    	sprite.speed = speed;
    	sprite.loop = loop;
    	sprite.offsetX = offsetX;
    	sprite.offsetY = offsetY;
    	sprite.animation = animation;
    	sprite.sequence = sequence;
    	sprite.flip = flip;
    	sprite.duration = duration;
    	sprite.layer = layer;
    	sprite.paused = paused;
    	sprite.group = group;
    	sprite.variant = variant;
    	
    	return sprite;
	}

	@Override
	public Object clone() {
		return copy();
	}
}
