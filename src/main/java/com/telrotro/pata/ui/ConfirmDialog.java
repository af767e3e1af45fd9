/*
 * Builds a confirmation box from cached textures: a black full-screen shade, then a board at (256,
 * 152) that carries an OK button, a close button and a message label. Those three are children of
 * the board, so their positions are measured from the board's corner, not the screen. All parts
 * are public fields for callers to fill and read.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

public final class ConfirmDialog extends Sprite
{
	public Sprite board = null;
	public Sprite okButton = null;
	public Sprite closeButton = null;
	public Sprite background = null;
	public TextLabel messageText = null;

	public ImageCache resources = null;

	public ConfirmDialog(ImageCache resources)
	{
		this.resources = resources;

		Texture backTexture = this.resources.getTexture("ui/Color_Plane.png");
		background = new Sprite(backTexture);
		background.opacity = 36;
		background.triangleIndices = DisplayUtil.colorBlack;
		background.pressed = true;
		// Stretches the shade with a 32 by 32 source size and an 800 by 480 target, the same call
		// FriendPanel makes for its shade; here the shade gets opacity 36.
		DisplayUtil.scaleActorTo(32, 32, 800, 480, background);
		addChild(background);

		Texture boardTexture = this.resources.getTexture("ui/Dlg_Board.png");
		board = new Sprite(boardTexture);
		board.posX = 256;
		board.posY = 152;
		addChild(board);

		Texture okTexture = this.resources.getTexture("ui/Button_Ok_3.png");
		okButton = new Sprite(okTexture);
		okButton.posX = 31;
		okButton.posY = 88;
		board.addChild(okButton);

		Texture closeTexture = this.resources.getTexture("ui/Button_Close_2.png");
		closeButton = new Sprite(closeTexture);
		closeButton.posX = 159;
		closeButton.posY = 88;
		board.addChild(closeButton);

		// The 261 by 38 text box starts 13 in and 23 down from the board's corner, above the two
		// buttons at board y 88.
		messageText = new TextLabel();
		messageText.fontSize = 16;
		messageText.color = 0xFFFFFFFF;
		messageText.posX = 13;
		messageText.posY = 23;
		messageText.setWidth(261);
		messageText.setHeight(38);
		board.addChild(messageText);
	}
}
