/*
 * Builds a fixed mixing panel out of sprites in its constructor and exposes the parts callers need
 * as public fields. A background container receives a black plane and three pairs of mirrored
 * frame pieces. Then the board, two light-and-card pairs, an item board, delete icons, two empty
 * slots, animated arrows, a plane over the slots, a bar carrying the coin display and mix button,
 * a hint label and a close button are added to the panel in that order. The constructor sets no
 * text, slot content or input handling.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class MixHomePanel extends Sprite {

	/**
	 * homeFrame and boxSlotA are never assigned by the constructor, so they stay null unless set
	 * from outside.
	 */
	public Sprite homeFrame = null;

	public Sprite root = null;

	public ActorCard glowA = null;

	public ActorCard glowB = null;

	public Sprite boxSlotA = null;

	public Sprite mixButton = null;

	public Sprite closeButton = null;

	public Sprite itemBoard = null;

	public Sprite mixBar = null;

	public Sprite coinIcon = null;

	public TextLabel coinText = null;

	public Sprite slotRight = null;

	public Sprite slotLeft = null;

	public Sprite arrowLeft = null;

	public Sprite arrowRight = null;

	public Sprite selectLeft = null;

	public Sprite selectRight = null;

	public Sprite deleteA = null;

	public Sprite deleteB = null;

	public Sprite deleteC = null;

	public Sprite planeOverlay = null;

	public Sprite lightImageA = null;

	public Sprite lightImageB = null;

	public TextLabel hintText = null;

	public ImageCache assets = null;

	public MixHomePanel(ImageCache a) {
		assets = a;
		ArrayList<Texture> tImages = new ArrayList<Texture>();
		root = new Sprite();
		root.posX = 0.0f;
		root.posY = 0.0f;
		this.addChild(root);

		Texture plane_1 = assets.getTexture("ui/Color_Plane.png");
		Sprite plane_1s = new Sprite(plane_1);
		DisplayUtil.scaleActorTo(32, 32, 500, 317, plane_1s);
		plane_1s.posX = 146;
		plane_1s.posY = 110.5f;
		// Every Color_Plane sprite in these screens gets DisplayUtil.colorBlack as triangleIndices
		// together with pressed = true.
		plane_1s.triangleIndices = DisplayUtil.colorBlack;
		plane_1s.pressed = true;
		root.addChild(plane_1s);

		Texture box1_1 = assets.getTexture("ui/Home_Box_1.png");
		Sprite box1s = new Sprite(box1_1);
		box1s.posX = 27.05f;
		box1s.posY = 51.45f;
		root.addChild(box1s);
		// The same texture is reused for a second sprite flipped with setScaleX(-1). Each flipped
		// x is 800.9 minus its partner's x (27.05 with 773.85, 153.05 with 647.85), so the pieces
		// mirror each other across the panel.
		box1s = new Sprite(box1_1);
		box1s.posX = 773.85f;
		box1s.posY = 51.45f;
		box1s.setScaleX(-1);
		root.addChild(box1s);

		Texture box2_1 = assets.getTexture("ui/Home_Box_2.png");
		Sprite box2s = new Sprite(box2_1);
		box2s.posX = 153.05f;
		box2s.posY = 47.95f;
		root.addChild(box2s);
		box2s = new Sprite(box2_1);
		box2s.posX = 647.85f;
		box2s.posY = 47.95f;
		box2s.setScaleX(-1);
		root.addChild(box2s);

		Texture box3_1 = assets.getTexture("ui/Home_Box_3.png");
		Sprite box3s = new Sprite(box3_1);
		box3s.posX = 153.05f;
		box3s.posY = 425.85f;
		root.addChild(box3s);
		box3s = new Sprite(box3_1);
		box3s.posX = 647.85f;
		box3s.posY = 425.85f;
		box3s.setScaleX(-1);
		root.addChild(box3s);

		// Reassigning root leaves the first container and its background in place as a child of
		// the panel. After construction the field refers to the Mix_Box_Board sprite, not to that
		// container.
		root = new Sprite(assets.getTexture("ui/Mix_Box_Board.png"));
		root.posX = 146.75f;
		root.posY = 111.7f;
		this.addChild(root);

		lightImageA = new Sprite(assets.getTexture("ui/Mix_Light_A.png"));
		lightImageA.posX = 168.7f;
		lightImageA.posY = 129.0f;
		this.addChild(lightImageA);

		// glowA shares lightImageA's point and glowB shares lightImageB's point, 351 further right
		// (168.7 to 519.7). Move each light together with its card.
		glowA = new ActorCard(assets);
		glowA.posX = 168.7f;
		glowA.posY = 129.0f;
		this.addChild(glowA);

		lightImageB = new Sprite(assets.getTexture("ui/Mix_Light_B.png"));
		lightImageB.posX = 168.7f + 351f;
		lightImageB.posY = 129.0f;
		this.addChild(lightImageB);

		glowB = new ActorCard(assets);
		glowB.posX = 168.7f + 351f;
		glowB.posY = 129.0f;
		this.addChild(glowB);

		itemBoard = new Sprite(assets.getTexture("ui/Item_Board.png"));
		itemBoard.posX = 368.7f + 3f;
		itemBoard.posY = 170.0f - 1.0f;
		this.addChild(itemBoard);

		// deleteB is 351 right of deleteA (264.3 to 615.3), the same step as the two cards.
		// deleteC sits near itemBoard instead.
		deleteA = new Sprite(assets.getTexture("ui/Icon_Delete.png"));
		deleteA.posX = 264.3f;
		deleteA.posY = 124.05f;
		this.addChild(deleteA);

		deleteB = new Sprite(assets.getTexture("ui/Icon_Delete.png"));
		deleteB.posX = 615.3f;
		deleteB.posY = 124.05f;
		this.addChild(deleteB);

		deleteC = new Sprite(assets.getTexture("ui/Icon_Delete.png"));
		deleteC.posX = 414.3f;
		deleteC.posY = 162.80f;
		this.addChild(deleteC);

		// Both slots are placed at (169.7, 291), so they overlap until content is added or one of
		// them is moved.
		slotRight = new Sprite();
		slotRight.posX = 169.7f;
		slotRight.posY = 291;
		this.addChild(slotRight);

		slotLeft = new Sprite();
		slotLeft.posX = 169.7f;
		slotLeft.posY = 291.0f;
		this.addChild(slotLeft);

		// Both arrows are built from the same four Arrow_1 frames with frameDelay 4. The right one
		// differs only in x and in being mirrored with setScaleX(-1).
		tImages.clear();
		tImages.add(assets.getTexture("ui/Arrow_1_1.png"));
		tImages.add(assets.getTexture("ui/Arrow_1_2.png"));
		tImages.add(assets.getTexture("ui/Arrow_1_3.png"));
		tImages.add(assets.getTexture("ui/Arrow_1_4.png"));
		arrowLeft = new Sprite(tImages);
		arrowLeft.posX = 115.7f;
		arrowLeft.posY = 305.25f;
		arrowLeft.frameDelay = 4;
		this.addChild(arrowLeft);

		tImages.clear();
		tImages.add(assets.getTexture("ui/Arrow_1_1.png"));
		tImages.add(assets.getTexture("ui/Arrow_1_2.png"));
		tImages.add(assets.getTexture("ui/Arrow_1_3.png"));
		tImages.add(assets.getTexture("ui/Arrow_1_4.png"));
		arrowRight = new Sprite(tImages);
		arrowRight.posX = 683.65f;
		arrowRight.posY = 305.25f;
		arrowRight.setScaleX(-1);
		arrowRight.frameDelay = 4;
		this.addChild(arrowRight);

		// The hero row adds its highlight itself; the item row keeps its highlight as the first
		// child of its slot.
		selectRight = new Sprite(assets.getTexture("ui/Mid_Card_Select.png"));
		selectLeft = new Sprite(assets.getTexture("ui/Mid_Card_Select.png"));
		slotLeft.addChild(selectRight);

		planeOverlay = new Sprite(assets.getTexture("ui/Color_Plane.png"));
		// Placed from the slot point minus a margin, giving (162.45, 283.55). It is sized with
		// fixed scale factors 14.83 by 4.73 rather than with DisplayUtil.scaleActorTo.
		planeOverlay.posX = 169.7f - 7.25f;
		planeOverlay.posY = 291.0f - 7.45f;
		planeOverlay.setScaleX(14.83f);
		planeOverlay.setScaleY(4.73f);
		planeOverlay.triangleIndices = DisplayUtil.colorBlack;
		planeOverlay.pressed = true;
		planeOverlay.opacity = 60;
		this.addChild(planeOverlay);

		mixBar = new Sprite(assets.getTexture("ui/Mix_Bar.png"));
		// The bar also hangs off the slot point, at (158.45, 280.95). coinIcon, coinText and
		// mixButton are its children rather than the panel's.
		mixBar.posX = 169.7f - 11.25f;
		mixBar.posY = 291.0f - 10.05f;
		this.addChild(mixBar);

		coinIcon = new Sprite(assets.getTexture("ui/Icon_Coin.png"));
		coinIcon.posX = 180;
		coinIcon.posY = 19;
		mixBar.addChild(coinIcon);

		coinText = new TextLabel();
		coinText.posX = 219;
		coinText.posY = 26;
		coinText.color = 0xFFffffff;
		coinText.fontSize = 20;
		coinText.fontName = "arial";
		mixBar.addChild(coinText);

		hintText = new TextLabel();
		// Centred on x 400 with word wrap on. Like coinText, it gets no text here.
		hintText.posX = 400;
		hintText.posY = 348;
		hintText.wordWrap = true;
		hintText.align = TextLabel.ALIGN_CENTER;
		hintText.color = 0xFFffffff;
		hintText.fontSize = 20;
		hintText.fontName = "arial";
		this.addChild(hintText);

		mixButton = new Sprite(assets.getTexture("ui/Button_MixActor.png"));
		mixButton.posX = 368;
		mixButton.posY = 5;
		mixBar.addChild(mixButton);

		closeButton = new Sprite(assets.getTexture("ui/Button_Close_1.png"));
		// Same texture and spot (659.8, 75.35) as the close buttons in QuestScreen and
		// QuestDetailScreen.
		closeButton.posX = 659.8f;
		closeButton.posY = 75.35f;
		this.addChild(closeButton);

	}

}
