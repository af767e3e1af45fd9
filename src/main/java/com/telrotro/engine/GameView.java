/*
 * An Android OpenGL surface view that hosts the scene. Its constructor builds the event
 * dispatcher, a NetworkStatus, the gesture detector and the shared typeface. startRenderer creates
 * the SceneRenderer and a SceneUpdater thread that keeps requesting frames. Scene changes go
 * through SceneUpdater, which flattens root sprites into the draw and touch orders the renderer
 * reads. Each touch is first hit-tested by the renderer, then fed to the GestureDetector, whose
 * callbacks forward to the renderer's touch methods. Most methods use the renderer or updater
 * without null checks, so startRenderer must run first.
 */
package com.telrotro.engine;

import android.content.Context;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.telrotro.engine.events.Event;
import com.telrotro.engine.events.EventDispatcher;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.Main;

import java.util.ArrayList;

public final class GameView extends GLSurfaceView implements GestureDetector.OnGestureListener, SurfaceHolder.Callback, Runnable {

	public static Typeface typeface = null;

	private SceneRenderer sceneRenderer = null;
	private SceneUpdater sceneUpdater = null;

	public float touchX = 0;
	public float touchY = 0;

	/**
	 * Only the design size is copied into the renderer, by startRenderer, so set it before that
	 * call.
	 */
	public int designWidth = 854;
	public int designHeight = 480;
	public int screenWidth = 800;
	public int screenHeight = 480;

	/**
	 * Written by SceneRenderer.touchFling just before it dispatches onTouchMove, so listeners read
	 * the fling from here.
	 */
	public float flingStartX = 0;
	public float flingEndX = 0;
	public float flingStartY = 0;
	public float flingEndY = 0;
	public float flingVelocityX = 0;
	public float flingVelocityY = 0;

	public EventDispatcher dispatcher = null;
	public GestureDetector gestureDetector = null;

	public Main activity = null;

	public NetworkStatus network = null;

	public GameView(Context context) {

		super(context);

		this.dispatcher = new EventDispatcher();
		this.network = new NetworkStatus(context);

		this.gestureDetector = new GestureDetector(this);
		this.gestureDetector.setIsLongpressEnabled(true);

		// Static, so every GameView shares one typeface; each new view loads it from assets again.
		GameView.typeface = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/ariblk.ttf");

		// The context must be a Main activity, or this cast throws ClassCastException.
		this.activity = (Main)context;

	}

	public final void startRenderer() {

		this.sceneRenderer = new SceneRenderer(this);
		this.sceneRenderer.designHeight = this.designHeight;
		this.sceneRenderer.designWidth = this.designWidth;
		this.setRenderer(this.sceneRenderer);

		this.sceneUpdater = new SceneUpdater(this);
		// The thread calls requestRender about every 32 ms until interrupted; no reference to it
		// is kept here.
		new Thread(this.sceneUpdater).start();

	}

	public final void addNode(Sprite node) {
		this.sceneUpdater.addRoot(node);
	}

	public final void setDrawEnabled(Boolean enabled) {

		if(this.sceneRenderer != null) {
			this.sceneRenderer.drawEnabled = enabled;
		}

	}

	/**
	 * Call this when a node has been added/removed from scene
	 */
	public final void updateScene() {

		if(!this.sceneRenderer.frozen) {
			this.sceneUpdater.rebuild();
		}

	}

	public final void setPaused(Boolean paused) {

		this.sceneRenderer.frozen = paused;

		if(!this.sceneRenderer.frozen) {
			this.updateScene();
		}

	}

	/**
	 * Order in which items are drawn
	 */
	public final ArrayList getNodes() {
		return this.sceneUpdater.getDrawOrder();
	}

	public final void clearNodes() {
		this.sceneUpdater.clear();
	}

	public final void flushTextures() {
		this.sceneRenderer.flushRequested = true;
	}

	/**
	 * Order in which items are checked and clicked
	 */
	public final ArrayList getTouchOrder() {
		return this.sceneUpdater.getTouchOrder();
	}

	/**
	 * Gestures map onto renderer events: down is onTouchClick, single tap up onTouchDown, long
	 * press onTouchHold, scroll onTouchRoll, show press onTouchPress and fling onTouchMove.
	 * Returning true here makes onTouchEvent report ACTION_DOWN as handled, so the view keeps
	 * getting the rest of the gesture.
	 */
	public final boolean onDown(MotionEvent e) {

		this.sceneRenderer.touchClick();

		return true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		this.sceneRenderer.touchFling(e1, e2, velocityX, velocityY);

		return true;
	}

	public final void onLongPress(MotionEvent e) {

		this.sceneRenderer.touchHold();

	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		this.sceneRenderer.touchRoll();

		return true;
	}

	public final void onShowPress(MotionEvent e) {

		this.sceneRenderer.touchPress();

	}

	public final boolean onSingleTapUp(MotionEvent e) {

		this.sceneRenderer.touchDown();

		return true;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {

		 try {

			this.touchX = event.getX();
			this.touchY = event.getY();

			// The renderer picks its touch target here, before the gesture detector runs, so
			// gesture callbacks for this same event dispatch to that target.
			this.sceneRenderer.touchEvent(event);

			if(event.getAction() == MotionEvent.ACTION_UP) {
				this.dispatcher.dispatch(new Event("onTouchUp"));
			}

		 } catch(Exception e) {}

		 return this.gestureDetector.onTouchEvent(event);

	}

	@Override
	public final void run() {}

}
