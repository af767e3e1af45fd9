/*
 * Builds the task scene in two phases. The constructor first creates and positions every sprite
 * and label from the ImageCache, then attaches them in one run at the end, so the order of the
 * addChild calls, not the order of creation, fixes the child order. The task tables, info board,
 * lines and text hang from contentPanel. The top bar, soul bar, coin and navigation controls hang
 * from the screen. Every label starts with empty text to be filled in from outside.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class TaskScreen extends Sprite{

	public Sprite taskBoard = null;
	
	public Sprite topBar = null;
	public Sprite soulIcon = null;
	public Sprite coinIcon = null;
	
	public TextLabel headerLabel = null;
	public TextLabel subHeaderLabel = null;
	
	public Sprite soulBarBoard = null;
	public Sprite soulBarFill = null;
	
	public Sprite nextButtons = null;
	
	public Sprite backButton = null;
	
	public Sprite contentPanel = null;
	public Sprite infoBoard = null;
	
	public Sprite tableTask = null;
	public Sprite tableTaskSelected = null;
	
	public TextLabel descLabel = null;
	public TextLabel detailLabel = null;
	public TextLabel bigLabel = null;
	
	public Sprite soulIconSmall = null;
	
	public Sprite infoBg = null;
	
	public Sprite emptyGroup = null;
	
	public Sprite topLine = null;
	public Sprite bottomLine = null;
	
	public Sprite cardSelect = null;
	
	public Sprite emptyPanel = null;
	
	public ImageCache assets = null;
	public TaskScreen(ImageCache cache)
	{
		assets = cache;
		
		ArrayList<Texture> textures = new ArrayList<Texture>();
		
		// Several sprites get no position here, including this board, the top bar, infoBoard,
		// emptyGroup and cardSelect.
		Texture taskBoardTexture = this.assets.getTexture("ui/Task_Board.jpg");
		this.taskBoard = new Sprite(taskBoardTexture);
		
		Texture topBarTexture = this.assets.getTexture("ui/Scene_Home_UpBar.png");
		this.topBar = new Sprite(topBarTexture);
		
		this.contentPanel = new Sprite();
		this.contentPanel.posX = 159.55f;
		this.contentPanel.posY = 77.5f;
		
		this.emptyGroup = new Sprite();
		
		Texture infoBoardTexture = this.assets.getTexture("ui/Task_Info_Board.png");
		this.infoBoard = new Sprite(infoBoardTexture);
		
		Texture backButtonTexture = this.assets.getTexture("ui/Button_Back_2.png");
		this.backButton = new Sprite(backButtonTexture);
		this.backButton.posX = 25f;
		this.backButton.posY = 403f;
		addChild(this.backButton);
		
		{
			textures.clear();
			textures.add(this.assets.getTexture("ui/Button_Next.png"));
			textures.add(this.assets.getTexture("ui/Button_Next_G.png"));
			// Button_Next and Button_Next_G become two frames of one sprite, with no frameDelay
			// set.
			this.nextButtons = new Sprite(textures);
			this.nextButtons.posX = 676f;
			this.nextButtons.posY = 402f;
		}
		
		
		Texture soulIconTexture = this.assets.getTexture("ui/Icon_Soul.png");
		this.soulIcon = new Sprite(soulIconTexture);
		this.soulIcon.posX = 368f;
		this.soulIcon.posY = 5f;
		
		Texture coinIconTexture = this.assets.getTexture("ui/Icon_Coin.png");
		this.coinIcon = new Sprite(coinIconTexture);
		this.coinIcon.posX = 569f;
		this.coinIcon.posY = 11f;
		
		
		// Icon_Soul.png is fetched again so that the small copy in contentPanel is its own Sprite,
		// separate from the top-bar soulIcon.
		Texture soulIconSmallTexture = this.assets.getTexture("ui/Icon_Soul.png");
		this.soulIconSmall = new Sprite(soulIconSmallTexture);
		this.soulIconSmall.posX = 312.95f;
		this.soulIconSmall.posY = 97f;
		
		Texture soulBarBoardTexture = this.assets.getTexture("ui/Bar_Soul_board.png");
		this.soulBarBoard = new Sprite(soulBarBoardTexture);
		this.soulBarBoard.posX = 405f;
		this.soulBarBoard.posY = 14f;
		
		Texture soulBarFillTexture = this.assets.getTexture("ui/Bar_Soul_full.png");
		// The fill sits 1 to the left and 2.5 higher than the board (404, 11.5 against 405, 14),
		// and it is added after the board.
		this.soulBarFill = new Sprite(soulBarFillTexture);
		this.soulBarFill.posX = 404f;
		this.soulBarFill.posY = 11.5f;
		
		
		Texture tableTaskTexture = this.assets.getTexture("ui/Table_Task.png");
		this.tableTask = new Sprite(tableTaskTexture);
		// Both task tables sit at x -50 inside contentPanel, whose own x is 159.55.
		this.tableTask.posX = -50;
		
		Texture tableTaskSelectedTexture = this.assets.getTexture("ui/Table_Task_S.png");
		this.tableTaskSelected = new Sprite(tableTaskSelectedTexture);
		this.tableTaskSelected.posX = -50;
		
		this.infoBg = new Sprite();
		this.infoBg.posX = 12.5f;
		this.infoBg.posY = 83.5f;
		
		Texture line2Texture = this.assets.getTexture("ui/Line_2.png");
		this.topLine = new Sprite(line2Texture);
		this.topLine.posX = 12f;
		this.topLine.posY = 58.5f;
		this.topLine.setScaleX(14.38f);
		this.topLine.setScaleY(0.31f);
		// topLine is scaled 14.38 by 0.31 with opacity 5, while bottomLine below is sized through
		// DisplayUtil.scaleActorTo instead.
		this.topLine.opacity = 5;
		
		Texture line4Texture = this.assets.getTexture("ui/Line_4.png");
		this.bottomLine = new Sprite(line4Texture);
		this.bottomLine.posX = 12f;
		this.bottomLine.posY = 78.5f;
		DisplayUtil.scaleActorTo(8, 2, 461.15f, 2, this.bottomLine);
		
		
		Texture cardSelectTexture = this.assets.getTexture("ui/Task_Card_Select.png");
		this.cardSelect = new Sprite(cardSelectTexture);
		
		
		this.headerLabel = new TextLabel();
		this.headerLabel.posX = 442f;
		this.headerLabel.posY = 14f;
		this.headerLabel.fontSize = 19;
		this.headerLabel.fontName = "arial";
		this.headerLabel.color = -16777216; // Color.BLACK.ARGB
		this.headerLabel.setText("");
		
		// Unlike headerLabel, this label sets no colour. descLabel and detailLabel below set no
		// font name, and detailLabel gets a fixed 455 by 38 box.
		this.subHeaderLabel = new TextLabel();
		this.subHeaderLabel.posX = 603f;
		this.subHeaderLabel.posY = 14f;
		this.subHeaderLabel.fontName = "arial";
		this.subHeaderLabel.fontSize = 19;
		this.subHeaderLabel.setText("");
		
		
		this.descLabel = new TextLabel();
		this.descLabel.posX = 13.65f;
		this.descLabel.posY = 8.65f;
		this.descLabel.fontSize = 20;
		this.descLabel.setText("");
		
		this.detailLabel = new TextLabel();
		this.detailLabel.posX = 13.65f;
		this.detailLabel.posY = 41.85f;
		this.detailLabel.setWidth(455);
		this.detailLabel.setHeight(38);
		this.detailLabel.fontSize = 16;
		this.detailLabel.setText("");
		
		this.bigLabel = new TextLabel();
		this.bigLabel.posX = 356f;
		this.bigLabel.posY = 100f;
		this.bigLabel.fontSize = 22;
		this.bigLabel.fontName = "arial";
		this.bigLabel.setText("");
		
		this.emptyPanel=new Sprite();
		this.emptyPanel.posX = 177f;
		this.emptyPanel.posY = 125f;
		
		// From here the adding order counts: taskBoard is the screen's first child here and
		// emptyPanel its last, with cardSelect just before it.
		addChild(this.taskBoard);
		addChild(this.topBar);
		addChild(this.contentPanel);
		addChild(this.emptyGroup);
		
		addChild(this.backButton);
		addChild(this.nextButtons);
		addChild(this.soulBarBoard);
		addChild(this.soulBarFill);
		addChild(this.coinIcon);
		addChild(this.soulIcon);
		addChild(this.headerLabel);
		addChild(this.subHeaderLabel);
		
		// contentPanel gets its children only now, after each has been positioned, and
		// soulIconSmall is added last.
		this.contentPanel.addChild(this.tableTask);
		this.contentPanel.addChild(this.tableTaskSelected);
		this.contentPanel.addChild(this.infoBoard);
		this.contentPanel.addChild(this.topLine);
		this.contentPanel.addChild(this.bottomLine);
		this.contentPanel.addChild(this.infoBg);
		this.contentPanel.addChild(this.bigLabel);
		this.contentPanel.addChild(this.detailLabel);
		this.contentPanel.addChild(this.descLabel);
		
		this.contentPanel.addChild(this.soulIconSmall);
		
		addChild(this.cardSelect);
		
		addChild(this.emptyPanel);
	}

}
