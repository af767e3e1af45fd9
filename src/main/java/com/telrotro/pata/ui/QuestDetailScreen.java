/*
 * Builds a fixed quest detail view from sprites and labels in its constructor. It uses the same
 * black plane and mirrored Quest_Box frame as QuestScreen, then adds a board, a title strip, an
 * info panel with a sized text box, two item slots, three action buttons, and close and back
 * buttons. Public fields give callers the pieces to fill in or show, and the constructor sets no
 * title or info text.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class QuestDetailScreen extends Sprite {

	public Sprite questBoard = null;

	public Sprite root = null;

	public Sprite closeButton = null;

	public Sprite backButton = null;

	public TextLabel titleText = null;

	public TextLabel infoText = null;

	public TextLabel rewardText = null;

	public Sprite questInfo = null;

	public Sprite titleBackground = null;

	public Sprite itemSlotA = null;

	public Sprite itemSlotB = null;

	public Sprite getButton = null;

	/**
	 * spareSlot is never assigned by the constructor and stays null.
	 */
	public Sprite spareSlot = null;

	public Sprite giveButton = null;

	public Sprite battleButton = null;

	public ImageCache assets = null;

	private Sprite dividerLine = null;

	public QuestDetailScreen(ImageCache a) {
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
		plane_1s.triangleIndices = DisplayUtil.colorBlack;
		plane_1s.pressed = true;
		root.addChild(plane_1s);

		Texture box1_1 = assets.getTexture("ui/Quest_Box_1.png");
		Sprite box1s = new Sprite(box1_1);
		box1s.posX = 26.05f;
		box1s.posY = 51.45f;
		root.addChild(box1s);
		// Each flipped copy sits at 798.9 or 800.9 minus its partner's x (26.05 with 772.85,
		// 153.05 with 647.85).
		box1s = new Sprite(box1_1);
		box1s.posX = 772.85f;
		box1s.posY = 51.45f;
		box1s.setScaleX(-1);
		root.addChild(box1s);

		Texture box2_1 = assets.getTexture("ui/Quest_Box_2.png");
		Sprite box2s = new Sprite(box2_1);
		box2s.posX = 153.05f;
		box2s.posY = 47.95f;
		root.addChild(box2s);
		box2s = new Sprite(box2_1);
		box2s.posX = 647.85f;
		box2s.posY = 47.95f;
		box2s.setScaleX(-1);
		root.addChild(box2s);

		Texture box3_1 = assets.getTexture("ui/Quest_Box_3.png");
		Sprite box3s = new Sprite(box3_1);
		box3s.posX = 153.05f;
		box3s.posY = 425.85f;
		root.addChild(box3s);
		box3s = new Sprite(box3_1);
		box3s.posX = 647.85f;
		box3s.posY = 425.85f;
		box3s.setScaleX(-1);
		root.addChild(box3s);

		questBoard = new Sprite(assets.getTexture("ui/Quest_Board.png"));
		questBoard.posX = 147.45f;
		questBoard.posY = 112.00f;
		this.addChild(questBoard);

		// An empty sprite marking the title area. dividerLine is placed 8.6 right and 0.8 below it
		// by adding to the same literals, not by reading this sprite's position, so moving one
		// does not move the other.
		titleBackground = new Sprite();
		titleBackground.posX = 158.00f;
		titleBackground.posY = 143.00f;
		this.addChild(titleBackground);

		questInfo = new Sprite(assets.getTexture("ui/Quest_Info.png"));
		questInfo.posX = 158.00f + 103.1f;
		questInfo.posY = 159.2f;
		this.addChild(questInfo);

		infoText = new TextLabel();
		infoText.fontSize = 16;
		infoText.color = 0xFF000000;
		// The text box is 324.2 by 120. It starts 35.4 right of questInfo's x (296.5 against
		// 261.1) and 16 below its top.
		infoText.setWidth(324.2f);
		infoText.setHeight(120.00f);
		infoText.posX = 158.00f + 138.5f;
		infoText.posY = 159.2f + 16.0f;
		this.addChild(infoText);

		titleText = new TextLabel();
		titleText.fontSize = 20;
		titleText.color = 0xFFffffff;
		titleText.posX = 400;
		// Centred on x 400, 8.1 below the board's top at 112.
		titleText.posY = 120.1f;
		titleText.align = TextLabel.ALIGN_CENTER;
		this.addChild(titleText);

		Texture line_3 = assets.getTexture("ui/Line_3.png");
		dividerLine = new Sprite(line_3);
		dividerLine.posX = 158.00f + 8.6f;
		dividerLine.posY = 143.00f + 0.8f;
		DisplayUtil.scaleActorTo(8, 2, 466.5f, 2, dividerLine);
		this.addChild(dividerLine);

		Texture questItem = assets.getTexture("ui/Quest_Item.png");
		// Both item slots share one texture and differ only in y, which is 74.45 apart (243.7 and
		// 318.15).
		itemSlotA = new Sprite(questItem);
		itemSlotA.posX = 159.45f;
		itemSlotA.posY = 243.7f;
		this.addChild(itemSlotA);
		itemSlotB = new Sprite(questItem);
		itemSlotB.posX = 159.45f;
		itemSlotB.posY = 318.15f;
		this.addChild(itemSlotB);

		rewardText = new TextLabel();
		rewardText.fontSize = 20;
		rewardText.color = 0xFFffffff;
		rewardText.posX = 177.90f;
		rewardText.posY = 341.05f;
		// A fixed caption set once here, 22.9 below the top of itemSlotB (341.05 against 318.15).
		rewardText.setText("贡品");
		this.addChild(rewardText);

		Texture Button_Quest_Get = assets
				.getTexture("ui/Button_Quest_Get.png");
		getButton = new Sprite(Button_Quest_Get);
		getButton.posX = 522.9f;
		// getButton, battleButton and giveButton all sit at (522.9, 400.5), with giveButton added
		// last, so they overlap unless the caller hides some of them.
		getButton.posY = 115 + 285.5f;
		this.addChild(getButton);

		Texture Button_Quest_Battle = assets
				.getTexture("ui/Button_Quest_Battle.png");
		battleButton = new Sprite(Button_Quest_Battle);
		battleButton.posX = 522.9f;
		battleButton.posY = 115 + 285.5f;
		this.addChild(battleButton);

		Texture Button_Quest_Give = assets
				.getTexture("ui/Button_Quest_Give.png");
		giveButton = new Sprite(Button_Quest_Give);
		giveButton.posX = 522.9f;
		giveButton.posY = 115 + 285.5f;
		this.addChild(giveButton);

		closeButton = new Sprite(assets.getTexture("ui/Button_Close_1.png"));
		closeButton.posX = 659.8f;
		closeButton.posY = 75.35f;
		this.addChild(closeButton);

		backButton = new Sprite(assets.getTexture("ui/Button_Back.png"));
		// Same y as closeButton (75.35), on the left side of the frame.
		backButton.posX = 76.75f;
		backButton.posY = 75.35f;
		this.addChild(backButton);

	}

}
