/*
 * Builds a fixed home-screen HUD in its constructor from textures fetched out of the given
 * ImageCache: three top bars with coin, soul and gem icons and labels, a scaled plane sprite, a
 * column of setting, sound and exit buttons, and a soul-time tips panel. Elements are exposed as
 * public fields so other code can reach them, for example to fill the labels, which get no text
 * here.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class HomeScene extends Sprite {

	// image caches
	private ImageCache atlas = null;
	
	// images
	public Sprite upBar = null;
	public Sprite topBar = null;
	public Sprite topBarSoul = null;
	public Sprite colorPlane = null;
	public Sprite topBarGem = null;
	public Sprite soulIcon = null;
	public Sprite coinIcon = null;
	public Sprite gemIcon = null;
	
	// texts
	public Label soulText = null;
	public Label coinText = null;
	public Label gemText = null;
	
	// buttons
	public Sprite settingButton = null;
	public Sprite settingButtonAlt = null;
	public Sprite soundButton = null;
	public Sprite exitButton = null;
	
	// bars
	public Sprite hudBar = null;
	
	// soul time
	public Sprite soulTimeTips = null;
	public Label soulTimeText = null;

	/**
	 * Each element is added as a child of this scene in the order written.
	 */
	public HomeScene(final ImageCache scope) {

		// image caches
		atlas = scope;
		
		// containers
		ArrayList<Texture> soundButtonContainer = new ArrayList<Texture>();
		
		// backgrounds
		Texture upBarTexture = atlas.getTexture("ui/Scene_Home_UpBar.png");
		upBar = new Sprite(upBarTexture);
		this.addChild(upBar);
		
		// prepare top bar
		Texture topBarTexture = atlas.getTexture("ui/Top_Bar.png");
		// The three Top_Bar sprites share one texture path and a row at y 8.5, spaced at x 27.25,
		// 214 and 399.75 for coin, soul and gem.
		topBar = new Sprite(topBarTexture);
		topBar.posX = 27.25f;
		topBar.posY = 8.5f;
		
		atlas.getTexture("ui/Top_Bar_Sq.png");
		this.addChild(topBar);
		
		// coin icon
		Texture coinFluxTexture = atlas.getTexture("ui/Icon_Coin.png");
		coinIcon = new Sprite(coinFluxTexture);
		coinIcon.posX = 28.5f;
		coinIcon.posY = 8.5f;
		this.addChild(coinIcon);

		// coin text
		coinText = new Label();
		// The coin, soul and gem labels share centre alignment, size 16, bold, no wrapping, 2.5
		// spacing and y 15; only the soul label adds a shadow.
		coinText.align = Label.ALIGN_CENTER;
		coinText.posX = 66.5f;
		coinText.posY = 15;
		coinText.fontSize = 16;
		coinText.bold = true;
		coinText.wordWrap = false;
		coinText.lineSpacing = 2.5f;
		this.addChild(coinText);
		
		// prepare top bar
		Texture topBarSoulTexture = atlas.getTexture("ui/Top_Bar.png");
		topBarSoul = new Sprite(topBarSoulTexture);
		topBarSoul.posX = 214f;
		topBarSoul.posY = 8.5f;
		this.addChild(topBarSoul);

		// colored plane
		Texture colorPlaneTexture = atlas.getTexture("ui/Color_Plane.png");
		colorPlane = new Sprite(colorPlaneTexture);
		colorPlane.posX = 250f;
		colorPlane.posY = 14.25f;
		colorPlane.setScaleX(2.81f);
		colorPlane.setScaleY(0.67f);

		// Writes into the first three entries of the sprite's existing triangleIndices array and
		// sets pressed, the same pair of fields BuildPanel sets on its upper scroll bar.
		colorPlane.triangleIndices[0] = 138;
		colorPlane.triangleIndices[1] = 213;
		colorPlane.triangleIndices[2] = 26;
		colorPlane.pressed = true;
		this.addChild(colorPlane);

		// soul icon
		Texture soulIconTexture = atlas.getTexture("ui/Icon_Soul.png");
		soulIcon = new Sprite(soulIconTexture);
		soulIcon.posX = 214.25f;
		soulIcon.posY = 3.85f;
		this.addChild(soulIcon);
		
		// soul number
		soulText = new Label();
		soulText.align = Label.ALIGN_CENTER;
		soulText.posX = 291.95f;
		soulText.posY = 15;
		soulText.fontSize = 16;
		soulText.bold = true;
		soulText.wordWrap = false;
		soulText.lineSpacing = 2.5f;
		soulText.shadow = true;
		this.addChild(soulText);

		// prepare top bar
		Texture topBarGemTexture = atlas.getTexture("ui/Top_Bar.png");
		topBarGem = new Sprite(topBarGemTexture);
		topBarGem.posX = 399.75f;
		topBarGem.posY = 8.5f;

		atlas.getTexture("ui/Top_Bar_Sq.png");
		this.addChild(topBarGem);

		// gem icon
		Texture gemIconTexture = atlas.getTexture("ui/Icon_Gem.png");
		gemIcon = new Sprite(gemIconTexture);
		// The gem icon starts 15.75 left of its bar at 399.75 and sits at y -10.5, above the bar
		// row.
		gemIcon.posX = 384;
		gemIcon.posY = -10.5f;
		this.addChild(gemIcon);

		// gem text
		gemText = new Label();
		gemText.align = Label.ALIGN_CENTER;
		gemText.posX = 438.45f;
		gemText.posY = 15f;
		gemText.fontSize = 16;
		gemText.bold = true;
		gemText.wordWrap = false;
		gemText.lineSpacing = 2.5f;
		this.addChild(gemText);
		
		// setting
		Texture settingButtonTexture = atlas.getTexture("ui/Button_Setting_2.png");
		settingButton = new Sprite(settingButtonTexture);
		// Setting, sound and exit buttons form a column at x 725 with y stepping by 61: 26, 87,
		// 148; the alternate setting sprite sits at 700, 25 beside the first.
		settingButton.posX = 725;
		settingButton.posY = 26;
		this.addChild(settingButton);
		
		// setting2
		Texture settingButtonAltTexture = atlas.getTexture("ui/Button_Setting_3.png");
		settingButtonAlt = new Sprite(settingButtonAltTexture);
		settingButtonAlt.posX = 700;
		settingButtonAlt.posY = 25;
		this.addChild(settingButtonAlt);
		
		// sound
		soundButtonContainer.add(atlas.getTexture("ui/Button_Sound.png"));
		soundButtonContainer.add(atlas.getTexture("ui/Button_Sound_S.png"));
		// The sound button is built from a texture list, the plain texture first and the _S
		// variant second, rather than from a single texture.
		soundButton = new Sprite(soundButtonContainer);
		soundButton.posX = 725;
		soundButton.posY = 87;
		this.addChild(soundButton);
		
		// exit
		Texture exitButtonTexture = atlas.getTexture("ui/Button_Out_2.png");
		exitButton = new Sprite(exitButtonTexture);
		exitButton.posX = 725;
		exitButton.posY = 148;
		this.addChild(exitButton);
		
		//soultime tips
		Texture soulTimeTipsTexture = atlas.getTexture("ui/Soul_Time_Tips.png");
		soulTimeTips = new Sprite(soulTimeTipsTexture);
		soulTimeTips.posX = 239.5f;
		soulTimeTips.posY = 44f;
		this.addChild(soulTimeTips);
		
		// soul time text
		soulTimeText = new Label();
		soulTimeText.posX = 11.45f;
		soulTimeText.posY = 12.2f;
		soulTimeText.color = 0xffb9f262;
		soulTimeText.fontSize = 18;
		soulTimeText.bold = true;
		soulTimeText.align = Label.ALIGN_CENTER;
		// The label goes into soulTimeTips rather than this scene, so it belongs to the tips
		// sprite's subtree instead of this scene's direct children.
		soulTimeTips.addChild(soulTimeText);

	}
	

}
