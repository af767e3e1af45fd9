/*
 * Renders the flattened sprite scene with OpenGL ES 1.x and turns touches into events. Each
 * onDrawFrame fetches the view's draw order unless frozen, runs update and the shared enterFrame
 * event on every node, releases recycled textures or flushes all of them on request, then draws
 * each visible node as one textured quad cropped by its own and its ancestors' clip rectangles.
 * touchEvent picks the topmost touchable node under the finger, and the touch* gesture methods
 * send an event to the global dispatcher and then up that node's parent chain. GameView sets the
 * public flags, which take effect on the next frame.
 */
package com.telrotro.engine;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.telrotro.engine.core.GlContext;
import com.telrotro.engine.core.Timer;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.events.EventDispatcher;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class SceneRenderer implements GLSurfaceView.Renderer {

	/**
	 * Package-private so FrameResetTimer can zero it; counts only frames drawn while drawEnabled
	 * is true.
	 */
	int frameCount = 0;
	private long previousFrameTime = 0;

	public ArrayList children = new ArrayList();
	/**
	 * Draw order from the last unfrozen frame; it is redrawn while frozen and also receives
	 * onTouchUp in touchEvent.
	 */
	private ArrayList activeNodes = new ArrayList();

	public Boolean drawEnabled = true;
	public Boolean frozen = false;
	public Boolean flushRequested = false;

	public EventDispatcher dispatcher = null;

	public int designWidth = 854;
	public int designHeight = 480;
	public int screenWidth = 800;
	public int screenHeight = 480;
	public int alphaMax = 100;

	public float touchX = 0;
	public float touchY = 0;

	private GameView view = null;
	private Sprite touchTarget = null;

	private GL10 gl = null;

	private long currentFrameTime = 0;
	private Sprite currentNode = null;
	/**
	 * One Event instance reused for the global and every per-node enterFrame dispatch.
	 */
	private Event enterFrameEvent = new Event("enterFrame");

	private Boolean initialized = false;

	private Bitmap snapshot = null;

	public Boolean captureRequested = false;

	private Texture snapshotTexture = null;

	private Matrix matrix = new Matrix();
	private float[] matrixValues = new float[9];
	private Texture currentTexture = null;
	private FloatBuffer texCoordBuffer = null;

	/**
	 * Texture id to Texture for each texture uploaded while drawing, so recycled ones can be
	 * released on the GL thread and all of them on a flush.
	 */
	private HashMap textureMap = new HashMap();

	private ArrayList drawnNodes = new ArrayList();

	private float[] cornerA = new float[2];
	private float[] cornerB = new float[2];
	private float[] cornerC = new float[2];
	private float[] cornerD = new float[2];

	private float[] uvA = new float[2];
	private float[] uvB = new float[2];
	private float[] uvC = new float[2];
	private float[] uvD = new float[2];

	/**
	 * Scratch array filled first with texture coordinates and then with vertex positions for each
	 * node, so the texture buffer must be written before it is overwritten.
	 */
	private float[] vertexData = new float[8];

	/**
	 * Part of the current sprite to draw, in the sprite's local pixels, or null when nothing clips
	 * it.
	 */
	public Rect dirtyRect = null;
	private ArrayList clipRects = new ArrayList();

	private Texture pendingNode = null;

	private ShortBuffer indexBuffer;
	private FloatBuffer vertexBuffer;

	// setup index, texture coordinate and vertex buffers
	public SceneRenderer(GameView view) {

		this.view = view;
		// Shares the view's dispatcher, so global touch and frame events reach the same listeners
		// as the view's own onTouchUp.
		this.dispatcher = view.dispatcher;

		// Six indices of two bytes each; direct, native-order buffers are needed because GL reads
		// their memory directly.
		ByteBuffer indexBB = ByteBuffer.allocateDirect(6 * 2);
		indexBB.order(ByteOrder.nativeOrder());
		indexBuffer = indexBB.asShortBuffer();
		// Drawn as a six-index triangle strip this yields triangles 012, 121, 212 and 123; the
		// middle two have no area, so the quad's two halves are what shows.
		short[] indices = {0, 1, 2, 1, 2, 3};
		indexBuffer.put(indices);
		((Buffer)indexBuffer).position(0);

		// Four vertices of two four-byte floats, 32 bytes; the vertex buffer below has the same
		// size.
		ByteBuffer tcbb = ByteBuffer.allocateDirect(8 * 4);
		tcbb.order(ByteOrder.nativeOrder());
		texCoordBuffer = tcbb.asFloatBuffer();

		ByteBuffer vb = ByteBuffer.allocateDirect(4 * 2 * 4);
		vb.order(ByteOrder.nativeOrder());
		vertexBuffer = vb.asFloatBuffer();

	}

	/**
	 * Reads the framebuffer into a new bitmap and texture, dropping the previous snapshot first,
	 * and returns a Sprite scaled to cover the screen.
	 */
	private Sprite captureScreen(int width, int height, GL10 gl) {

		// Two int arrays of width times height each; 800 x 480 gives 384000 ints, about 1.5 MB per
		// array.
		int b[] = new int[width * height];
		int bt[] = new int[width * height];

		IntBuffer ib = IntBuffer.wrap(b);
		((Buffer)ib).position(0);

		if(this.snapshot != null) {
			if(!this.snapshot.isRecycled()) {
				this.snapshot.recycle();
			}
		}

		if(this.snapshotTexture != null) {
			this.snapshotTexture.release(gl);
		}

		// glReadPixels returns rows from the bottom of the framebuffer up, which is why the loop
		// below flips them.
		this.gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA,
		GL10.GL_UNSIGNED_BYTE, ib);

		int i, j, k;

		// Swap red and blue channels and flip the image vertically
		for(i = 0, k = 0; i < height; i++, k++) {

			for(j = 0; j < width; j++) {

			// Bits 0-7 and 16-23 trade places while alpha and green stay put: 0xFF0000FF becomes
			// 0xFFFF0000.
			int pix = b[i * width + j];
			int pb = (pix >> 16) & 0xff;
			int pr = (pix << 16) & 0xff0000;
			int pix1 = (pix & 0xff00ff00) | pr | pb;
			// k always equals i, so row i lands at row height - 1 - i; with height 480, row 0 goes
			// to row 479.
			bt[(height - k - 1) * width + j] = pix1;

			}

		}

		// RGB_565 keeps no alpha channel, so the snapshot is opaque.
		this.snapshot = Bitmap.createBitmap(bt, width, height, Bitmap.Config.RGB_565);
		this.snapshotTexture = new Texture(this.snapshot, width, height);

		Sprite sprite = new Sprite(this.snapshotTexture);
		// Scales the snapshot by screen / captured size, so it fills the screen.
		sprite.setScaleX(((float)this.screenWidth * 1) / width);
		sprite.setScaleY(((float)this.screenHeight * 1) / height);

		return sprite;

	}

	/**
	 * Per-pixel test: maps the point into the node's bitmap and reports a hit only where that
	 * pixel's ARGB value is not zero, so fully transparent black pixels never hit.
	 */
	private Boolean hitTest(Sprite node, float x, float y) {

		if(node.getCurrentTexture() == null) {
			return false;
		}

		if(node.getBitmap() == null) {
			return false;
		}

		float screenWidthRatio = (this.designWidth * 1.0f) / ((float)this.screenWidth);
		float screenHeightRatio = (this.designHeight * 1.0f) / ((float)this.screenHeight);
		float textureWidthRatio = ((float)node.getCurrentTexture().width / ((float)node.getBitmap().getWidth())) * 1;
		float textureHeightRatio = ((float)node.getCurrentTexture().height / ((float)node.getBitmap().getHeight())) * 1;
		// Example: 100 pixels right of hitRect.left, scale 1, design 854 over screen 800 (ratio
		// 1.0675) and texture width equal to bitmap width gives x1 = (int)93.68 = 93.
		int x1 = (int)(((x - node.hitRect.left) / node.getAbsoluteScaleX()) / screenWidthRatio * textureWidthRatio);
		int y1 = (int)(((y - node.hitRect.top) / node.getAbsoluteScaleY()) / screenHeightRatio * textureHeightRatio);

		int pixel = 0;

		// A point outside the bitmap makes getPixel throw; pixel stays 0 and the test fails.
		try {
			pixel = node.getBitmap().getPixel(x1, y1);
		} catch(Exception e) {}

		return (pixel != 0)? true : false;

	}

	/**
	 * Bubbles an event from the target up to the root, creating a new Event for each level; a null
	 * target sends nothing.
	 */
	private static void dispatchEvent(Sprite target, String type) {

		if(target == null) {
			return;
		}

		while(true) {

			target.dispatch(new Event(type));

			if(target.parent != null) {
				target = target.parent;
			} else {
				break;
			}

		}

	}

	public final void touchClick() {

		this.dispatcher.dispatch(new Event("onTouchClick"));
		SceneRenderer.dispatchEvent(this.touchTarget, "onTouchClick");

	}

	/**
	 * Finds the touch target for this event, then on ACTION_UP also sends onTouchUp to every
	 * active node, hit or not.
	 */
	public final void touchEvent(MotionEvent event) {

		this.touchX = event.getX();
		this.touchY = event.getY();
		// Cleared first so a touch that hits nothing leaves no stale target for the gesture
		// callbacks.
		this.touchTarget = null;

		//User has touched/clicked on the screen, test if any of the
		//screen objects has been touched/clicked on

		float screenWidthRatio = (this.designWidth * 1.0f) / ((float)this.screenWidth);
		float screenHeightRatio = (this.designHeight * 1.0f) / ((float)this.screenHeight);

		Sprite validNode = null;

		// The touch point is divided by the design-to-screen ratio; x 400 with design 854 and
		// screen 800 gives 400 / 1.0675 = 374.7.
		float nodeTouchX = this.touchX / screenWidthRatio;
		float nodeTouchY = this.touchY / screenHeightRatio;

		// Touch order is the reverse of draw order, so the first node that passes every check is
		// the topmost drawn one and the search stops there.
		for(int count=0;count < this.view.getTouchOrder().size();count++) {

			Sprite node = (Sprite)this.view.getTouchOrder().get(count);

			if(node.touchable) {

				if(node.resolveEnabled()) {
					if(node.hitTest(nodeTouchX, nodeTouchY)) {

						// A selected node wins on its bounds alone and skips the per-pixel test.
						if(node.selected) {
							validNode = node;
							break;
						}

						if(this.hitTest(node, nodeTouchX, nodeTouchY)) {
							validNode = node;
							break;
						}

					}
				}

			}

		}

		this.touchTarget = validNode;

		if(event.getAction() == MotionEvent.ACTION_UP) {

			for(int i=0;i<this.activeNodes.size(); i++) {
				Sprite node = (Sprite)this.activeNodes.get(i);
				node.dispatch(new Event("onTouchUp"));
			}

		}

	}

	public final void touchFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		this.view.flingStartX = e1.getX();
		this.view.flingEndX = e2.getX();
		this.view.flingStartY = e1.getY();
		this.view.flingEndY = e2.getY();
		this.view.flingVelocityX = velocityX;
		this.view.flingVelocityY = velocityY;

		this.dispatcher.dispatch(new Event("onTouchMove"));

		SceneRenderer.dispatchEvent(this.touchTarget, "onTouchMove");

	}

	public final void touchDown() {

		this.dispatcher.dispatch(new Event("onTouchDown"));

		SceneRenderer.dispatchEvent(this.touchTarget, "onTouchDown");

	}

	public final void touchHold() {

		this.dispatcher.dispatch(new Event("onTouchHold"));

		SceneRenderer.dispatchEvent(this.touchTarget, "onTouchHold");

	}

	public final void touchRoll() {

		this.dispatcher.dispatch(new Event("onTouchRoll"));

		SceneRenderer.dispatchEvent(this.touchTarget, "onTouchRoll");

	}

	public final void touchPress() {

		this.dispatcher.dispatch(new Event("onTouchPress"));

		SceneRenderer.dispatchEvent(this.touchTarget, "onTouchPress");

	}

	public final void onDrawFrame(GL10 gl) {

	//-------Draw frame begin

		this.gl = gl;
		GlContext.gl = gl;

		this.currentFrameTime = System.nanoTime();

		//If frozen, skip over node tree updates and render the last set of drawables
		if(!this.frozen) {
			this.activeNodes = this.view.getNodes();
		}

		//Dispatch an ENTER_FRAME event so that the various Sprite objects may
		//react on screen display
		this.dispatcher.dispatch(this.enterFrameEvent);

		this.previousFrameTime = this.currentFrameTime;

		// Each node is updated and then gets enterFrame; an exception from one node is swallowed
		// so the rest still run.
		for(int i=0; i<this.activeNodes.size(); i++) {

			try {
				this.currentNode = (Sprite)this.activeNodes.get(i);

				if(this.currentNode != null) {

					this.currentNode.update();
					this.currentNode.dispatch(this.enterFrameEvent);

				}
			} catch(Exception e) {
				//Let's continue anyway
			}

		}

		//Once ENTER_FRAME listeners have been handled for all Sprites, release their textures if needed
		Iterator textureIterator = this.textureMap.keySet().iterator();

		// Textures flagged recycled are released here on the GL thread and removed through the
		// iterator, which avoids a ConcurrentModificationException.
		while(textureIterator.hasNext()) {

			Integer key = (Integer)textureIterator.next();
			Texture texture = (Texture)this.textureMap.get(key);

			if(texture.recycled) {
				texture.release(gl);
				texture.recycled = false;
				textureIterator.remove();
			}

		}

		//Flush any added textures
		if(this.flushRequested) {

			// A flush releases every tracked texture and the snapshot; textures still in use are
			// registered again when next drawn.
			textureIterator = this.textureMap.keySet().iterator();

			while(textureIterator.hasNext()) {
				Integer key = (Integer)textureIterator.next();
				Texture texture = (Texture)this.textureMap.get(key);
				texture.release(gl);
			}

			this.textureMap.clear();

			this.flushRequested = false;

			// The snapshot reference is cleared only when it was not already recycled.
			if(this.snapshot != null) {
				if(!this.snapshot.isRecycled()) {
					this.snapshot.recycle();
					this.snapshot = null;
				}
			}

			if(this.snapshotTexture != null) {
				this.snapshotTexture.release(gl);
				this.snapshotTexture = null;
			}

		}

		if(this.drawEnabled) {

			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_STENCIL_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

			// drawnNodes is rebuilt each frame with the nodes that actually got a draw call.
			this.drawnNodes.clear();

			for(int i=0; i<this.activeNodes.size(); i++) {

				try {
					this.currentNode = (Sprite)this.activeNodes.get(i);
				} catch(Exception e) {
					//Let's continue anyway
				}

				if(this.currentNode != null) {

					//Do we have the parent to which we are bound?
					if(this.currentNode.parent == null) {
						continue;
					}

					this.currentTexture = this.currentNode.getCurrentTexture();

					if(this.currentTexture == null) {
						continue;
					}

					// Upload and registration happen before the enabled checks, so textures of
					// disabled nodes are still tracked.
					this.currentTexture.upload(gl);

					if(!this.textureMap.containsKey(this.currentTexture.textureId)) {
						this.textureMap.put(this.currentTexture.textureId, this.currentTexture);
					}

					// GL color is global state, so it is reset to white for every node before any
					// tint.
					gl.glColor4f(1f, 1f, 1f, 1f);

					if(!this.currentNode.enabled) {
						continue;
					}

					// saveState runs for each enabled node, even one that a disabled ancestor then
					// skips.
					this.currentNode.saveState();

					if(!this.currentNode.getCumulativeEnabled()) {
						continue;
					}

					float scaleX = this.currentNode.getCumulativeScaleX();
					float scaleY = this.currentNode.getCumulativeScaleY();

					float renderX = this.currentNode.getCumulativeX() - this.currentNode.offsetX;
					float renderY = this.currentNode.getCumulativeY() - this.currentNode.offsetY;

					// A negative scale mirrors the quad, so the texel offset is applied in the
					// opposite direction.
					if(scaleX > 0.0f) {
						renderX += this.currentTexture.texelOffsetX;
					} else {
						renderX -= this.currentTexture.texelOffsetX;
					}

					if(scaleY > 0.0f) {
						renderY += this.currentTexture.texelOffsetY;
					} else {
						renderY -= this.currentTexture.texelOffsetY;
					}

					float textureWidth = this.currentTexture.width;
					float textureHeight = this.currentTexture.height;
					// Alpha is on a 0 to 100 scale; 50 gives 0.5 and color (0.5, 0.5, 0.5, 0.5),
					// premultiplied to match the GL_ONE, GL_ONE_MINUS_SRC_ALPHA blend set in
					// onSurfaceCreated.
					float alphaRatio = this.currentNode.getCumulativeAlpha() / 100.0f;

					if(alphaRatio < 100.0f) {
						gl.glColor4f(1 * alphaRatio, 1 * alphaRatio, 1 * alphaRatio, alphaRatio);
					}

					// A pressed node is tinted with triangleIndices 0 to 2 as 0-255 RGB values
					// scaled by alpha; 255, 128, 0 at alpha 1 gives 1.0, 0.502, 0.0.
					if(this.currentNode.pressed) {
						gl.glColor4f(((float)this.currentNode.triangleIndices[0] / 255) * alphaRatio,
								((float)this.currentNode.triangleIndices[1] / 255) * alphaRatio,
								((float)this.currentNode.triangleIndices[2] / 255) * alphaRatio,
								alphaRatio);
					}

					// Scale and rotation both pivot on the node's offset; matrix values 2 and 5
					// are the resulting translation, e.g. scale 2 about pivot 10 adds 10 - 2 * 10
					// = -10 to renderX.
					this.matrix.reset();
					this.matrix.setScale(scaleX, scaleY, this.currentNode.offsetX, this.currentNode.offsetY);

					if(this.currentNode.getCumulativeRotation() != 0) {
						this.matrix.preRotate(this.currentNode.getCumulativeRotation(), this.currentNode.offsetX, this.currentNode.offsetY);
					}

					this.matrix.getValues(this.matrixValues);

					renderX += this.matrixValues[2];
					renderY += this.matrixValues[5];

					// Culling allows 100 extra pixels on the left: screen 800, texture 64 and
					// offset 0 keep renderX from -164 to 864, and renderY must lie from
					// -textureHeight to screenHeight.
					float offsetLeft = 100.0f;

					// Skip nodes that are entirely off screen
					if((renderX > this.screenWidth + textureWidth + this.currentNode.offsetX)
					|| (renderX < -textureWidth - this.currentNode.offsetX - offsetLeft)
					|| (renderY > this.screenHeight)
					|| (renderY < -textureHeight)) {
						continue;
					}

					// Start from the texture's own coordinates; they are kept unless a clip
					// rectangle crops the quad below.
					this.vertexData[0] = this.currentTexture.getTexCoords()[0];
					this.vertexData[1] = this.currentTexture.getTexCoords()[1];

					this.vertexData[2] = this.currentTexture.getTexCoords()[2];
					this.vertexData[3] = this.currentTexture.getTexCoords()[3];

					this.vertexData[4] = this.currentTexture.getTexCoords()[4];
					this.vertexData[5] = this.currentTexture.getTexCoords()[5];

					this.vertexData[6] = this.currentTexture.getTexCoords()[6];
					this.vertexData[7] = this.currentTexture.getTexCoords()[7];

					Sprite sprite = this.currentNode;

					this.dirtyRect = null;
					this.clipRects.clear();

					float absX = sprite.getAbsoluteX();
					float absY = sprite.getAbsoluteY();

					Rect r1;

					Sprite tmpSprite = sprite;

					// Collects the clip rectangle of the node and each ancestor in absolute
					// coordinates, nearest first, each shifted by its owner's absolute position
					// minus its offset.
					while(tmpSprite != null) {

						if(tmpSprite.clipRect != null) {

							try {

								float clipX = tmpSprite.getAbsoluteX() - tmpSprite.offsetX;
								float clipY = tmpSprite.getAbsoluteY() - tmpSprite.offsetY;

								r1 = new Rect(tmpSprite.clipRect.left + (int)clipX, tmpSprite.clipRect.top + (int)clipY, (int)clipX + tmpSprite.clipRect.right, (int)clipY + tmpSprite.clipRect.bottom);

								this.clipRects.add(r1);

							} catch(Exception e) {
								// Never mind
							}

						}

						if(tmpSprite.parent != null) {
							tmpSprite = tmpSprite.parent;
						}
						else {
							break;
						}

					}

					// The crop starts from the node's own clip rectangle, or from its full size
					// when only ancestors clip; with no clip anywhere it stays null and the quad
					// is drawn uncropped.
					if(sprite.clipRect != null) {
						this.dirtyRect = new Rect(sprite.clipRect.left + (int)absX, sprite.clipRect.top + (int)absY, sprite.clipRect.right + (int)absX, sprite.clipRect.bottom + (int)absY);
					} else {
						if(this.clipRects.size() > 0) {
							this.dirtyRect = new Rect(0 + (int)absX, 0 + (int)absY, (int)sprite.getWidth() + (int)absX, (int)sprite.getHeight() + (int)absY);
						}
					}

					if(this.clipRects.size() > 0) {

						// Intersects from the outermost ancestor inwards, and disjoint rectangles
						// give an empty 0, 0, 0, 0 crop; start (0, 0, 200, 100) with ancestor clip
						// (50, 0, 150, 80) gives (50, 0, 150, 80).
						for(int j = this.clipRects.size() - 1; j >= 0; j--) {

							Rect r2 = (Rect)this.clipRects.get(j);

							if(this.dirtyRect == null) {
								this.dirtyRect = r2;
								continue;
							}

							if(!this.dirtyRect.setIntersect(r2, this.dirtyRect)) {
								this.dirtyRect = new Rect(0, 0, 0, 0);
								break;
							}

						}

					}

					if(this.dirtyRect != null) {
						// Back to the sprite's local pixels, then shifted by its offset; with
						// absolute position (0, 0) and offset 0 the example stays (50, 0, 150,
						// 80).
						this.dirtyRect = new Rect(this.dirtyRect.left - (int)absX, this.dirtyRect.top - (int)absY, this.dirtyRect.right - (int)absX, this.dirtyRect.bottom - (int)absY);
						this.dirtyRect.left += sprite.offsetX;
						this.dirtyRect.top += sprite.offsetY;
						this.dirtyRect.right += sprite.offsetX;
						this.dirtyRect.bottom += sprite.offsetY;
					}

					if((this.dirtyRect != null) && (this.currentTexture != null)) {

						// right and bottom serve as far edges measured from the sprite's origin
						// and are then capped at the bitmap size.
						float dirtyWidth = this.dirtyRect.right;
						float dirtyHeight = this.dirtyRect.bottom;

						textureWidth = dirtyWidth;
						textureHeight = dirtyHeight;

						// Stop adjusting as soon as the texture bitmap can't be read
						try {

							if(dirtyWidth > this.currentTexture.bitmap.getWidth()) {
								dirtyWidth = this.currentTexture.bitmap.getWidth();
							}

							textureWidth = dirtyWidth;

							if(dirtyHeight > this.currentTexture.bitmap.getHeight()) {
								dirtyHeight = this.currentTexture.bitmap.getHeight();
							}

							textureWidth = dirtyWidth;
							textureHeight = dirtyHeight;

							// The quad moves to the crop's left and top edges and shrinks by them:
							// with a 200 x 100 bitmap the example draws at renderX + 50 with size
							// 100 x 80, never below zero.
							renderX += (float)this.dirtyRect.left;
							renderY += (float)this.dirtyRect.top;

							textureWidth = textureWidth - this.dirtyRect.left;
							textureHeight = textureHeight - this.dirtyRect.top;

							if(textureWidth < 0) {
								textureWidth = 0.0f;
							}
							if(textureHeight < 0) {
								textureHeight = 0.0f;
							}

							try {

								// C is the top-left corner, D top-right, A bottom-left and B
								// bottom-right, matching the vertex corners below; the example
								// gives C (0.25, 0), D (0.75, 0), A (0.25, 0.8), B (0.75, 0.8).
								this.uvA[0] = 1 * this.dirtyRect.left / (float)this.currentTexture.bitmap.getWidth() ;
								this.uvA[1] = 1 * dirtyHeight / (float)this.currentTexture.bitmap.getHeight();

								this.uvC[0] = 1 * this.dirtyRect.left / (float)this.currentTexture.bitmap.getWidth();
								this.uvC[1] = 1 * this.dirtyRect.top / (float)this.currentTexture.bitmap.getHeight();

								this.uvB[0] = 1 * dirtyWidth / (float)this.currentTexture.bitmap.getWidth() ;
								this.uvB[1] = 1 * dirtyHeight / (float)this.currentTexture.bitmap.getHeight();

								this.uvD[0] = 1 * dirtyWidth / (float)this.currentTexture.bitmap.getWidth();
								this.uvD[1] = 1 * this.dirtyRect.top / (float)this.currentTexture.bitmap.getHeight();

								// Both checks compare the same x values, so a crop whose left edge
								// lies past its right edge sets all four coordinates to zero.
								if(this.uvC[0] > this.uvD[0]) {
									this.uvC[0] = this.uvD[0] = 0;
									this.uvC[1] = this.uvD[1] = 0;
								}

								if(this.uvA[0] > this.uvB[0]) {
									this.uvA[0] = this.uvB[0] = 0;
									this.uvA[1] = this.uvB[1] = 0;
								}

								// Any negative coordinate also zeroes all four, so the whole quad
								// samples the texture's corner.
								if((this.uvA[0] < 0)
								|| (this.uvA[1] < 0)
								|| (this.uvB[0] < 0)
								|| (this.uvB[1] < 0)
								|| (this.uvC[0] < 0)
								|| (this.uvC[1] < 0)
								|| (this.uvD[0] < 0)
								|| (this.uvD[1] < 0)) {
									this.uvA[0] = this.uvA[1] = 0;
									this.uvB[0] = this.uvB[1] = 0;
									this.uvC[0] = this.uvC[1] = 0;
									this.uvD[0] = this.uvD[1] = 0;
								}

								this.vertexData[0] = this.uvA[0];
								this.vertexData[1] = this.uvA[1];

								this.vertexData[2] = this.uvB[0];
								this.vertexData[3] = this.uvB[1];

								this.vertexData[4] = this.uvC[0];
								this.vertexData[5] = this.uvC[1];

								this.vertexData[6] = this.uvD[0];
								this.vertexData[7] = this.uvD[1];

							} catch(Exception e) {
								//do nothing
							}

						} catch(Exception e) {
							//Never mind
						}

					}

					((Buffer)this.texCoordBuffer).clear();
					this.texCoordBuffer.put(this.vertexData);
					((Buffer)this.texCoordBuffer).position(0);

					// Corners in A, B, C, D order to match the index strip; without rotation,
					// scale 1, renderX 10, renderY 20 and a 64 x 32 texture give A (10, 52), B
					// (74, 52), C (10, 20), D (74, 20).
					cornerA[0] = renderX + this.matrixValues[1] * textureHeight;
					cornerA[1] = renderY + this.matrixValues[4] * textureHeight;

					cornerB[0] = renderX + (this.matrixValues[0] + this.matrixValues[1] * (textureHeight / textureWidth)) * textureWidth ;
					cornerB[1] = renderY + (this.matrixValues[4] + this.matrixValues[3] * (textureWidth / textureHeight)) * textureHeight ;

					cornerC[0] = renderX;
					cornerC[1] = renderY;

					cornerD[0] = renderX + this.matrixValues[0] * textureWidth;
					cornerD[1] = renderY + this.matrixValues[3] * textureWidth;

					this.vertexData[0] = cornerA[0];
					this.vertexData[1] = cornerA[1];

					this.vertexData[2] = cornerB[0];
					this.vertexData[3] = cornerB[1];

					this.vertexData[4] = cornerC[0];
					this.vertexData[5] = cornerC[1];

					this.vertexData[6] = cornerD[0];
					this.vertexData[7] = cornerD[1];

					((Buffer)this.vertexBuffer).clear();
					this.vertexBuffer.put(this.vertexData);
					((Buffer)this.vertexBuffer).position(0);

					//---Draw image

					gl.glBindTexture(GL10.GL_TEXTURE_2D, this.currentTexture.textureId);

					gl.glVertexPointer(2, GL10.GL_FLOAT, 0, this.vertexBuffer);
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texCoordBuffer);

					gl.glDrawElements(GL10.GL_TRIANGLE_STRIP, 6, GL10.GL_UNSIGNED_SHORT, this.indexBuffer);

					// glHandle records which GL texture the node was last drawn with.
					this.currentNode.glHandle = this.currentTexture.textureId;

					this.drawnNodes.add(this.currentNode);
				}

			}

			this.frameCount++;

		}
		else {
			// With drawing off the frame is only cleared, the stencil buffer is left as is and
			// frameCount does not advance.
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		}

		// Runs after drawing, so the capture contains this frame, read at screen size.
		if(this.captureRequested) {

			Sprite bitmap = this.captureScreen(this.screenWidth, this.screenHeight, gl);

			this.captureRequested = false;

			// The snapshot sprite travels as the event's data to catchBitmap listeners.
			Event e = new Event("catchBitmap");
			e.data = bitmap;
			this.dispatcher.dispatch(e);

		}

	}

	/**
	 * Only the GL handle is kept; the projection and the screen size fields are left as they were.
	 */
	public final void onSurfaceChanged(GL10 gl, int w, int h) {

		this.gl = gl;

	}

	/**
	 * Sets the fixed GL state the draw loop relies on: 2D texturing, vertex and texture coordinate
	 * arrays, and blending for premultiplied alpha.
	 */
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {

		GlContext.gl = gl;

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Orthographic projection in screen pixels with y pointing down, so (0, 0) is the top-left
		// and (screenWidth, screenHeight) the bottom-right, as with touch coordinates.
		gl.glOrthof(0, this.screenWidth, this.screenHeight, 0, 1.0f, -1.0f);

		// The surface can be created again, but the frame-counter timer is started only once.
		if(!this.initialized) {
			Timer timer = new Timer(1000, 0);
			timer.addListener("timer", new FrameResetTimer(this));
			timer.start();
			this.initialized = true;
		}

		this.gl = gl;

		// complete is dispatched on each surface creation.
		this.dispatcher.dispatch(new Event("complete"));

		// From here on frames are drawn only on requestRender, which SceneUpdater calls about
		// every 32 ms.
		this.view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

	}

}
