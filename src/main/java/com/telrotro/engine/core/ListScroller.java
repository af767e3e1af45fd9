/*
 * Scrolls a sprite horizontally inside a fixed rectangle, either by dragging it or by letting a
 * fast fling carry it. The constructor gives the target a clip rectangle that the scroller then
 * keeps editing. Every move recomputes that rectangle and the enabled state of two arrow sprites.
 * setRange supplies the limits. bindListeners must run while the target is in a scene, because it
 * reads the scene's dispatcher at once; unbindListeners undoes those registrations.
 */
package com.telrotro.engine.core;

import android.graphics.Rect;
import android.graphics.RectF;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

public final class ListScroller {

	/**
	 * Lower and upper limits for target.posX; the lower one is always used with bounds.left added.
	 */
	float minScroll = 0;
	float maxScroll = 0;
	float baseY = 0;
	Rect bounds = null;
	Rect drawRect = null;
	Sprite target = null;
	float contentWidth = 0;
	
	private Sprite leftArrow = null;
	private Sprite rightArrow = null;
	private float initialX = 0;
	private float initialY = 0;

	float offsetX = 0;
	float offsetY = 0;
	float velocity = 0;
	float lastTouchX = 0;
	Boolean dragging = false;
	
	public ListScroller(Rect boundsRect, Sprite target, Sprite left, Sprite right) {

		bounds = boundsRect;
		// A copy, so moving the clip edges never alters bounds. It is also the object assigned to
		// target.clipRect, so edits here change what the target shows.
		drawRect = new Rect(boundsRect);

		this.target = target;
		this.initialX = this.target.posX;
		this.initialY = this.target.posY;

		// Absolute screen offset of the target, added to bounds when testing whether a fling
		// started inside the list.
		offsetX = this.target.getAbsoluteX();
		offsetY = this.target.getAbsoluteY();

		target.clipRect = drawRect;

		leftArrow = left;
		rightArrow = right;
		
	}

	public final void bindListeners(){
		// Ends a drag; each click replaces this handler with an equivalent one.
		target.addListener("onTouchUp", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				target.removeListener("enterFrame");
				target.getScene().dispatcher.removeListener("enterFrame");

				target.stopDrag();
				dragging = false;
			}
		});

		target.addListener("onTouchClick", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				lastTouchX = target.getScene().touchX;
				target.removeListener("enterFrame");
				target.stopDrag();
				target.getScene().dispatcher.removeListener("enterFrame");

				// Drops the previous touch-up handler so only one stays registered however many
				// clicks happen.
				target.removeListener("onTouchUp");
				target.addListener("onTouchUp", new BaseListener() {
					@Override
					public final void onEvent(Event e) {
						target.removeListener("enterFrame");
						target.getScene().dispatcher.removeListener("enterFrame");
		
						target.stopDrag();
						dragging = false;
					}
				});
				
				target.addListener("enterFrame", new BaseListener() {
					@Override
					public final void onEvent(Event e) {

						// A drag begins only after the finger moves more than 10 pixels from where
						// the click landed, so small taps do not scroll. The drag rectangle has
						// equal top and bottom at baseY, which keeps motion horizontal between the
						// two limits.
						if(dragging == false && Math.abs(lastTouchX - target.getScene().touchX) > 10) {
							dragging = true;
							target.startDrag(false, new RectF(minScroll + bounds.left, baseY, maxScroll, baseY));
						}

						// Update mask
						drawRect.left = (int) (-target.posX + maxScroll + bounds.left);
						// The right edge sits contentWidth past the left one, so the clip keeps a
						// constant width.
						drawRect.right = (int) (-target.posX + contentWidth + maxScroll + bounds.left);
						updateArrows();
					}
				});
			}
		});

		target.getScene().dispatcher.addListener("onTouchMove", new BaseListener() {
			@Override
			public final void onEvent(Event e) {
				velocity = target.getScene().flingVelocityX;
				// Flings slower than 300 in absolute value are ignored.
				if (Math.abs(velocity) > 300) {
					if (target.getScene().touchX >= bounds.left + offsetX && target.getScene().touchX <= bounds.right + offsetX 
							&& target.getScene().touchY >= bounds.top + offsetY && target.getScene().touchY <= bounds.bottom + offsetY) {
						target.getScene().dispatcher.removeListener("enterFrame");
						// Removing by name first leaves at most one coasting handler from an
						// earlier fling.
						target.getScene().dispatcher.addListener("enterFrame", new BaseListener() {
							@Override
							public final void onEvent(Event e) {
								// Each frame moves the target by velocity/50, so a velocity of 600
								// moves it 12 units per frame. At an edge the position is clamped,
								// velocity is zeroed and the handler removes itself.
								target.posX = target.posX + (velocity / 50);
								
								if (target.posX < minScroll + bounds.left) {
									target.posX = minScroll + bounds.left;
									velocity = 0;
									target.getScene().dispatcher.removeListener("enterFrame");
								}
		
								if (target.posX > maxScroll) {
									target.posX = maxScroll;
									velocity = 0;
									target.getScene().dispatcher.removeListener("enterFrame");
								}
								
								// Update mask
								drawRect.left = (int) (-target.posX + maxScroll + bounds.left);
								drawRect.right = (int) (-target.posX + contentWidth + maxScroll + bounds.left);
								updateArrows();
							}
						});
					}
				}
			}
		});		
	}
	
	/**
	 * Parameters map in order to the lower limit (x), the upper limit (y) and the drag line
	 * (maxY).
	 */
	public final void setRange(float x, float y, float maxY) {
		baseY = maxY;
		minScroll = x;
		maxScroll = y;
		// The clip width is taken as bounds.right, not as the width of bounds.
		contentWidth = bounds.right;
		updateArrows();
	}

	public final void unbindListeners(){
		target.stopDrag();
		target.removeListener("onTouchUp");
		target.removeListener("onTouchClick");

		// Target listeners are removed regardless, but the dispatcher is reached only through an
		// attached scene.
		if (target.getScene() != null) {
			target.getScene().dispatcher.removeListener("onTouchMove");
			target.getScene().dispatcher.removeListener("enterFrame");
		}
	}

	public final void updateArrows(){
		leftArrow.enabled = false;
		rightArrow.enabled = false;

		// The right arrow lights while the target is above the lower limit, and the left arrow
		// while it is below the upper limit. At either limit the matching arrow stays off.
		if (target.posX > minScroll + bounds.left) {
			rightArrow.enabled = true;
		}

		if (target.posX < maxScroll) {
			leftArrow.enabled = true;
		}
	}

	/**
	 * Restores the position captured in the constructor.
	 */
	public final void reset(){
		target.posX = initialX;
		target.posY = initialY;
		
		// Mask edges move opposite to the content: with maxScroll 100 and bounds.left 20, posX 100
		// gives left 20 and posX 60 gives left 60.
		drawRect.left = (int) (-target.posX + maxScroll + bounds.left);
		drawRect.right = (int) (-target.posX + contentWidth + maxScroll + bounds.left);
		updateArrows();
	}
}
