/*
 * Lays out a friend panel with no behaviour of its own: a shade, a board, three two-frame tabs, a
 * ball icon with a count, refresh and search buttons, two text labels, four card slots and two
 * animated arrows. The ball count label is a child of the ball icon; the other named pieces are
 * added to the panel itself. Callers reach every piece through its public field to fill text,
 * switch tab frames and move the slots. One frames list is cleared and refilled before each
 * multi-frame sprite is built.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class FriendPanel extends Sprite
{
	public Sprite friendTab = null;
	public Sprite strangerTab = null;
	public Sprite letterTab = null;
	public Sprite refreshButton = null;
	public Sprite searchButton = null;
	public Sprite friendBoard = null;
	public TextLabel hintText = null;
	public TextLabel countText = null;
	public Sprite emptySlot1 = null;
	public Sprite emptySlot2 = null;
	public Sprite emptySlot3 = null;
	public Sprite emptySlot4 = null;
	public Sprite ballIcon = null;
	public Sprite leftArrow = null;
	public Sprite rightArrow = null;
	public ImageCache resources = null;
	public Sprite background = null;
	public TextLabel ballCountText = null;


	public FriendPanel(ImageCache resources)
	{
		this.resources = resources;

		ArrayList frames = new ArrayList();

		background = new Sprite(this.resources.getTexture("ui/Color_Plane.png"));
		// The shade sits 247.8 above the panel's origin, so the area it covers depends on where
		// the caller places the panel.
		background.posY = -247.8f;

		DisplayUtil.scaleActorTo(32, 32, 800, 480, background);
		background.triangleIndices = DisplayUtil.colorBlack;
		background.pressed = true;
		// Opacity starts at 0 here, whereas ConfirmDialog gives its shade 36.
		background.opacity = 0;
		addChild(background);

		Texture boardTexture = this.resources.getTexture("ui/Friend_Board.png");
		friendBoard = new Sprite(boardTexture);
		addChild(friendBoard);

		frames.clear();
		Texture friendTexture = this.resources.getTexture("ui/Table_Friend.png");
		// Only the unselected texture of each tab gets a texel Y offset of 14; its _S partner
		// keeps none. The same is done for all three tabs.
		friendTexture.texelOffsetY = 14;
		frames.add(friendTexture);
		frames.add(this.resources.getTexture("ui/Table_Friend_S.png"));
		// Holds frame 1, the same numbering TalkDialog uses when it picks 1 to 3 for its
		// three-frame pieces.
		friendTab = new Sprite(frames);
		// Tabs sit 70.5 apart on x (31.95, 102.45, 172.95), all at y -2.
		friendTab.posX = 31.95f;
		friendTab.posY = -2;
		friendTab.setFrameStatic(1);
		addChild(friendTab);

		frames.clear();
		Texture strangerTexture = this.resources.getTexture("ui/Table_Stranger.png");
		strangerTexture.texelOffsetY = 14;
		frames.add(strangerTexture);
		frames.add(this.resources.getTexture("ui/Table_Stranger_S.png"));
		strangerTab = new Sprite(frames);
		strangerTab.posX = 102.45f;
		strangerTab.posY = -2;
		strangerTab.setFrameStatic(1);
		addChild(strangerTab);

		frames.clear();
		Texture letterTexture = this.resources.getTexture("ui/Table_Letter.png");
		letterTexture.texelOffsetY = 14;
		frames.add(letterTexture);
		frames.add(this.resources.getTexture("ui/Table_Letter_S.png"));
		letterTab = new Sprite(frames);
		letterTab.posX = 172.95f;
		letterTab.posY = -2;
		letterTab.setFrameStatic(1);
		addChild(letterTab);

		Texture ballTexture = this.resources.getTexture("ui/Ball_2.png");
		ballIcon = new Sprite(ballTexture);
		ballIcon.posX = 212.95f;
		ballIcon.posY = -2;
		addChild(ballIcon);

		ballCountText = new TextLabel();
		ballCountText.fontSize = 18;
		// Measured from the ball icon, its parent, so moving the icon carries the count with it.
		ballCountText.posX = 9.75f;
		ballCountText.posY = 5.75f;
		ballCountText.outline = true;
		ballIcon.addChild(ballCountText);
		
		Texture refreshTexture = this.resources.getTexture("ui/Button_Refresh.png");
		refreshButton = new Sprite(refreshTexture);
		// Refresh and search share x 670, with search 74.75 higher than refresh.
		refreshButton.posX = 670;
		refreshButton.posY = 149.35f;
		addChild(refreshButton);

		Texture searchTexture = this.resources.getTexture("ui/Button_Search.png");
		searchButton = new Sprite(searchTexture);
		searchButton.posX = 670;
		searchButton.posY = 74.6f;
		addChild(searchButton);

		countText = new TextLabel();
		// Right alignment with a centre anchor at 747.6 keeps the count to the right of the two
		// buttons at 670.
		countText.align = TextLabel.ALIGN_RIGHT;
		countText.anchor = TextLabel.ALIGN_CENTER;
		countText.fontSize = 14;
		countText.posX = 747.6f;
		countText.posY = 35.35f;
		countText.color = 0xFFFFFFFF;
		addChild(countText);

		hintText = new TextLabel();
		hintText.align = TextLabel.ALIGN_RIGHT;
		hintText.fontSize = 16;
		hintText.posX = 44.6f;
		hintText.posY = 13.35f;
		// The hint is fixed at construction, while countText and ballCountText are left empty for
		// callers to fill.
		hintText.setText("选择一个物品赠送给对方");
		hintText.color = 0xFFFFFFFF;
		addChild(hintText);

		// All four slots start at the same point and overlap until moved. Each holds an empty
		// first child, which the lists keep when they clear their cards.
		emptySlot1 = new Sprite();
		emptySlot1.posX = 41.95f;
		emptySlot1.posY = 76.4f;
		addChild(emptySlot1);
		emptySlot1.addChild(new Sprite());

		emptySlot2 = new Sprite();
		emptySlot2.posX = 41.95f;
		emptySlot2.posY = 76.4f;
		addChild(emptySlot2);
		emptySlot2.addChild(new Sprite());

		emptySlot3 = new Sprite();
		emptySlot3.posX = 41.95f;
		emptySlot3.posY = 76.4f;
		addChild(emptySlot3);
		emptySlot3.addChild(new Sprite());

		emptySlot4 = new Sprite();
		emptySlot4.posX = 41.95f;
		emptySlot4.posY = 76.4f;
		addChild(emptySlot4);
		emptySlot4.addChild(new Sprite());

		frames.clear();
		// Both arrows use the same four frames, stepping with a frameDelay of 4.
		frames.add(this.resources.getTexture("ui/Arrow_1_1.png"));
		frames.add(this.resources.getTexture("ui/Arrow_1_2.png"));
		frames.add(this.resources.getTexture("ui/Arrow_1_3.png"));
		frames.add(this.resources.getTexture("ui/Arrow_1_4.png"));
		leftArrow = new Sprite(frames);
		leftArrow.posX = 0;
		leftArrow.posY = 75;
		leftArrow.frameDelay = 4;
		addChild(leftArrow);

		frames.clear();
		frames.add(this.resources.getTexture("ui/Arrow_1_1.png"));
		frames.add(this.resources.getTexture("ui/Arrow_1_2.png"));
		frames.add(this.resources.getTexture("ui/Arrow_1_3.png"));
		frames.add(this.resources.getTexture("ui/Arrow_1_4.png"));
		rightArrow = new Sprite(frames);
		// Placed at x 800 and mirrored with scale -1, so the frames drawn for the left arrow
		// appear flipped at the far side.
		rightArrow.posX = 800;
		rightArrow.posY = 75;
		rightArrow.setScaleX(-1);
		rightArrow.frameDelay = 4;
		addChild(rightArrow);
	}
}
