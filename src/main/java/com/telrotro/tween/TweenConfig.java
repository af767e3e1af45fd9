package com.telrotro.tween;

/**
 * What a Tweener does: the easing ("easyIn" speeds up, "easyOut" slows down, any other name is
 * linear), the duration in ms and the end values. Only the targets a caller sets are tweened;
 * the others keep their "unset" value (NaN, or -1 for the alpha).
 */
public final class TweenConfig {

	public String easing = null;
	public long duration = 0;
	/** End posX */
	public float targetX = Float.NaN;
	/** End posY */
	public float targetY = Float.NaN;
	/** End opacity, 0..100 */
	public int targetAlpha = -1;
	/** End scaleX */
	public float targetW = Float.NaN;
	/** End scaleY */
	public float targetH = Float.NaN;

	public TweenConfig(String easing) {
		this.easing = easing;
	}

}
