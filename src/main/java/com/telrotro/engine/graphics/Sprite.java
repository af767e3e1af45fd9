/*
 * A node in a tree of drawable sprites that holds animation frames, a local transform, opacity, an
 * enabled flag and child sprites. Values relative to the screen come from walking up the parent
 * chain in accumulateParent, which writes into the shared cumulative fields that the getAbsolute,
 * resolve and getCumulative methods read. update is meant to run once per frame: it moves a
 * dragged sprite after the scene's touch point and advances the frame index. Adding or removing
 * children asks the scene to refresh, and the scene is found by walking up to the first ancestor
 * that has one.
 */
package com.telrotro.engine.graphics;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

import com.telrotro.engine.GameView;
import com.telrotro.engine.events.EventDispatcher;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class Sprite extends EventDispatcher {

	public Sprite parent = null;
	/**
	 * Number of children
	 */
	public int childCount = 0;
	
	public Rect clipRect = null;
	public Rect hitRect = new Rect();
	
	public String name = "";
	public int layer = 0;
	public float posX = 0;
	public float posY = 0;
	public float originX = 0;
	public float originY = 0;
	public float clipX = 0;
	/**
	 * A percentage from 0 to 100; accumulateParent multiplies descendants' alpha by opacity/100.
	 */
	public int opacity = 100;
	public float offsetX = 0;
	public float offsetY = 0;
	
	/**
	 * Combined with every ancestor's flag by resolveEnabled, so one disabled ancestor disables the
	 * whole subtree.
	 */
	public Boolean enabled = true;
	
	/**
	 * Frames before swapping the frame index
	 */
	public int frameDelay = 0;
	
	protected float baseWidth = 0;
	protected float baseHeight = 0;
	protected float width = 0;
	protected float height = 0;
	
	protected float scaleX = 1f;
	protected float scaleY = 1f;
	protected float rotation = 0f;
	
	private int frameIndex = 1; // 1-based index into the textures ArrayList
	private int frameCount = 1;
	private int frameTick = 0;
	
	private boolean animating = true;
	
	private boolean dragging = false;
	private boolean dragAbsolute = false;
	private RectF dragBounds = null;
	public boolean selected = false;
	
	public boolean touchable = true;
	
	public boolean pressed = false;
	
	private ArrayList children = null;
	
	public ArrayList textures = null;
	
	/**
	 * Scratch accumulators shared by every absolute and resolve call, so each value is valid only
	 * right after the call that seeded it, or after saveState for all of them at once.
	 */
	private float cumulativeX = 0f;
	private float cumulativeY = 0f;
	private float cumulativeScaleX = 0f;
	private float cumulativeScaleY = 0f;
	
	public int[] triangleIndices = new int[3];

	protected GameView scene = null;
	
	private float dragOffsetX = 0;
	private float dragOffsetY = 0;

	private float cumulativeRotation = 0;
	
	private Boolean cumulativeEnabled = true;
	
	private int cumulativeAlpha = 100;
	
	public FloatBuffer vertexBuffer = null;
	public FloatBuffer texCoordBuffer = null;
	public int glHandle = -1;
	
    public Sprite() {
    	super();
    	textures = new ArrayList();
    	initLayout();
    }
    
    public Sprite(Texture texture) {
    	super();
    	textures = new ArrayList();
    	textures.add(texture);
    	initLayout();
    }
    
    public Sprite(ArrayList textures) {
    	super();
    	// The list is copied shallowly, so later edits to the caller's list do not change the
    	// frames, but the Texture objects themselves are shared.
    	this.textures = (ArrayList) textures.clone();
    	frameCount = this.textures.size();
    	initLayout();
    }
    
    /**
     * Sizes the sprite from the first texture and sets hitRect at the absolute position; with no
     * textures, or a null first texture, width, height and hitRect keep their previous values.
     */
    private void initLayout() {
    	children = new ArrayList();
    	if (textures.size() > 0) {
    		Texture t = (Texture) textures.get(0);
    		if (t!=null) {
    			width = t.width;
    			height = t.height;
    			baseWidth = width;
    			baseHeight = height;
    			hitRect = new Rect((int)getAbsoluteX(), (int)getAbsoluteY(), (int)(width + getAbsoluteX()), (int)(height + getAbsoluteY()));
    		}
    	}
    }
    
    /**
     * Walks recursively from the given sprite to the root, adding each parent's position and
     * rotation, multiplying scale and alpha, and clearing enabled if any parent is disabled. Each
     * call updates all the cumulative fields, so callers seed only the field they read. For
     * example, posX 10 under a parent at 5 and a grandparent at 20 gives 35, and alpha 100 under a
     * parent at opacity 50 gives 50. Exceptions are swallowed, leaving a partial result.
     */
    private void accumulateParent(Sprite child) {
    	try {
	        if (child.parent != null) {
	            cumulativeX += child.parent.posX;
	            cumulativeY += child.parent.posY;
	            cumulativeScaleX *= child.parent.scaleX;
	            cumulativeScaleY *= child.parent.scaleY;
	            cumulativeRotation += child.parent.rotation;
	            if (child.parent.opacity == 0)
	            	cumulativeAlpha = 0;
	            else
	            	cumulativeAlpha = (int) (cumulativeAlpha * (child.parent.opacity/100f));
	            if (child!=null && child.parent!=null) {
		            if (!child.parent.enabled)
		            	cumulativeEnabled = false;
	            }
	            accumulateParent(child.parent);
	        }
    	} catch (Exception e) {
    	}
    }
    
    /**
     * Detaches and also disables each child, unlike clearChildren, which only detaches.
     */
    public final void removeAllChildren() {
    	while (children.size()>0)
    	{
    		((Sprite)children.get(0)).parent = null;
    		((Sprite)children.get(0)).enabled = false;
    		children.remove(0);
    	}
    	childCount = 0;
    	children.clear();
    	if (getScene() != null)
    		scene.updateScene();
    }

    public final void stopDrag() { dragging = false; }

    public final int getFrameIndex() { return frameIndex; }
    public final float getRotation() { return rotation; }
    
    public final Sprite findChildByName(String childName) {
    	Sprite tmpSprite = null;
    	for (int i=0; i<children.size(); i++)
    	{
    		if (((Sprite)children.get(i)).name.equals(childName))
    		{
    			tmpSprite = (Sprite)children.get(i);
    			break;
    		}
    	}
    	return tmpSprite;
    }
    
    /**
     * Returns the scene of the nearest sprite, starting at this one, that has a scene set. If none
     * has one, it returns the root's scene, which is null. The result is cached in this sprite's
     * scene field.
     */
    public final GameView getScene() {
    	Boolean found = false;
    	Sprite currSpr = this;
    	while (!found) {
    		if (currSpr.scene==null && currSpr.parent != null)
    		{
    			currSpr = currSpr.parent;
    		}
    		else
    		{
    			scene = currSpr.scene;
    			found = true;
    		}
    	}
    	return scene;
    }
    
    public final void setWidth(float width) { this.width = width; }
    public final void setOffset(float x, float y) { offsetX = x; offsetY = y; }

    /**
     * Clamps the frame into 1..frameCount; for example, 5 with three frames becomes 3, and 0
     * becomes 1.
     */
    public final void setFrameAnimated(int frame) {
    	frameIndex = frame;
    	if (frameIndex > frameCount)
    		frameIndex = frameCount;
    	if (frameIndex<=0)
    		frameIndex=1;
    	animating = true;
    }

    public final void addChild(Sprite child)
    {
    	// Removing the child from its previous parent first keeps it in exactly one children list.
    	if (child.parent!=null)
    		child.parent.removeChild(child);
    	child.parent = this;
    	children.add(child);
    	childCount++;
    	if (getScene() != null)
    		try {
    			scene.updateScene();
    		} catch (Exception e) {

    		}
    }
    
    public final void addChildAt(Sprite child, int pos)
    {
        if (child.parent!=null)
    		child.parent.removeChild(child);
    	child.parent = this;
    	// ArrayList.add throws when pos is outside 0..size, before childCount or the scene is
    	// touched.
    	children.add(pos, child);
    	childCount++;
    	if (getScene() != null)
    		scene.updateScene();
    }

    public final void setScene(GameView gameScene) { scene = gameScene; }

    /**
     * Needs a scene reachable through the parent chain, because touchX and touchY are read from
     * it. It does nothing for a sprite that has neither textures nor children.
     */
    public final void startDrag(Boolean absoluteCoord, RectF bounds) {
    	if (textures.size() > 0 || childCount>0)
    	{
    		// The offset keeps the grabbed point under the finger. For example, a touch at 100 on
    		// a sprite at 80 gives 20, so a later touch at 150 puts posX at 130.
    		dragOffsetX = getScene().touchX - getAbsoluteX();
	    	dragOffsetY = getScene().touchY - getAbsoluteY();
	    	dragging = true;
	    	dragAbsolute = absoluteCoord;
	    	dragBounds = bounds;
    	}
    }

    public final void setTextures(ArrayList textures) {
    	this.textures = (ArrayList) textures.clone();
    	frameCount = this.textures.size();
    	if (frameIndex > frameCount)
    		frameIndex = Math.max(frameCount, 1);
    	initLayout();
    }

    /**
     * With a bitmap, the width is the texture width times the absolute scale, and it grows by
     * 76.5% while rotated: 100 at scale 2 gives 200, or 353 when rotated. Without a bitmap, the
     * stored width is returned.
     */
    public float getWidth() {
    	float w = 0;
    	if (getBitmap()!=null)
    	{
    		w = getCurrentTexture().width * getAbsoluteScaleX();
    		if (rotation != 0)
    			w = (float) (w + (w * 0.765));
    	}
    	else
    		w = width;
    	return w;
    }
    
    /**
     * Rebuilds hitRect on each call from the absolute position minus the scaled offset, using the
     * width and height fields. Rect.contains includes the left and top edges and excludes the
     * right and bottom edges. For example, absolute x 50, offsetX 10 and scale 2 give a left edge
     * of 30; with width 40, x 69 hits and 70 misses.
     */
    public final Boolean hitTest(float x, float y)
    {
    	float sx = (getAbsoluteX() - (offsetX * getAbsoluteScaleX()));
    	float sy = (getAbsoluteY() - (offsetY * getAbsoluteScaleY()));
    	float tw = (sx + width);
    	float th = (sy + height*1f);
    	hitRect = new Rect((int)sx, (int)sy, (int)tw, (int)th);
    	return hitRect.contains((int)x, (int)y);
    }

    public final void setHeight(float height) { this.height = height; }

    public final void setFrameStatic(int frame) {
    	frameIndex = frame;
    	if (frameIndex > frameCount)
    		frameIndex = frameCount;
    	if (frameIndex<=0)
    		frameIndex=1;
    	animating = false;
    }

    /**
     * Clears the child's parent but leaves its enabled flag unchanged.
     */
    public final void removeChild(Sprite child) {
    	childCount--;
    	children.remove(child);
    	child.parent = null;
    	if (getScene() != null)
    		scene.updateScene();
    }

    public float getHeight() {
    	float h = 0;
    	if (getBitmap()!=null)
    	{
    		h = getCurrentTexture().height * getAbsoluteScaleY();
    		if (rotation != 0)
    			h = (float) (h + (h * 0.765));
    	}
    	else
    		h = height;
    	return h;
    }

    /**
     * Sets the scaleX value. Width will get set to base width * abs(scaleX)
     * @param sx new horizontal scale
     */
    public final void setScaleX(float sx) { scaleX = sx; width = baseWidth * Math.abs(scaleX); }
    public final void removeChildAt(int pos) {
    	childCount--;
    	((Sprite)children.get(pos)).parent = null;
    	children.remove(pos);
    	if (getScene() != null)
    		scene.updateScene();    	
    }
    
    public final float getScaleX() { return scaleX; }
    
    /**
     * Sets the scaleY value. Height will get set to the base height * abs(scaleY)
     * @param sy new vertical scale
     */
    public final void setScaleY(float sy) { scaleY = sy; height = baseHeight * Math.abs(scaleY); }

    public final Sprite getChildAt(int pos) {
    	// Positions past the end return null, but a negative pos reaches ArrayList.get and throws.
    	if (children.size()-1 < pos)
    		return null;
    	else
    		return (Sprite)children.get(pos);
    }
    
    public final float getScaleY() { return scaleY; }
    
    public final void setRotation(float r) { rotation = r; }

    /**
     * frameIndex is 1-based, so frame 1 reads list index 0.
     */
    public final Bitmap getBitmap() {
    	if (textures.size() == 0)
    		return null;
    	else
    		return ((Texture) textures.get(frameIndex-1)).bitmap;
    }
    
    /**
     * Returns null instead of throwing when the list is empty or frameIndex is past its end.
     */
    public Texture getCurrentTexture() {
    	Texture result = null;
    	if (textures.size()>0 && textures.size()>=frameIndex)
    	{
    		try {
    			result = (Texture) textures.get(frameIndex-1);
    		} catch (Exception e) {
    			result = null;
    		}
    	}
    	return result;
    }

    public void play() { animating = true; }

    public void pause() { animating = false; }

    public final void update() {
    	if (dragging)
    	{
    		// In absolute mode, the current absolute position is subtracted from the touch point
    		// instead of the offset recorded by startDrag.
    		if (dragAbsolute)
    		{
    			posX = scene.touchX - getAbsoluteX();
    			posY = scene.touchY - getAbsoluteY();
    		}
    		else
    		{
    			posX = scene.touchX - dragOffsetX;
    			posY = scene.touchY - dragOffsetY;
    		}
    		// Bounds clamp the local posX and posY, not the absolute position.
    		if (dragBounds != null)
    		{
    			if (posX < dragBounds.left)
    				posX = dragBounds.left;
    			if (posX > dragBounds.right)
    				posX = dragBounds.right;
    			if (posY < dragBounds.top)
    				posY = dragBounds.top;
    			if (posY > dragBounds.bottom)
    				posY = dragBounds.bottom;
    		}    		
    	}
    	
    	// Advances one frame each time frameTick reaches frameDelay, so a delay of 0 or 1 advances
    	// on every update and a delay of 3 on every third update. After the last frame it wraps to
    	// 1, and a single-frame sprite never ticks.
    	if (animating && frameCount != 1) {
    		frameTick++;
    		if (frameTick >= frameDelay)
    		{
    			frameTick = 0;
    			frameIndex++;
    			if (frameIndex > frameCount)
    				frameIndex = 1;
    		}
    	}
    }
    
    /**
     * For a root sprite, posX is returned without touching cumulativeX; otherwise cumulativeX is
     * seeded with posX and the parents' offsets are added.
     */
    public final float getAbsoluteX() {
    	float result = posX;
        if (parent != null) {
            cumulativeX = posX;
            accumulateParent(this);
            result = cumulativeX;
        }
        return result;
    }

    public final float getAbsoluteY() {
    	float result = posY;
        if (parent != null)
        {
            cumulativeY = posY;
            accumulateParent(this);
            result = cumulativeY;
        }
        return result;
    }

    public final float getAbsoluteScaleX() {
    	float result = scaleX;
        if (parent != null)
        {
            cumulativeScaleX = scaleX;
            accumulateParent(this);
            result = cumulativeScaleX;
        }
        return result;
    }

    public final float getAbsoluteScaleY() {
    	float result = scaleY;
        if (parent != null)
        {
            cumulativeScaleY = scaleY;
            accumulateParent(this);
            result = cumulativeScaleY;
        }
        return result;
    }

    /**
     * Runs accumulateParent even without a parent; it returns at once, leaving just the sprite's
     * own flag.
     */
    public final Boolean resolveEnabled() {
        cumulativeEnabled = enabled;
        accumulateParent(this);
        return cumulativeEnabled;
    }

    /**
     * Starts at this sprite's own rotation, then adds the sum collected by accumulateParent.
     */
    public final float resolveRotation() {
        cumulativeRotation = rotation;
        accumulateParent(this);
        return cumulativeRotation;
    }

    /**
     * Seeds every cumulative field and then walks the chain once, so all the getCumulative getters
     * agree afterwards; call it before reading them.
     */
    public final void saveState() {
        cumulativeRotation = rotation;
        cumulativeEnabled = enabled;
        cumulativeAlpha = opacity;
        cumulativeScaleY = scaleY;
        cumulativeScaleX = scaleX;
        cumulativeY = posY;
        cumulativeX = posX;
        if (parent != null)
            accumulateParent(this);
    }

    public final float getCumulativeX() { return cumulativeX; }
    public final float getCumulativeY() { return cumulativeY; }
    public final float getCumulativeScaleX() { return cumulativeScaleX; }
    public final float getCumulativeScaleY() { return cumulativeScaleY; }
    public final float getCumulativeRotation() { return cumulativeRotation; }
    public final int getCumulativeAlpha() { return cumulativeAlpha; }
    public final Boolean getCumulativeEnabled() { return cumulativeEnabled; }

    /**
     * Only empties the texture list; the textures are neither recycled nor released here.
     */
    public void dispose() {
    	clearListeners();
    	if (parent != null)
    		parent.removeChild(this);
    	textures.clear();
    }

    /**
     * Detaches the children without disabling them, unlike removeAllChildren.
     */
    public final void clearChildren() {
    	childCount = 0;
    	for (int i=0; i<children.size(); i++)
    	{
    		((Sprite)children.get(i)).parent = null;
    	}
    	children.clear();
    	if (getScene() != null)
    		scene.updateScene();    	
    }
}
