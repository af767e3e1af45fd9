/*
 * Common base for scenes, built on a shared SceneManager. The constructor adds four empty sprite
 * layers to the stage (shake, pulse, fade-out, fade-in, in that order), wraps each in a NodeList,
 * and builds a SpriteFactory and a ResponseParser from the manager. It also swaps the manager's
 * TipScreen for a new one staged on the fade-in list. start arms a Timer(800, 1) whose timer event
 * runs CloseAction; dispose drops these references and releases the TipScreen.
 */
package com.telrotro.pata.scene2;

import com.telrotro.nodes.NodeList;
import com.telrotro.engine.GameView;
import com.telrotro.engine.core.Timer;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.TipScreen;
import com.telrotro.pata.scene.ResponseParser;
import com.telrotro.pata.scene.SpriteFactory;

public abstract class BaseScene implements Scene {

	/**
	 * Scene names kept as public mutable statics.
	 */
	public static String battleScene			= "SceneBattle";
	public static String homeScene				= "SceneHome";
	public static String analysisScene					= "SceneTask";
	public static String titleScene				= "SceneTitle";
	public static String shopScene					= "SceneShop";
	public static String testScene			= "SceneTest";


	protected GameView		stage = null;
	protected NodeList		fadeIn = null;
	protected NodeList		fadeOut = null;
	protected NodeList		pulse = null;
	protected NodeList		shake = null;

	protected SceneManager		resources = null;
	protected SpriteFactory	cardSet = null;
	protected ResponseParser		player = null;

	Timer				timer = null;


	/**
	 * Requires a non-null manager, since its data, router and scene fields are read straight away.
	 */
	public BaseScene(GameView gameStage, SceneManager manager) {

		this.stage	= gameStage;
		this.resources	= manager;

		this.cardSet	= new SpriteFactory(this.resources);
		this.player	= new ResponseParser(this.resources.data);

		if (this.fadeOut == null) {
			Sprite shakeLayer = new Sprite();
			Sprite pulseLayer = new Sprite();
			Sprite fadeOutLayer = new Sprite();
			Sprite fadeInLayer = new Sprite();

			this.stage.addNode(shakeLayer);
			this.stage.addNode(pulseLayer);
			this.stage.addNode(fadeOutLayer);
			this.stage.addNode(fadeInLayer);

			this.shake	= new NodeList(shakeLayer);
			this.pulse		= new NodeList(pulseLayer);
			this.fadeOut	= new NodeList(fadeOutLayer);
			this.fadeIn		= new NodeList(fadeInLayer);
			this.fadeIn.addChild(1);

			// Any TipScreen already held by the shared manager is released before it is replaced,
			// so the manager keeps only one.
			if (this.resources.router != null)
				this.resources.router.release();

			this.resources.router	= new TipScreen(this.resources.scene);
			this.resources.router.setStage(this.fadeIn);


		} else {
			this.fadeOut.addChild(0);
			this.pulse.addChild(0);
			this.shake.addChild(0);
		}
	}

	@Override
	public void dispose() {

		// Any exception thrown during teardown is caught and ignored, so a failure partway through
		// leaves the remaining fields set and the router not released.
		try {
			this.player	= null;
			this.cardSet	= null;

			// Each layer list is updated once before its reference is dropped.
			this.shake.update();
			this.pulse.update();
			this.fadeOut.update();
			this.fadeIn.update();

			this.shake		= null;
			this.pulse	= null;
			this.fadeOut	= null;
			this.fadeIn		= null;

			this.timer	= null;

			this.resources.router.release();
		} catch (Exception e) {

		}
	}

	@Override
	public void start() {
		// A new timer is created on every start call, and it replaces the reference to any earlier
		// one.
		this.timer	= new Timer(800L, 1);
		this.timer.addListener("timer", new CloseAction(this));
		this.timer.start();
	}

}
