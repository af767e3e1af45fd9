/*
 * Builds the quest list screen in its constructor. A background container gets the black plane and
 * mirrored Quest_Box pieces, and then the quest board, an empty questSlot and the close button are
 * added. It shares the board position (147.45, 112) and the close button spot with
 * QuestDetailScreen.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class QuestScreen extends Sprite {

	public Sprite root = null;

	public Sprite questBoard = null;

	public Sprite closeButton = null;

	public Sprite questSlot = null;

	/**
	 * titleSlot and questLayer are never assigned by the constructor, so they stay null until set
	 * from outside.
	 */
	public Sprite titleSlot = null;

	public Sprite questLayer = null;

	public ImageCache assets = null;

	public QuestScreen(ImageCache a) {
		assets = a;
		ArrayList<Texture> tImages = new ArrayList<Texture>();
		root = new Sprite();
		root.posX = 0.0f;
		root.posY = 0.0f;
		this.addChild(root);

		Texture plane_1 = assets.getTexture("ui/Color_Plane.png");
		Sprite plane_1s = new Sprite(plane_1);
		DisplayUtil.scaleActorTo(32, 32, 500, 317, plane_1s);
		// The plane sits 1.45 left of and 1.5 above questBoard (147.45, 112), the same placement
		// used in the other quest and mix screens.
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

		// An empty container 11.55 right of and 7 below the board's corner. It holds nothing when
		// construction ends.
		questSlot = new Sprite();
		questSlot.posX = 159.00f;
		questSlot.posY = 119.00f;
		this.addChild(questSlot);

		closeButton = new Sprite(assets.getTexture("ui/Button_Close_1.png"));
		closeButton.posX = 659.8f;
		closeButton.posY = 75.35f;
		this.addChild(closeButton);

	}

}
