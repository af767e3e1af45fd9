/*
 * Builds the fixed display tree for a card detail screen and exposes each piece as a public field
 * so other code can fill in text, frames and buttons. The constructor loads every texture through
 * the given ImageCache and places sprites at hard-coded coordinates under four groups: rootPanel
 * for the framed background, statsPanel for stat icons, labels and the experience bar, timePanel
 * for the time bar and its buttons, and cardSelectPanel for the card strip. The close, back and
 * arrow buttons, the card preview and the count label go directly on the view.
 */
package com.telrotro.pata.ui;

import android.graphics.Rect;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class CardDetailView extends Sprite
{
	public Sprite 			rootPanel 				= null;
	public Sprite 			defaultBox 				= null;
	public Sprite 			statsPanel 				= null;
	public Sprite 			timePanel 				= null;	
	public Sprite 			closeButton 			= null;
	public Sprite 			backButton 				= null;
	public Sprite 			statsDeleteButton 		= null;
	public Sprite 			timeDeleteButton 		= null;
	public Sprite 			eggButton 				= null;
		
	/**
	 * Built with the same texture loader and added directly to the view, not inside a panel.
	 */
	public ActorCard 		cardPreview 			= null;
	public Sprite 			cardSelectPanel			= null;
	public Sprite 			timeDivider 			= null;
	
	public TextLabel 		statusLabel 			= null;
	public TextLabel 		statusLabel2 			= null;
	public TextLabel 		lowerLeftLabel 			= null;
	public TextLabel 		upperLeftLabel 			= null;
	public TextLabel 		upperRightLabel 		= null;
	public TextLabel 		lowerRightLabel	 		= null;
	public TextLabel 		cardCountLabel 			= null;
	
	public Sprite 			arrowLeft 				= null;
	public Sprite 			arrowRight 				= null;
	public Sprite 			cardImage 				= null;	
	
	public Sprite 			heartIcon 				= null;
	public Sprite 			attackIcon 				= null;
	public Sprite 			defenseIcon 			= null;
	public Sprite 			attackSpeedIcon 		= null;
	public Sprite 			expIcon 				= null;
	public Sprite 			timeIcon 				= null;
	
	public Sprite 			attackElementIcon 		= null;
	public Sprite 			defenseElementIcon 		= null;
	
	// exp bar
	public Sprite 			expBarFill 				= null;
	public Sprite 			expBarBoard 			= null;
	
	// time bar
	public Sprite 			timeBarFill 			= null;
	public Sprite 			timeBarBoard 			= null;
	
	public TextLabel 		expValueLabel 			= null;
	public TextLabel 		timeValueLabel 			= null;
	public TextLabel 		timeLabel 				= null;	
	/**
	 * Kept from the constructor argument; every texture below is fetched from it.
	 */
	public ImageCache 		textureLoader 			= null;
	
	public CardDetailView(ImageCache txLoader)
	{
		textureLoader = txLoader;
		
		// Scratch list reused for each multi-frame sprite; it is cleared before every new set of
		// textures.
		ArrayList<Texture> fixedArray = new ArrayList<Texture>();
		
		rootPanel = new Sprite();
		rootPanel.posX = 0;
		rootPanel.posY = 0;
		addChild(rootPanel);
		
		// root panel background
		Texture texture = textureLoader.getTexture("ui/Color_Plane.png");		
		Sprite _sprite = new Sprite(texture);
		// The Color_Plane texture is sized with scaleActorTo(32, 32, 500, 317) to back the frame;
		// the bar fills reuse the same texture with their own sizes.
		DisplayUtil.scaleActorTo(32, 32, 500, 317, _sprite);
		_sprite.posX = 146;
		_sprite.posY = 110.5f;
		// Takes the DisplayUtil.colorBlack array in triangleIndices and sets pressed, the same two
		// steps the bar fills take with their own values.
		_sprite.triangleIndices = DisplayUtil.colorBlack;
		_sprite.pressed = true;
		rootPanel.addChild(_sprite);
		
		texture = textureLoader.getTexture("ui/Actor_Box_1.png");
		
		// left border
		_sprite = new Sprite(texture); 
		_sprite.posX = 26.05f;
		_sprite.posY = 51.45f;
		rootPanel.addChild(_sprite);
		
		// right border (mirrored)
		_sprite = new Sprite(texture); 
		_sprite.posX = 772.85f;
		_sprite.posY = 51.45f;
		// setScaleX(-1) mirrors the shared texture; each pair keeps one posY, so one image serves
		// both sides of an edge.
		_sprite.setScaleX(-1);
		rootPanel.addChild(_sprite);
		
		texture = textureLoader.getTexture("ui/Actor_Box_2.png");

		// top-left border
		_sprite = new Sprite(texture); 
		_sprite.posX = 153.05f;
		_sprite.posY = 47.95f;
		rootPanel.addChild(_sprite);
		
		// top-right border (mirrored)
		_sprite = new Sprite(texture); 
		_sprite.posX = 647.85f;
		_sprite.posY = 47.95f;
		_sprite.setScaleX(-1);
		rootPanel.addChild(_sprite);
		
		texture = textureLoader.getTexture("ui/Actor_Box_3.png");

		// bottom-left border
		_sprite = new Sprite(texture); 
		_sprite.posX = 153.05f;
		_sprite.posY = 425.85f;
		rootPanel.addChild(_sprite);
		
		// bottom-right border (mirrored)
		_sprite = new Sprite(texture); 
		_sprite.posX = 647.85f;
		_sprite.posY = 425.85f;
		_sprite.setScaleX(-1);
		rootPanel.addChild(_sprite);			
		
		// default box
		texture = textureLoader.getTexture("ui/Actor_Box_Def_2.png");
		
		// Sits on the view, not rootPanel, at nearly the background's origin: (146.7, 111.5)
		// against (146, 110.5).
		defaultBox = new Sprite(texture);
		defaultBox.posX = 146.7f;
		defaultBox.posY = 111.5f;		
		addChild(defaultBox);
		
		// stats panel
		statsPanel = new Sprite();
		statsPanel.posX = 306.5f;
		statsPanel.posY = 133.5f;
		addChild(statsPanel);
		
		// time panel
		timePanel = new Sprite();
		timePanel.posX = 352.2f;
		// Written as 24 + 112, giving a posY of 136.
		timePanel.posY = 24 + 112;
		addChild(timePanel);
				
		// actor card
		cardPreview = new ActorCard(textureLoader);
		cardPreview.posX = 169.65f;
		cardPreview.posY = 129.05f;
		addChild(cardPreview);
		
		/*** build stats panel ***/
		
		// delete button		
		texture = textureLoader.getTexture("ui/Button_Delete2.png");
		// Added to statsPanel, like the labels, icons and exp bar that follow.
		statsDeleteButton = new Sprite(texture);
		statsDeleteButton.posX = 226.8f;
		statsDeleteButton.posY = 54.7f;
		statsPanel.addChild(statsDeleteButton);
				
		// status info		
				
		lowerLeftLabel = new TextLabel();
		lowerLeftLabel.posX = 43.25f;
		lowerLeftLabel.posY = 5.25f;
		lowerLeftLabel.color = 0xffffffff;
		lowerLeftLabel.fontSize = 18;
		lowerLeftLabel.fontName = "arial";
		statsPanel.addChild(lowerLeftLabel);		
		
		upperLeftLabel = new TextLabel();
		upperLeftLabel.posX = 43.25f;
		upperLeftLabel.posY = 51.5f;
		upperLeftLabel.color = 0xffffffff;
		upperLeftLabel.fontSize = 18;
		upperLeftLabel.fontName = "arial";
		statsPanel.addChild(upperLeftLabel);
		
		upperRightLabel = new TextLabel();
		upperRightLabel.posX = 147.25f;
		upperRightLabel.posY = 51.5f;
		upperRightLabel.color = 0xffffffff;
		upperRightLabel.fontSize = 18;
		upperRightLabel.fontName = "arial";
		statsPanel.addChild(upperRightLabel);		
		
		lowerRightLabel = new TextLabel();
		lowerRightLabel.posX = 147.25f;
		lowerRightLabel.posY = 5.25f;
		lowerRightLabel.color = 0xffffffff;
		lowerRightLabel.fontSize = 18;
		lowerRightLabel.fontName = "arial";
		statsPanel.addChild(lowerRightLabel);				
						
		// heart icon 		
		texture = textureLoader.getTexture("ui/Icon_Item_Sq.png");
		// Each stat icon is an Icon_Item_Sq frame holding its symbol as a child inset by (2.25,
		// 2.25); heartIcon gets no position, so it keeps Sprite's default.
		heartIcon = new Sprite(texture);
		texture = textureLoader.getTexture("ui/Icon_Heart.png");
		_sprite = new Sprite(texture);
		_sprite.posX = 2.25f;
		_sprite.posY = 2.25f;
		heartIcon.addChild(_sprite);
		statsPanel.addChild(heartIcon);
		
		// attack time icon
		texture = textureLoader.getTexture("ui/Icon_Item_Sq.png");		
		attackSpeedIcon = new Sprite(texture);
		// 55.2 + 48.25 = 103.45, the second grid column, shared with defenseIcon.
		attackSpeedIcon.posX = 55.2f + 48.25f;
		attackSpeedIcon.posY = 0;
		texture = textureLoader.getTexture("ui/Icon_AtkSpd.png");
		_sprite = new Sprite(texture);
		_sprite.posX = 2.25f;
		_sprite.posY = 2.25f;
		attackSpeedIcon.addChild(_sprite);
		statsPanel.addChild(attackSpeedIcon);
				
		// attack icon
		texture = textureLoader.getTexture("ui/Icon_Item_Sq.png");
		attackIcon = new Sprite(texture);
		attackIcon.posX = 0;
		// Grid rows sit at posY 0, 46.5 and 92.
		attackIcon.posY = 46.5f;
		texture = textureLoader.getTexture("ui/Icon_Atk.png");
		_sprite = new Sprite(texture);
		_sprite.posX = 2.25f;
		_sprite.posY = 2.25f;
		attackIcon.addChild(_sprite);
		statsPanel.addChild(attackIcon);
		
		// defense icon
		texture = textureLoader.getTexture("ui/Icon_Item_Sq.png");
		defenseIcon = new Sprite(texture);
		defenseIcon.posX = 55.2f + 48.25f;
		defenseIcon.posY = 46.5f;
		texture = textureLoader.getTexture("ui/Icon_Def.png");
		_sprite = new Sprite(texture);
		_sprite.posX = 2.25f;
		_sprite.posY = 2.25f;		
		defenseIcon.addChild(_sprite);
		statsPanel.addChild(defenseIcon);		
		
		// exp icon
		texture = textureLoader.getTexture("ui/Icon_Item_Sq.png");
		expIcon = new Sprite(texture);		
		expIcon.posX = 0;
		expIcon.posY = 92;
		texture = textureLoader.getTexture("ui/Icon_Exp.png");
		_sprite = new Sprite(texture);
		_sprite.posX = 2.25f;
		_sprite.posY = 2.25f;
		expIcon.addChild(_sprite);
		statsPanel.addChild(expIcon);
		
		// attack element icon				
		texture = textureLoader.getTexture("ui/Icon_Item_Sq.png");
		attackElementIcon = new Sprite(texture);
		// 115.4 + 102 = 217.4; defenseElementIcon lands at 162.9 + 102 = 264.9, 47.5 further
		// along.
		attackElementIcon.posX = 115.4f + 102;
		attackElementIcon.posY = 0;
		fixedArray.clear();
		// Six frames in one sprite; the defense list below repeats the same element order, so keep
		// both lists aligned when adding or reordering elements.
		fixedArray.add(textureLoader.getTexture("ui/Icon_Atk_Fire.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Atk_Water.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Atk_Thunder.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Atk_Snow.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Atk_Poison.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Atk_Sleep.png"));
		_sprite = new Sprite(fixedArray);
		_sprite.posX = 2.25f;
		_sprite.posY = 2.25f;
		attackElementIcon.addChild(_sprite);
		statsPanel.addChild(attackElementIcon);
		
		// defense element icon		
		texture = textureLoader.getTexture("ui/Icon_Item_Sq.png");
		defenseElementIcon = new Sprite(texture);
		defenseElementIcon.posX = 162.9f + 102;
		defenseElementIcon.posY = 0;
		fixedArray.clear();
		fixedArray.add(textureLoader.getTexture("ui/Icon_Def_Fire.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Def_Water.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Def_Thunder.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Def_Snow.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Def_Poison.png"));
		fixedArray.add(textureLoader.getTexture("ui/Icon_Def_Sleep.png"));
		_sprite = new Sprite(fixedArray);
		_sprite.posX = 2.25f;
		_sprite.posY = 2.25f;
		defenseElementIcon.addChild(_sprite);
		statsPanel.addChild(defenseElementIcon);
		
		// exp bar
		texture = textureLoader.getTexture("ui/Bar_Exp_board.png");
		expBarBoard = new Sprite(texture);
		// Works out to (43.7, 94.5), beside expIcon in the row at posY 92.
		expBarBoard.posX = (30.7f + 13);
		expBarBoard.posY = (-17.5f + 112);
		// Same scaleActorTo arguments as timeBarBoard, so the two bars are sized alike.
		DisplayUtil.scaleActorTo(128, 32, 144, 32, expBarBoard);
		statsPanel.addChild(expBarBoard);	
		
		texture = textureLoader.getTexture("ui/Color_Plane.png");
		expBarFill = new Sprite(texture);
		// The fill sits at (46.85, 100.5), 3.15 along and 6 down from the board's origin.
		expBarFill.posX = (33.85f + 13);
		expBarFill.posY = 100.5f;
		DisplayUtil.scaleActorTo(32, 32, 138, 20, expBarFill);
		// Sets the first three triangleIndices entries one by one instead of replacing the array
		// as the background does.
		expBarFill.triangleIndices[0] = 0xff;
		expBarFill.triangleIndices[1] = 0xcc;
		expBarFill.triangleIndices[2] = 0x00;
		expBarFill.pressed = true;
		statsPanel.addChild(expBarFill);
				
		expValueLabel = new TextLabel();
		expValueLabel.align = TextLabel.ALIGN_CENTER;
		// Reads expBarBoard's width and posX, so it must run after the board is placed and scaled;
		// with ALIGN_CENTER this centers the label over the board.
		expValueLabel.posX = expBarBoard.getWidth() / 2 + expBarBoard.posX;
		expValueLabel.posY = -13 + 112;
		expValueLabel.color = 0xffffffff;
		expValueLabel.fontSize = 18;
		expValueLabel.fontName = "arial";
		statsPanel.addChild(expValueLabel);
		
		// time bar
		texture = textureLoader.getTexture("ui/Bar_Time_board.png");
		timeBarBoard = new Sprite(texture);
		timeBarBoard.posX = -1.95f;
		timeBarBoard.posY = -0.4f;
		DisplayUtil.scaleActorTo(128, 32, 144, 32, timeBarBoard);
		timePanel.addChild(timeBarBoard);
		
		texture = textureLoader.getTexture("ui/Color_Plane.png");
		timeBarFill = new Sprite(texture);
		// The time fill sits 2.95 along and 5.1 down from its board, close to the exp bar's 3.15
		// by 6 inset.
		timeBarFill.posX = 1.0f;
		timeBarFill.posY = 4.7f;
		DisplayUtil.scaleActorTo(32, 32, 138, 20, timeBarFill);
		timeBarFill.triangleIndices[0] = 0x78;
		timeBarFill.triangleIndices[1] = 0xd7;
		timeBarFill.triangleIndices[2] = 0xed;
		timeBarFill.pressed = true;
		timePanel.addChild(timeBarFill);
		
		// time delete button
		texture = textureLoader.getTexture("ui/Button_Delete.png");
		timeDeleteButton = new Sprite(texture);		
		timeDeleteButton.posX = 183.95f;
		// -14 + 7 = -7, while eggButton below uses 62 + 7 = 69; both sit near x 182 to 184.
		timeDeleteButton.posY = -14 + 7;
		timePanel.addChild(timeDeleteButton);
		
		// egg button
		texture = textureLoader.getTexture("ui/Button_Egg.png");
		eggButton = new Sprite(texture);
		eggButton.posX = 181.45f;
		eggButton.posY = 62 + 7;
		timePanel.addChild(eggButton);
		
		// time icon
		texture = textureLoader.getTexture("ui/Icon_Item_Sq.png");
		timeIcon = new Sprite(texture);		
		// 2.5 - 49 = -46.5 puts the icon before the bar, whose board starts at x -1.95.
		timeIcon.posX = 2.5f - 49;
		timeIcon.posY = -2.5f;
		texture = textureLoader.getTexture("ui/Icon_Time.png");
		_sprite = new Sprite(texture);
		_sprite.posX = 2.25f;
		_sprite.posY = 2.25f;
		timeIcon.addChild(_sprite);
		timePanel.addChild(timeIcon);
		
		timeValueLabel = new TextLabel();
		timeValueLabel.align = TextLabel.ALIGN_CENTER;
		// Same centering as expValueLabel, so it must follow timeBarBoard's placement and scaling.
		timeValueLabel.posX = timeBarBoard.getWidth() / 2 + timeBarBoard.posX;
		timeValueLabel.posY = -3 + 7;
		timeValueLabel.color = 0xffffffff;
		timeValueLabel.fontSize = 18;
		timeValueLabel.fontName = "arial";
		timePanel.addChild(timeValueLabel);
		
		// time label
		timeLabel = new TextLabel();
		timeLabel.posX = -53.05f + 3;
		timeLabel.posY = 51.65f + 3;
		timeLabel.color = 0xffffffff;
		timeLabel.fontSize = 16;
		timeLabel.fontName = "arial";
		// setWidth 196.5 and setHeight 296.5 size the label's area; it starts at (-50.05, 54.65),
		// past the divider's posY of 44.2.
		timeLabel.setWidth(196.5f);
		timeLabel.setHeight(196.5f + 100);
		timePanel.addChild(timeLabel);
				
		// divider
		texture = textureLoader.getTexture("ui/Line_3.png");
		timeDivider = new Sprite(texture);
		timeDivider.posX = -53.5f;
		timeDivider.posY = 44.2f;
		// setScaleX(25.37) widens the single Line_3 texture into the divider.
		timeDivider.setScaleX(25.37f);
		timePanel.addChild(timeDivider);
		
		/*** build card select panel ***/
		
		// card select panel
		cardSelectPanel = new Sprite();		
		cardSelectPanel.posX = 169.65f;
		// Shares posX 169.65 with cardPreview and posY 290.75 with both arrows, so the strip lines
		// up with them.
		cardSelectPanel.posY = 290.75f;
		addChild(cardSelectPanel);
				
		// buttons				
		texture = textureLoader.getTexture("ui/Button_Close_1.png");
		closeButton = new Sprite(texture);
		// 533 + 126.8 = 659.8; the close and back buttons share posY 75.35.
		closeButton.posX = 533 + 126.8f;
		closeButton.posY = 75.35f;
		addChild(closeButton);
		
		texture = textureLoader.getTexture("ui/Button_Back.png");
		backButton = new Sprite(texture); 
		backButton.posX = 76.75f;
		backButton.posY = 75.35f;
		addChild(backButton);
		
		fixedArray.clear();
		fixedArray.add(textureLoader.getTexture("ui/Arrow_1_1.png"));
		fixedArray.add(textureLoader.getTexture("ui/Arrow_1_2.png"));
		fixedArray.add(textureLoader.getTexture("ui/Arrow_1_3.png"));
		fixedArray.add(textureLoader.getTexture("ui/Arrow_1_4.png"));
		// Four Arrow_1 frames with frameDelay 4; arrowRight repeats the list and mirrors it with
		// setScaleX(-1).
		arrowLeft = new Sprite(fixedArray);
		arrowLeft.posX = 115.7f;
		arrowLeft.posY = 290.75f;
		arrowLeft.frameDelay = 4;
		addChild(arrowLeft);
		
		fixedArray.clear();
		fixedArray.add(textureLoader.getTexture("ui/Arrow_1_1.png"));
		fixedArray.add(textureLoader.getTexture("ui/Arrow_1_2.png"));
		fixedArray.add(textureLoader.getTexture("ui/Arrow_1_3.png"));
		fixedArray.add(textureLoader.getTexture("ui/Arrow_1_4.png"));
		arrowRight = new Sprite(fixedArray);
		arrowRight.posX = 683.65f;
		arrowRight.posY = 290.75f;
		arrowRight.setScaleX(-1);
		arrowRight.frameDelay = 4;
		addChild(arrowRight);
		
		texture = textureLoader.getTexture("ui/Mid_Card_Select.png");
		cardImage = new Sprite(texture);
		// clipRect starts as the image's full bounds, taken from its texture size at construction.
		cardImage.clipRect = new Rect(0, 0, (int) cardImage.getWidth(), (int) cardImage.getHeight());
		cardSelectPanel.addChild(cardImage);
		
		cardCountLabel = new TextLabel();
		// 120 + 546 = 666; the label is added to the view itself, not to cardSelectPanel.
		cardCountLabel.posX = 120 + 546;
		cardCountLabel.posY = 432;
		cardCountLabel.color = 0xffffffff;
		cardCountLabel.fontSize = 14;
		cardCountLabel.fontName = "arial";
		addChild(cardCountLabel);
	}
}
