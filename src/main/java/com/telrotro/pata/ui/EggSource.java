/*
 * Builds a selection panel as a Sprite tree in its constructor. It has a darkened, framed
 * backdrop, actor and item tabs in plain and selected forms, and a row of six slots with centred
 * labels over the right three. Animated arrows sit at each side, with close and back buttons
 * above. Every texture is read through the ImageCache field, so a null cache makes the first
 * getTexture call throw. The mainBoard field is reassigned partway through, so afterwards it holds
 * the select board and not the container of the backdrop pieces.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class EggSource extends Sprite {
	
	/**
	 * 主面板，之后被替换为选择面板
	 */
	public Sprite mainBoard = null;
	
	/**
	 * Dark plane laid over the left three slots.
	 */
	public Sprite shadePlane = null;
	/**
	 * 角色和物品等按钮
	 */
	public Sprite actorSlot = null, actorSlotSelected = null;
	public Sprite itemSlot = null, itemSlotSelected = null;

	/**
	 * 可选择框
	 */
	public Sprite slot1 = null;
	public Sprite slot2 = null;
	public Sprite slot3 = null;
	public Sprite slot4 = null;
	public Sprite slot5 = null;
	public Sprite slot6 = null;
	/**
	 * 选择界面的文本标签
	 */
	public Label label1 = null;
	public Label label2 = null;
	public Label label3 = null;
	
	/**
	 * 左右切换按钮的动画，方向相反
	 */
	public Sprite leftArrow = null;
	public Sprite rightArrow = null;
	
	/**
	 * 空框
	 */
	public Sprite emptyBox1 = null;
	public Sprite emptyBox2 = null;
	
	/**
	 * 关闭按钮
	 */
	public Sprite closeButton = null;
	
	/**
	 * 返回按钮
	 */
	public Sprite backButton = null;
	
	public ImageCache assetLoader = null;
	
	public EggSource(ImageCache assetLoader) {
		this.assetLoader = assetLoader;
		// A single list is reused for both arrows' frames and is cleared before each fill.
		ArrayList<Texture> anim = new ArrayList<Texture>();
		//主面板
		mainBoard = new Sprite();
		mainBoard.posX = 0;
		mainBoard.posY = 0;
		// This first mainBoard is an empty container for the backdrop and frame pieces. The field
		// is pointed elsewhere later, but this container stays in the child list.
		addChild(mainBoard);
		//背景
		Texture bgtext = this.assetLoader.getTexture("ui/Color_Plane.png");
		// Stretched by scaleActorTo with 32, 32, 500 and 317, placed at 146/110.5, and added
		// before the frame pieces that are its siblings.
		Sprite bg = new Sprite(bgtext);
		DisplayUtil.scaleActorTo(32f, 32f, 500, 317, bg);
		bg.posX = 146;
		bg.posY = 110.5f;
		bg.triangleIndices = DisplayUtil.colorBlack;
		bg.pressed = true;
		mainBoard.addChild(bg);
		// Each frame texture is loaded once and used by two sprites, the second mirrored with
		// setScaleX(-1). The top corners sit at 26.05 and 772.85 and the side pieces at 153.05 and
		// 647.85.
		Texture bd1 = this.assetLoader.getTexture("ui/Battle_Box_1.png");
		Sprite boardTopLeft = new Sprite(bd1);
		boardTopLeft.posX = 26.05f;
		boardTopLeft.posY = 51.45f;
		mainBoard.addChild(boardTopLeft);
		
		Sprite boardTopRight = new Sprite(bd1);
		boardTopRight.posX = 772.85f;
		boardTopRight.posY = 51.45f;
		boardTopRight.setScaleX(-1f);
		mainBoard.addChild(boardTopRight);
		
		Texture bd2 = this.assetLoader.getTexture("ui/Battle_Box_2.png");
		Sprite board2Left = new Sprite(bd2);
		board2Left.posX = 153.05f;
		board2Left.posY = 47.95f;
		mainBoard.addChild(board2Left);
		
		Sprite board2Right = new Sprite(bd2);
		board2Right.posX = 647.85f;
		board2Right.posY = 47.95f;
		board2Right.setScaleX(-1f);
		mainBoard.addChild(board2Right);
		
		Texture bd3 = this.assetLoader.getTexture("ui/Battle_Box_3.png");
		Sprite board3Left = new Sprite(bd3);
		board3Left.posX = 153.05f;
		board3Left.posY = 425.85f;
		mainBoard.addChild(board3Left);
		
		Sprite board3Right = new Sprite(bd3);
		board3Right.posX = 647.85f;
		board3Right.posY = 425.85f;
		board3Right.setScaleX(-1f);
		mainBoard.addChild(board3Right);
		
		
		// The plain tabs sit at y 109.5; the selected versions added later sit at y 94.05 with the
		// same x, 147.7 and 218.5.
		Texture tb1 = this.assetLoader.getTexture("ui/Table_Actor.png");
		actorSlot = new Sprite(tb1);
		actorSlot.posX = 147.7f;
		actorSlot.posY = 109.5f;
		addChild(actorSlot);
		Texture tb2 = this.assetLoader.getTexture("ui/Table_BtItem.png");
		itemSlot = new Sprite(tb2);
		itemSlot.posX = 218.5f;
		itemSlot.posY = 109.5f;
		addChild(itemSlot);
		
		// From here on mainBoard means the select board at 147.5/149.4, and the first container
		// can only be reached through the child list.
		Texture bd = this.assetLoader.getTexture("ui/Battle_Select_Board.png");
		mainBoard = new Sprite(bd);
		mainBoard.posX = 147.5f;
		mainBoard.posY = 149.4f;
		addChild(mainBoard);
		
		Texture tbt1 = this.assetLoader.getTexture("ui/Table_Actor_S.png");
		actorSlotSelected = new Sprite(tbt1);
		actorSlotSelected.posX = 147.7f;
		actorSlotSelected.posY = 94.05f;
		addChild(actorSlotSelected);
		
		Texture tbt2 = this.assetLoader.getTexture("ui/Table_BtItem_S.png");
		itemSlotSelected = new Sprite(tbt2);
		itemSlotSelected.posX = 218.5f;
		itemSlotSelected.posY = 94.05f;
		addChild(itemSlotSelected);
		
		// Six slots on y 353: slot1 to slot3 use Use_Sq_3 and are 81.5 apart, while slot4 to slot6
		// use Use_Sq_2 and are about 80.75 apart.
		Texture slotSource = this.assetLoader.getTexture("ui/Use_Sq_3.png");
		slot1 = new Sprite(slotSource);
		slot1.posX = 158.4f;
		slot1.posY = 353.0f;
		addChild(slot1);
		
		slotSource = this.assetLoader.getTexture("ui/Use_Sq_3.png");
		slot2 = new Sprite(slotSource);
		slot2.posX = 239.9f;
		slot2.posY = 353.0f;
		addChild(slot2);
		
		slotSource = this.assetLoader.getTexture("ui/Use_Sq_3.png");
		slot3 = new Sprite(slotSource);
		slot3.posX = 321.4f;
		slot3.posY = 353.0f;
		addChild(slot3);
		
		slotSource = this.assetLoader.getTexture("ui/Use_Sq_2.png");
		slot4 = new Sprite(slotSource);
		slot4.posX = 405.85f;
		slot4.posY = 353.0f;
		addChild(slot4);
		
		slotSource = this.assetLoader.getTexture("ui/Use_Sq_2.png");
		slot5 = new Sprite(slotSource);
		slot5.posX = 486.6f;
		slot5.posY = 353.0f;
		addChild(slot5);
		
		slotSource = this.assetLoader.getTexture("ui/Use_Sq_2.png");
		slot6 = new Sprite(slotSource);
		slot6.posX = 567.35f;
		slot6.posY = 353.0f;
		addChild(slot6);
		
		// Centre-aligned labels 80 apart at y 396, 43 below the slot row on the slot4 to slot6
		// side; label1 at 465.85 is 60 right of slot4's 405.85.
		label1 = new Label();
		label1.align = Label.ALIGN_CENTER;
		label1.posX = 465.85f;
		label1.posY = 396.0f;
		label1.bold = true;
		label1.color = 0xffffffff;
		label1.fontSize = 16;
		label1.fontName = "arial";
		addChild(label1);
		
		label2 = new Label();
		label2.align = Label.ALIGN_CENTER;
		label2.posX = 545.85f;
		label2.posY = 396.0f;
		label2.bold = true;
		label2.color = 0xffffffff;
		label2.fontSize = 16;
		label2.fontName = "arial";
		addChild(label2);
		
		label3 = new Label();
		label3.align = Label.ALIGN_CENTER;
		label3.posX = 625.85f;
		label3.posY = 396.0f;
		label3.bold = true;
		label3.color = 0xffffffff;
		label3.fontSize = 16;
		label3.fontName = "arial";
		addChild(label3);
		
		// Two textureless holders at one point, 169.7/174.8, inside the select board.
		emptyBox1 = new Sprite();
		emptyBox1.posX = 169.7f;
		emptyBox1.posY = 174.8f;
		addChild(emptyBox1);
		
		emptyBox2 = new Sprite();
		emptyBox2.posX = 169.7f;
		emptyBox2.posY = 174.8f;
		addChild(emptyBox2);
		// The item list keeps this empty first child when it clears its cards.
		emptyBox2.addChild(new Sprite());
		
		// A plane at opacity 80 whose requested size, 250 by 100 from 152.95/342.3, reaches x
		// 402.95. That is past slot3 at 321.4 but short of slot4 at 405.85.
		Texture shadow = this.assetLoader.getTexture("ui/Color_Plane.png");
		shadePlane = new Sprite(shadow);
		shadePlane.posX = 152.95f;
		shadePlane.posY = 342.3f;
		DisplayUtil.scaleActorTo(32f, 32f, 250f, 100f, shadePlane);
		// This writes the first three entries of this sprite's own triangleIndices, whereas the
		// backdrop above has DisplayUtil.colorBlack assigned as a whole.
		shadePlane.triangleIndices[0] = 0;
		shadePlane.triangleIndices[1] = 0;
		shadePlane.triangleIndices[2] = 0;
		shadePlane.pressed = true;
		shadePlane.opacity = 80;
		addChild(shadePlane);
		
		anim.clear();
		// Both arrows get the same four frames with frameDelay 4.
		anim.add(this.assetLoader.getTexture("ui/Arrow_1_1.png"));
		anim.add(this.assetLoader.getTexture("ui/Arrow_1_2.png"));
		anim.add(this.assetLoader.getTexture("ui/Arrow_1_3.png"));
		anim.add(this.assetLoader.getTexture("ui/Arrow_1_4.png"));
		leftArrow = new Sprite(anim);
		leftArrow.posX = 115.5f;
		leftArrow.posY = 175.6f;
		leftArrow.frameDelay = 4;
		addChild(leftArrow);
		
		anim.clear();
		anim.add(this.assetLoader.getTexture("ui/Arrow_1_1.png"));
		anim.add(this.assetLoader.getTexture("ui/Arrow_1_2.png"));
		anim.add(this.assetLoader.getTexture("ui/Arrow_1_3.png"));
		anim.add(this.assetLoader.getTexture("ui/Arrow_1_4.png"));
		rightArrow = new Sprite(anim);
		rightArrow.posX = 684.4f;
		rightArrow.posY = 175.6f;
		// Mirroring turns the shared frames to face the opposite way from the left arrow.
		rightArrow.setScaleX(-1f);
		rightArrow.frameDelay = 4;
		addChild(rightArrow);
		
		//关闭按钮
		Texture closeButton = this.assetLoader.getTexture("ui/Button_Close_1.png");
		// The local Texture named closeButton hides the field, so this. is needed to set the
		// Sprite field; backButton below does the same.
		this.closeButton = new Sprite(closeButton);
		this.closeButton.posX = 659.8f;
		this.closeButton.posY = 75.35f;
		addChild(this.closeButton);
		
		//返回按钮
		Texture backButton = this.assetLoader.getTexture("ui/Button_Back.png");
		this.backButton = new Sprite(backButton);
		this.backButton.posX = 76.75f;
		this.backButton.posY = 75.35f;
		addChild(this.backButton);
		
	}
}
