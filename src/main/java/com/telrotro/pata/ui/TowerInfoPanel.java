/*
 * Lays out a tower information panel: a board with a close button, a name, level icons and a level
 * value, a subtitle, two dividers around a territory heading, and icon squares with column
 * headings and right-aligned values. Only the fixed headings get text here; the value labels are
 * left empty, no level frame is chosen, and infoGroup holds nothing. Callers fill these through
 * the public fields. Each icon square holds a smaller picture inset by 2 on both axes.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class TowerInfoPanel extends Sprite
{
	public Sprite board = null;
	public Sprite closeButton = null;
	public Sprite levelIcons = null;
	public Sprite itemIcon = null;
	public Sprite buildIcon = null;
	public Sprite mapIcon = null;
	public Sprite friendIcon = null;
	public Sprite reserveIcon = null;
	public Sprite spareIcon = null;
	public TextLabel titleText = null;
	public TextLabel nameText = null;
	public TextLabel subtitleText = null;
	public TextLabel territoryLabel = null;
	public TextLabel levelValue = null;
	public TextLabel barracksLabel = null;
	public TextLabel towerSlotLabel = null;
	public TextLabel occupiedLandLabel = null;
	public TextLabel friendCountLabel = null;
	public TextLabel barracksValue = null;
	public TextLabel towerSlotValue = null;
	public TextLabel occupiedLandValue = null;
	public TextLabel friendCountValue = null;
	public Sprite infoGroup = null;
	public Sprite topDivider = null;
	public Sprite bottomDivider = null;
	public ImageCache resources = null;


	public TowerInfoPanel(ImageCache resources)
	{
		this.resources = resources;

		ArrayList frames = new ArrayList();

		Texture boardTexture = this.resources.getTexture("ui/Tower_Board.png");
		board = new Sprite(boardTexture);
		// The board sits 23.5 down, so the close button at y -8.65 starts 32.15 above the board's
		// top.
		board.posY = 23.5f;
		addChild(board);

		Texture closeTexture = this.resources.getTexture("ui/Button_Close_1.png");
		closeButton = new Sprite(closeTexture);
		closeButton.posX = 296.35f;
		closeButton.posY = -8.65f;
		addChild(closeButton);

		Texture lineTexture = this.resources.getTexture("ui/Line_3.png");
		topDivider = new Sprite(lineTexture);
		// scaleActorTo gets a source of 8 by 1 and a target of 342 by 1, leaving the height at 1;
		// both dividers get the same call.
		DisplayUtil.scaleActorTo(8, 1, 342, 1, topDivider);
		topDivider.posX = 18.3f;
		// The lines at y 194.15 and 216.85 bracket territoryLabel at 195.85.
		topDivider.posY = 194.15f;
		addChild(topDivider);

		Texture bottomLineTexture = this.resources.getTexture("ui/Line_3.png");
		bottomDivider = new Sprite(bottomLineTexture);
		DisplayUtil.scaleActorTo(8, 1, 342, 1, bottomDivider);
		bottomDivider.posX = 18.3f;
		bottomDivider.posY = 216.85f;
		addChild(bottomDivider);

		// An empty group at (22.7, 85.5); anything put into it is positioned relative to that
		// point.
		infoGroup = new Sprite();
		infoGroup.posX = 22.7f;
		infoGroup.posY = 85.5f;
		addChild(infoGroup);

		frames.clear();
		frames.add(this.resources.getTexture("ui/LV1.png"));
		frames.add(this.resources.getTexture("ui/LV2.png"));
		frames.add(this.resources.getTexture("ui/LV3.png"));
		frames.add(this.resources.getTexture("ui/LV4.png"));
		frames.add(this.resources.getTexture("ui/LV5.png"));
		// Five frames, LV1 to LV5, with no frame fixed in this constructor.
		levelIcons = new Sprite(frames);
		levelIcons.posX = 289;
		levelIcons.posY = 88;
		addChild(levelIcons);

		levelValue = new TextLabel();
		// levelValue and subtitleText share x 218.2 and sit 30.35 apart vertically.
		levelValue.posX = 218.2f;
		levelValue.posY = 92.65f;
		levelValue.color = 0xFFFFFFFF;
		levelValue.fontSize = 16;
		addChild(levelValue);

		subtitleText = new TextLabel();
		subtitleText.posX = 218.2f;
		subtitleText.posY = 123;
		subtitleText.align = TextLabel.ALIGN_RIGHT;
		subtitleText.color = 0xFFFFFFFF;
		subtitleText.fontSize = 16;
		addChild(subtitleText);

		territoryLabel = new TextLabel();
		territoryLabel.posX = 19;
		territoryLabel.posY = 195.85f;
		territoryLabel.color = 0xFFFFFFFF;
		territoryLabel.fontSize = 16;
		territoryLabel.setText("领地信息");
		addChild(territoryLabel);

		nameText = new TextLabel();
		nameText.posX = 188.75f;
		nameText.posY = 51.85f;
		// The centre anchor at 188.75 is close to 189.3, the middle of the dividers' span from
		// 18.3 to 360.3.
		nameText.anchor = TextLabel.ALIGN_CENTER;
		nameText.color = 0xFFFFFFFF;
		nameText.fontSize = 18;
		addChild(nameText);

		barracksLabel = new TextLabel();
		// Headings form three columns at x 61.1, 175.1 and 289.1, 114 apart; each value sits 5.75
		// right of its heading and 15.85 lower.
		barracksLabel.posX = 61.1f;
		barracksLabel.posY = 226.35f;
		barracksLabel.color = 0xFFFFFFFF;
		barracksLabel.fontSize = 16;
		barracksLabel.setText("兵营空间");
		addChild(barracksLabel);

		barracksValue = new TextLabel();
		barracksValue.posX = 66.85f;
		barracksValue.posY = 242.2f;
		barracksValue.color = 0xFFFFFFFF;
		barracksValue.fontSize = 16;
		// Values are right-aligned, like the other three value labels.
		barracksValue.align = TextLabel.ALIGN_RIGHT;
		addChild(barracksValue);

		towerSlotLabel = new TextLabel();
		towerSlotLabel.posX = 175.1f;
		towerSlotLabel.posY = 226.35f;
		towerSlotLabel.color = 0xFFFFFFFF;
		towerSlotLabel.fontSize = 16;
		towerSlotLabel.setText("塔楼空位");
		addChild(towerSlotLabel);

		towerSlotValue = new TextLabel();
		towerSlotValue.posX = 180.85f;
		towerSlotValue.posY = 242.2f;
		towerSlotValue.color = 0xFFFFFFFF;
		towerSlotValue.fontSize = 16;
		towerSlotValue.align = TextLabel.ALIGN_RIGHT;
		addChild(towerSlotValue);

		occupiedLandLabel = new TextLabel();
		occupiedLandLabel.posX = 289.1f;
		occupiedLandLabel.posY = 226.35f;
		occupiedLandLabel.color = 0xFFFFFFFF;
		occupiedLandLabel.fontSize = 16;
		occupiedLandLabel.setText("占领土地");
		addChild(occupiedLandLabel);

		occupiedLandValue = new TextLabel();
		occupiedLandValue.posX = 294.85f;
		occupiedLandValue.posY = 242.2f;
		occupiedLandValue.color = 0xFFFFFFFF;
		occupiedLandValue.fontSize = 16;
		occupiedLandValue.align = TextLabel.ALIGN_RIGHT;
		addChild(occupiedLandValue);

		friendCountLabel = new TextLabel();
		// The friend count pair sits 44 below the barracks pair, at the same x positions.
		friendCountLabel.posX = 61.1f;
		friendCountLabel.posY = 270.35f;
		friendCountLabel.color = 0xFFFFFFFF;
		friendCountLabel.fontSize = 16;
		friendCountLabel.setText("好友数量");

		friendCountValue = new TextLabel();
		friendCountValue.posX = 66.85f;
		friendCountValue.posY = 286.2f;
		friendCountValue.color = 0xFFFFFFFF;
		friendCountValue.fontSize = 16;
		friendCountValue.align = TextLabel.ALIGN_RIGHT;

		Texture itemSquareTexture = this.resources.getTexture("ui/Icon_Item_Sq.png");
		itemIcon = new Sprite(itemSquareTexture);
		// Squares start at x 25.25, 139.6 and 254, about 35 left of each column heading and 2.1
		// below it.
		itemIcon.posX = 25.25f;
		itemIcon.posY = 228.45f;
		addChild(itemIcon);

		Texture actorTexture = this.resources.getTexture("ui/Icon_Actor.png");
		Sprite actorSprite = new Sprite(actorTexture);
		actorSprite.posY = 2;
		actorSprite.posX = 2;
		// A child of the square at (2, 2), so it moves with the square.
		itemIcon.addChild(actorSprite);

		Texture itemSquareTexture2 = this.resources.getTexture("ui/Icon_Item_Sq.png");
		buildIcon = new Sprite(itemSquareTexture2);
		buildIcon.posX = 139.6f;
		buildIcon.posY = 228.45f;
		addChild(buildIcon);

		Texture buildTexture = this.resources.getTexture("ui/Icon_Build.png");
		Sprite buildSprite = new Sprite(buildTexture);
		buildSprite.posY = 2;
		buildSprite.posX = 2;
		buildIcon.addChild(buildSprite);

		Texture itemSquareTexture3 = this.resources.getTexture("ui/Icon_Item_Sq.png");
		mapIcon = new Sprite(itemSquareTexture3);
		mapIcon.posX = 254;
		mapIcon.posY = 228.45f;
		addChild(mapIcon);

		Texture mapTexture = this.resources.getTexture("ui/Icon_Map.png");
		Sprite mapSprite = new Sprite(mapTexture);
		mapSprite.posY = 2;
		mapSprite.posX = 2;
		mapIcon.addChild(mapSprite);

		Texture itemSquareTexture4 = this.resources.getTexture("ui/Icon_Item_Sq.png");
		friendIcon = new Sprite(itemSquareTexture4);
		friendIcon.posX = 25.25f;
		// 44.25 below the first row of squares, lining up with the friend count pair.
		friendIcon.posY = 272.7f;

		Texture friendTexture = this.resources.getTexture("ui/Icon_Friend.png");
		Sprite friendSprite = new Sprite(friendTexture);
		friendSprite.posY = 2;
		friendSprite.posX = 2;
		friendIcon.addChild(friendSprite);
	}
}
