/*
 * Builds a dialog with a large plane behind a Mid_Board sprite. The flower icon, item board, drag
 * bar pair, two divider lines, title and body labels, OK and cancel buttons, and a close button
 * are all children of that board. Callers set the label text and use the public fields.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

public final class ScrollBoardDialog extends Sprite {

	public Sprite midBoard = null;

	public Sprite topLine = null;

	public Sprite bottomLine = null;

	public Sprite itemBoard = null;

	public Sprite flowerIcon = null;

	public Sprite dragBarDown = null;
	public Sprite dragBar = null;
	public TextLabel titleText = null;
	public TextLabel bodyText = null;
	public Sprite okButton = null;
	public Sprite cancelButton = null;

	public Sprite closeButton = null;
	public Sprite planeOverlay = null;

	/** 贴图缓存 */
	public ImageCache assets = null;

	public ScrollBoardDialog(ImageCache a) {
		assets = a;
		Texture plane = assets.getTexture("ui/Color_Plane.png");
		planeOverlay = new Sprite(plane);
		planeOverlay.opacity = 60;
		planeOverlay.triangleIndices = DisplayUtil.colorBlack;
		planeOverlay.pressed = true;
		DisplayUtil.scaleActorTo(32, 32, 800, 480, planeOverlay);
		// The plane is offset by (-221.5, -85), so it starts at its parent's origin when the
		// dialog itself is placed at (221.5, 85).
		planeOverlay.posX = -221.5f;
		planeOverlay.posY = -85.0f;
		this.addChild(planeOverlay);

		Texture mid_b = assets.getTexture("ui/Mid_Board.png");
		midBoard = new Sprite(mid_b);
		this.addChild(midBoard);

		Texture flower = assets.getTexture("ui/Flower_Sq.png");
		flowerIcon = new Sprite(flower);
		// Many child coordinates are written as 222.0 or 85.0 plus a delta, here giving 115.1.
		// These are literals, not values read from the dialog's position.
		flowerIcon.posX = 222.0f - 106.9f;
		flowerIcon.posY = -19.5f;
		midBoard.addChild(flowerIcon);

		Texture item_b = assets.getTexture("ui/Item_Board.png");
		itemBoard = new Sprite(item_b);
		itemBoard.posX = 222.0f - 71.45f;
		itemBoard.posY = 15.5f;
		midBoard.addChild(itemBoard);

		Texture dragbar_down = assets.getTexture("ui/Drag_Bar_Down.png");
		dragBarDown = new Sprite(dragbar_down);
		dragBarDown.posX = 22.0f;
		dragBarDown.posY = 100.8f;
		midBoard.addChild(dragBarDown);

		Texture drag_bar = assets.getTexture("ui/Drag_Bar.png");
		dragBar = new Sprite(drag_bar);
		dragBar.posX = 41.95f;
		dragBar.posY = 93.35f;
		midBoard.addChild(dragBar);

		Texture line3 = assets.getTexture("ui/Line_3.png");
		topLine = new Sprite(line3);
		// Both lines share the Line_3 texture and are scaled the same way. They sit 89 apart (86.1
		// and 175.1).
		DisplayUtil.scaleActorTo(8, 1, 342, 1, topLine);
		topLine.posX = 7.5f;
		topLine.posY = 86.1f;
		midBoard.addChild(topLine);
		bottomLine = new Sprite(line3);
		DisplayUtil.scaleActorTo(8, 1, 342, 1, bottomLine);
		bottomLine.posX = 7.5f;
		bottomLine.posY = 175.1f;
		midBoard.addChild(bottomLine);

		titleText = new TextLabel();
		titleText.fontName = TextLabel.TYPEFACE_DEFAULT;
		titleText.fontSize = 18;
		titleText.color = 0xFFffffff;
		titleText.posX = 222.0f + 56.65f;
		titleText.posY = 85.0f + 9.05f;
		midBoard.addChild(titleText);
		bodyText = new TextLabel();
		bodyText.fontName = TextLabel.TYPEFACE_DEFAULT;
		bodyText.fontSize = 16;
		bodyText.color = 0xFFffffff;
		bodyText.posX = 16.9f;
		bodyText.posY = 85.0f + 43.65f;
		// The body box is 324 by 64 and starts 42.55 below the top line (128.65 against 86.1).
		bodyText.setWidth(324);
		bodyText.setHeight(64);
		midBoard.addChild(bodyText);
		Texture ok3 = assets.getTexture("ui/Button_Ok_3.png");
		okButton = new Sprite(ok3);
		// OK and cancel share y 189 (85 + 104), which is 13.9 below bottomLine.
		okButton.posX = 55.2f;
		okButton.posY = 85.0f + 104;
		midBoard.addChild(okButton);
		Texture cancel2 = assets.getTexture("ui/Button_Close_2.png");
		cancelButton = new Sprite(cancel2);
		cancelButton.posX = 222.0f - 17.85f;
		cancelButton.posY = 85.0f + 104;
		midBoard.addChild(cancelButton);

		Texture close3 = assets.getTexture("ui/Button_Close_3.png");
		closeButton = new Sprite(close3);
		closeButton.posX = 222.0f + 101.2f;
		// Evaluates to (323.2, -29.5), placing the close button above midBoard's origin, as
		// flowerIcon is at -19.5.
		closeButton.posY = 85.0f - 114.5f;
		midBoard.addChild(closeButton);

	}

}
