/*
 * Builds the login scene once, in the constructor, as a tree of sprites and text labels taken from
 * the given ImageCache. Each element that other code may need to move, hide, fill in or hit-test
 * is kept in a public field. The title background, the two boards, the input-select sprite and the
 * feedback button hang from the screen itself, and almost every control and label hangs from one
 * of the two boards. No label text and no input handling are set here, so both come from outside
 * after construction. Each field stays null until the constructor reaches it.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.ImageCache;

public final class LoginScreen extends Sprite{

	public Sprite titleBg = null;
	
	public Sprite blackBoardTop = null;
	public Sprite blackBoardBottom = null;
	
	public Sprite loginButton = null;
	public Sprite registerButton = null;
	public Sprite startButton = null;
	public Sprite settingButton = null;
	public Sprite forgetButton = null;
	public Sprite musicOnButton = null;
	public Sprite musicOffButton = null;
	public Sprite closeButton = null;
	public Sprite logoutButton = null;
	
	public Sprite inputBoxA = null;
	public Sprite inputBoxB = null;
	
	public Sprite inputBoxIconA = null;
	public Sprite inputBoxIconB = null;
	public Sprite registerButtonSmall = null;
	
	public TextLabel hintLabel = null;
	public TextLabel usernameLabel = null;
	public TextLabel passwordLabel = null;
	public TextLabel usernameValueLabel = null;
	public TextLabel passwordValueLabel = null;
	public TextLabel startLabel = null;
	
	public Sprite inputSelect = null;
	
	public Sprite feedbackButton = null;
	
	public ImageCache assets = null;
	
	/**
	 * Every block below reads this.assets, so the cache is stored first; a null cache would throw
	 * a NullPointerException at the first getTexture call.
	 */
	public LoginScreen(ImageCache cache)
	{
		assets = cache;
		{
			Texture texture = this.assets.getTexture("ui/Scene_Title.jpg");
			titleBg = new Sprite(texture);
			// Marked not touchable, unlike feedbackButton at the end, which is set touchable
			// explicitly; it is also the first child the screen gets.
			titleBg.touchable = false;
			addChild(titleBg);
		}
		{
			Texture blackBoardTopTexture = this.assets.getTexture("ui/Black_Board_1.png");
			// blackBoardTop must exist before the start and setting blocks, because they attach
			// their sprites to it rather than to the screen.
			this.blackBoardTop = new Sprite(blackBoardTopTexture);
			this.blackBoardTop.posX = 12f;
			this.blackBoardTop.posY = 307.25f;
			addChild(this.blackBoardTop);
		}
		
		{
			Texture startButtonTexture = this.assets.getTexture("ui/Button_Start_1_up.png");
			this.startButton = new Sprite(startButtonTexture);
			this.startButton.posX = 13f;
			this.startButton.posY = 12.5f;
			// As a child of the board, its 13, 12.5 is set against the board, whose own position
			// is 12, 307.25.
			this.blackBoardTop.addChild(this.startButton);
			
			this.startLabel = new TextLabel();
			// The label hangs from the button itself at y -30, above the button's origin, and its
			// text is left unset.
			this.startLabel.posY = -30;
			this.startLabel.align = TextLabel.ALIGN_CENTER;
			this.startLabel.fontSize = 16;
			this.startLabel.fontName = "arial";
			this.startLabel.color = -11569136;	// ARGB 255 79 120 16
			this.startButton.addChild(this.startLabel);
		}
		{
			Texture settingButtonTexture = this.assets.getTexture("ui/Button_Setting_4.png");
			this.settingButton = new Sprite(settingButtonTexture);
			this.settingButton.posX = 79f;
			this.settingButton.posY = 86f;
			this.blackBoardTop.addChild(this.settingButton);
		}
		{
			Texture blackBoardBottomTexture = this.assets.getTexture("ui/Black_Board_2.png");
			// The same ordering rule holds here: every sprite from here to registerButtonSmall is
			// added to blackBoardBottom, so the board is created first.
			this.blackBoardBottom = new Sprite(blackBoardBottomTexture);
			this.blackBoardBottom.posX = 12.1f;
			this.blackBoardBottom.posY = 225.5f;
			addChild(this.blackBoardBottom);
		}
		{
			Texture inputSelect1Texture = this.assets.getTexture("ui/Input_Select_1.png");
			this.inputBoxA = new Sprite(inputSelect1Texture);
			this.inputBoxA.posX = 21f;
			this.inputBoxA.posY = 18f;
			this.blackBoardBottom.addChild(this.inputBoxA);
		}
		{
			Texture inputSelect2Texture = this.assets.getTexture("ui/Input_Select_2.png");
			this.inputBoxB = new Sprite(inputSelect2Texture);
			this.inputBoxB.posX = 6f;
			this.inputBoxB.posY = 64f;
			this.blackBoardBottom.addChild(this.inputBoxB);
		}
		{
			Texture forgetButtonTexture = this.assets.getTexture("ui/Button_Forget.png");
			this.forgetButton = new Sprite(forgetButtonTexture);
			this.forgetButton.posX = 122f;
			this.forgetButton.posY = 64f;
			this.blackBoardBottom.addChild(this.forgetButton);
		}
		{
			Texture loginButtonTexture = this.assets.getTexture("ui/Button_Login.png");
			this.loginButton = new Sprite(loginButtonTexture);
			this.loginButton.posX = 21f;
			this.loginButton.posY = 111f;
			this.blackBoardBottom.addChild(this.loginButton);
		}
		
		{
			Texture registerButtonTexture = this.assets.getTexture("ui/Button_Register.png");
			this.registerButton = new Sprite(registerButtonTexture);
			this.registerButton.posX = 136.95f;
			this.registerButton.posY = 111f;
			this.blackBoardBottom.addChild(this.registerButton);
		}
		
		{
			Texture logoutButtonTexture = this.assets.getTexture("ui/Button_login_Out.png");
			this.logoutButton = new Sprite(logoutButtonTexture);
			this.logoutButton.posX = 0f;
			this.logoutButton.posY = 78.45f;
			this.blackBoardBottom.addChild(this.logoutButton);
		}
		
		{
			Texture musicButtonOffTexture = this.assets.getTexture("ui/Button_Music_Off.png");
			// The off and on buttons share the position 18.5, 177 and both stay attached, with on
			// added after off. Nothing here hides either one, so code outside the constructor has
			// to keep only one of them showing.
			this.musicOffButton = new Sprite(musicButtonOffTexture);
			this.musicOffButton.posX = 18.5f;
			this.musicOffButton.posY = 177f;
			this.blackBoardBottom.addChild(this.musicOffButton);
		}
		
		{
			Texture musicButtonOnTexture = this.assets.getTexture("ui/Button_Music_On.png");
			this.musicOnButton = new Sprite(musicButtonOnTexture);
			this.musicOnButton.posX = 18.5f;
			this.musicOnButton.posY = 177f;
			this.blackBoardBottom.addChild(this.musicOnButton);
		}
		
		{
			Texture closeButtonTexture = this.assets.getTexture("ui/Button_Close_1.png");
			this.closeButton = new Sprite(closeButtonTexture);
			// A negative y puts the close button above the board's origin, at the far right of the
			// board.
			this.closeButton.posX = 227.95f;
			this.closeButton.posY = -18f;
			this.blackBoardBottom.addChild(this.closeButton);
		}
		
		
		// The field labels and value labels carry no text yet. Each value label is offset from its
		// field label by 7.9 in x (25 to 32.9), and by 10.9 or 13.9 in y (22 to 32.9, 69 to 82.9).
		this.usernameLabel = new TextLabel();
		this.usernameLabel.posX = 25f;
		this.usernameLabel.posY = 22f;
		this.usernameLabel.fontSize = 18;
		this.usernameLabel.fontName = "arial";
		this.usernameLabel.color = -16777216; // Color.BLACK.ARGB
		this.blackBoardBottom.addChild(this.usernameLabel);
		
		this.passwordLabel = new TextLabel();
		this.passwordLabel.posX = 25f;
		this.passwordLabel.posY = 69f;
		this.passwordLabel.fontSize = 18;
		this.passwordLabel.fontName = "arial";
		this.passwordLabel.color = -16777216; // Color.BLACK.ARGB
		this.blackBoardBottom.addChild(this.passwordLabel);
		
		this.hintLabel = new TextLabel();
		this.hintLabel.posX = 98.5f;
		// Sits on the music button row (y 189 against 177), beside the buttons whose state it names.
		// It is white while the labels around it are black, and it sets no font name.
		this.hintLabel.posY = 189f;
		this.hintLabel.fontSize = 18;
		this.hintLabel.color = -1; // Color.WHITE.ARGB
		this.blackBoardBottom.addChild(this.hintLabel);
		
		
		{
			// Input_Select_1.png is requested again here and in the next block. Each request
			// builds its own Sprite, so inputBoxA, inputBoxIconA and inputBoxIconB can be moved or
			// hidden separately.
			Texture inputSelect1TextureB = this.assets.getTexture("ui/Input_Select_1.png");
			this.inputBoxIconA = new Sprite(inputSelect1TextureB);
			this.inputBoxIconA.posX = 26.5f;
			this.inputBoxIconA.posY = 27.5f;
			this.blackBoardBottom.addChild(this.inputBoxIconA);
		}
		{
			Texture inputSelect1TextureC = this.assets.getTexture("ui/Input_Select_1.png");
			this.inputBoxIconB = new Sprite(inputSelect1TextureC);
			this.inputBoxIconB.posX = 26.5f;
			this.inputBoxIconB.posY = 78f;
			this.blackBoardBottom.addChild(this.inputBoxIconB);
		}
		
		this.usernameValueLabel = new TextLabel();
		this.usernameValueLabel.posX = 32.9f;
		this.usernameValueLabel.posY = 32.9f;
		this.usernameValueLabel.fontSize = 18;
		this.usernameValueLabel.fontName = "arial";
		this.usernameValueLabel.color = -16777216; // Color.BLACK.ARGB
		this.blackBoardBottom.addChild(this.usernameValueLabel);
		
		this.passwordValueLabel = new TextLabel();
		this.passwordValueLabel.posX = 32.9f;
		this.passwordValueLabel.posY = 82.9f;
		this.passwordValueLabel.fontSize = 18;
		this.passwordValueLabel.fontName = "arial";
		this.passwordValueLabel.color = -16777216; // Color.BLACK.ARGB
		this.blackBoardBottom.addChild(this.passwordValueLabel);
		
		{
			Texture texture = this.assets.getTexture("ui/Button_Register_2.png");
			this.registerButtonSmall = new Sprite(texture);
			this.registerButtonSmall.posX = 0f;
			this.registerButtonSmall.posY = 143f;
			this.blackBoardBottom.addChild(this.registerButtonSmall);
		}
		
		{
			Texture texture = this.assets.getTexture("ui/Input_Select.png");
			this.inputSelect = new Sprite(texture);
			// Added straight to the screen with no position set, unlike the input boxes on
			// blackBoardBottom, so any position given to it later is against the screen, not a
			// board.
			addChild(this.inputSelect);
		}
		
		{
			Texture texture = this.assets.getTexture("ui/Button_Feed_Back.png");
			this.feedbackButton = new Sprite(texture);
			// At 640, 379 it is placed against the screen rather than a board.
			this.feedbackButton.touchable = true;
			this.feedbackButton.posX = 640f;
			this.feedbackButton.posY = 379f;
			addChild(this.feedbackButton);
		}
	}

}
