/*
 * Builds the battle screen's heads-up display as one Sprite tree, with all of the layout done in
 * the constructor. Each widget gets its texture from the ImageCache by path, is given fixed
 * coordinates and is attached, mostly to this sprite. The two pause buttons are nested under
 * pauseMenu and the five task labels under taskInfoBoard. Several widgets share a position and
 * differ only in texture or in their place in the child list: the three blood sprites, the first
 * two skill boards with their textureless twins, and the item boards lying on skill boards 3 to 5.
 * The fields are public, so callers can set text, swap parts or attach widgets after construction.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

/**
 * 战斗界面UI
 * */
public final class BattleScene extends Sprite {
	/**
	 * No coordinates are set for upBar, so it keeps the Sprite default position.
	 */
	public Sprite upBar = null;
	public Sprite downBar = null;
	public Sprite timeIcon = null;
	public Sprite blueBar = null;
	public Sprite settingButton = null;
	public Sprite taskInfoButton = null;
	public Sprite taskInfoBoard = null;
	public Sprite bloodBar = null;
	public Sprite stateIcon = null;
	/**
	 * Three blood sprites stacked on the same point, 52/354, differing only in texture and child
	 * order.
	 */
	public Sprite blood1 = null, blood2 = null, blood3 = null;
	/**
	 * slot1 and slot2 use the Use_Sq texture and slot3 to slot5 use Use_Sq_2; all five share y
	 * 396.
	 */
	public Sprite slot1 = null, slot2 = null, slot3 = null, slot4 = null, slot5 = null;
	/**
	 * Count labels for slot3 to slot5 only, each 50 right of and 50 below its slot: 542 + 50 =
	 * 592, 396 + 50 = 446.
	 */
	public Label slotLabel1 = null;
	public Label slotLabel2 = null;
	public Label slotLabel3 = null;
	public Sprite emptySkill1 = null;		//第一技能的空槽
	public Sprite skillBoard1 = null;		//第一技能面板
	public Sprite emptySkill2 = null;		//第二技能的空槽
	public Sprite skillBoard2 = null;		//第二技能面板
	public Sprite itemBoard1 = null;		//第一个道具面板
	/**
	 * Skill boards 3 to 5 each have an item board at the same point, which the constructor builds
	 * but does not attach.
	 */
	public Sprite skillBoard3 = null;
	public Sprite itemBoard2 = null;
	public Sprite skillBoard4 = null;
	public Sprite itemBoard3 = null;
	public Sprite skillBoard5 = null;
	public Sprite dimPlane = null;			//半透明平面，用于遮住屏幕
	public Sprite pauseMenu = null;			//暂停菜单
	public Sprite resumeButton = null;
	public Sprite exitButton = null;
	public Label nameLabel = null;
	/**
	 * Right-aligned and anchored to blueBar's centre rather than to a fixed point.
	 */
	public Label timeLabel = null;
	public Label countLabel = null;
	public Label descLabel = null;
	/**
	 * Task labels 1 to 5 are children of taskInfoBoard, not of this sprite, so their positions are
	 * offsets inside that board.
	 */
	public Label taskLabel1 = null;
	public Label taskLabel2 = null;
	public Label taskLabel3 = null;
	public Label taskLabel4 = null;
	public Label taskLabel5 = null;
	
	/**
	 * One label per actor board; labels 1 to 3 go with the left boards near selfTeam and labels 4
	 * to 6 with the right boards near enemyTeam.
	 */
	public Label energyLabel1 = null;
	public Label energyLabel2 = null;
	public Label energyLabel3 = null;
	public Label energyLabel4 = null;
	public Label energyLabel5 = null;
	public Label energyLabel6 = null;
	
	public Sprite energyLine = null;		//能量线
	public Sprite energyFull1 = null;		//能量块
	public Sprite energyFull2 = null;		//能量块
	public Sprite energyFull3 = null;		//能量块
	public Sprite scrollUp1 = null;		//向上滚动的能量字符
	public Sprite scrollUp2 = null;		//向上滚动的能量字符
	public Sprite scrollUp3 = null;		//向上滚动的能量字符
	public Sprite scrollDown1 = null;		//向下滚动的能量字符
	public Sprite scrollDown2 = null;		//向下滚动的能量字符
	public Sprite scrollDown3 = null;		//向下滚动的能量字符
	public Sprite actorBoard1 = null;		// 角色头像框
	public Sprite actorBoard2 = null;
	public Sprite actorBoard3 = null;
	public Sprite actorBoard4 = null;
	public Sprite actorBoard5 = null;
	public Sprite actorBoard6 = null;
	
	public Sprite energyPlane1 = null;			//能量值色块
	public Sprite energyPlane2 = null;
	public Sprite energyPlane3 = null;
	public Sprite energyPlane4 = null;
	public Sprite energyPlane5 = null;
	public Sprite energyPlane6 = null;
	
	public Sprite selfTeam = null;			//我方队伍框
	public Sprite enemyTeam = null;			//敌方队伍框
	
	/**
	 * 标志精灵，创建时没有纹理
	 */
	public Sprite emptyMarker = null;
	
	/**
	 * 道具选择框
	 */
	public Sprite itemSelect = null;

	/**
	 * Every texture in the constructor is read through this field, so it is assigned before
	 * anything else.
	 */
	public ImageCache assetLoader = null;
	
	
	
	/**
	 * Passing a null cache makes the first getTexture call throw NullPointerException. The order
	 * of addChild calls sets each widget's place in the child list. The timeLabel step reads
	 * blueBar's size, so blueBar must already exist at that point.
	 */
	public BattleScene(ImageCache assetLoader) {
		this.assetLoader = assetLoader;

		Texture ub = this.assetLoader.getTexture("ui/Scene_Home_UpBar.png");
		this.upBar = new Sprite(ub);
		this.addChild(upBar);

		Texture db = this.assetLoader.getTexture("ui/Scene_Home_DownBar.png");
		this.downBar = new Sprite(db);
		// downBar is moved to y 383, while upBar stays where it was created.
		this.downBar.posY = 383;
		this.addChild(this.downBar);

		// 敌对头像
		Texture eteam = this.assetLoader.getTexture("ui/Battle_Enemy_Team.png");
		// Team frames at y 5: the enemy frame on the right at x 495.95 and the own-team frame on
		// the left at x 70. The actor boards created later line up under them.
		enemyTeam = new Sprite(eteam);
		enemyTeam.posX = 495.95f;
		enemyTeam.posY = 5;
		addChild(enemyTeam);
		
		Texture steam = this.assetLoader.getTexture("ui/Battle_Self_Team.png");
		selfTeam = new Sprite(steam);
		selfTeam.posX = 70.0f;
		selfTeam.posY = 5;
		addChild(selfTeam);
		
		
		// The time icon and blueBar sit side by side near the top centre; blueBar's size is read
		// again later to place timeLabel.
		Texture ticon = this.assetLoader.getTexture("ui/Icon_Time_2.png");
		this.timeIcon = new Sprite(ticon);
		this.timeIcon.posX = 314.05f;
		this.timeIcon.posY = 6;
		this.addChild(this.timeIcon);

		Texture bb = this.assetLoader.getTexture("ui/Bar_Bule.png");
		this.blueBar = new Sprite(bb);
		this.blueBar.posX = 354;
		this.blueBar.posY = 13.9f;
		this.addChild(this.blueBar);

		// The task info and setting buttons share y 26.5 at opposite ends, x 28 and x 725.
		Texture tinfo = this.assetLoader.getTexture("ui/Button_Task_Info.png");
		this.taskInfoButton = new Sprite(tinfo);
		this.taskInfoButton.posX = 28.0f;
		this.taskInfoButton.posY = 26.5f;
		this.addChild(this.taskInfoButton);

		Texture settb = this.assetLoader.getTexture("ui/Button_Setting_2.png");
		this.settingButton = new Sprite(settb);
		this.settingButton.posX = 725;
		this.settingButton.posY = 26.5f;
		this.addChild(this.settingButton);

		Texture blbar = this.assetLoader.getTexture("ui/Battle_Blood.png");
		this.bloodBar = new Sprite(blbar);
		this.bloodBar.posX = 7.5f;
		this.bloodBar.posY = 304;
		this.addChild(this.bloodBar);

		Texture state = this.assetLoader.getTexture("ui/Battle_State.png");
		this.stateIcon = new Sprite(state);
		this.stateIcon.posX = 150;
		this.stateIcon.posY = 427;
		this.addChild(this.stateIcon);
		
		// Blood_3, Blood_2 and Blood_1 go to one point in that order, so blood1 is the last of the
		// three in the child list. Reordering these blocks changes which one follows the others.
		Texture bloods = this.assetLoader.getTexture("ui/Blood_3.png");
		this.blood3 = new Sprite(bloods);
		this.blood3.posX = 52;
		this.blood3.posY = 354;
		this.addChild(this.blood3);
		
		bloods = this.assetLoader.getTexture("ui/Blood_2.png");
		this.blood2 = new Sprite(bloods);
		this.blood2.posX = 52;
		this.blood2.posY = 354;
		this.addChild(this.blood2);
		
		bloods = this.assetLoader.getTexture("ui/Blood_1.png");
		this.blood1 = new Sprite(bloods);
		this.blood1.posX = 52;
		this.blood1.posY = 354;
		this.addChild(this.blood1);
		
		// Neighbours within each group are 81 apart (448 - 367 and 623 - 542), but slot2 to slot3
		// jumps 94, from 448 to 542, which splits the row into a group of two and a group of
		// three.
		Texture slotSource = this.assetLoader.getTexture("ui/Use_Sq.png");
		this.slot1 = new Sprite(slotSource);
		this.slot1.posX = 367;
		this.slot1.posY = 396;
		this.addChild(this.slot1);
		
		slotSource = this.assetLoader.getTexture("ui/Use_Sq.png");
		this.slot2 = new Sprite(slotSource);
		this.slot2.posX = 448;
		this.slot2.posY = 396;
		this.addChild(this.slot2);
		
		slotSource = this.assetLoader.getTexture("ui/Use_Sq_2.png");
		this.slot3 = new Sprite(slotSource);
		this.slot3.posX = 542;
		this.slot3.posY = 396;
		this.addChild(this.slot3);
		
		slotSource = this.assetLoader.getTexture("ui/Use_Sq_2.png");
		this.slot4 = new Sprite(slotSource);
		this.slot4.posX = 623;
		this.slot4.posY = 396;
		this.addChild(this.slot4);
		
		slotSource = this.assetLoader.getTexture("ui/Use_Sq_2.png");
		this.slot5 = new Sprite(slotSource);
		this.slot5.posX = 704;
		this.slot5.posY = 396;
		this.addChild(this.slot5);
		
		// Only the last three slots get a count label, each 50 right of and 50 below its slot; for
		// example, slot3 at 542/396 gives 592/446.
		this.slotLabel1 = new Label();
		this.slotLabel1.fontName = Label.FONT_DEFAULT;
		this.slotLabel1.fontSize = 16;
		this.slotLabel1.bold = true;
		this.slotLabel1.posX = 592;
		this.slotLabel1.posY = 446;
		this.addChild(this.slotLabel1);
		
		this.slotLabel2 = new Label();
		this.slotLabel2.fontName = Label.FONT_DEFAULT;
		this.slotLabel2.fontSize = 16;
		this.slotLabel2.bold = true;
		this.slotLabel2.posX = 673;
		this.slotLabel2.posY = 446;
		this.addChild(this.slotLabel2);
		
		this.slotLabel3 = new Label();
		this.slotLabel3.fontName = Label.FONT_DEFAULT;
		this.slotLabel3.fontSize = 16;
		this.slotLabel3.bold = true;
		this.slotLabel3.posX = 754;
		this.slotLabel3.posY = 446;
		this.addChild(this.slotLabel3);
		
		// Each skill board sits 7 or 8 units inside its slot: slot1 at 367/396 gives 374/403, and
		// slot2 at 448 gives 456.
		Texture skillBoard = this.assetLoader.getTexture("ui/Skill_Board_Null.png");
		this.skillBoard1 = new Sprite(skillBoard);
		this.skillBoard1.posX = 374;
		this.skillBoard1.posY = 403;
		this.addChild(this.skillBoard1);
		
		// A textureless sprite placed exactly on skillBoard1 and added right after it, so whatever
		// is attached to it follows the board in the child list. emptySkill2 repeats this for
		// skillBoard2.
		this.emptySkill1 = new Sprite();
		this.emptySkill1.posX = 374;
		this.emptySkill1.posY = 403;
		this.addChild(this.emptySkill1);
		
		skillBoard = this.assetLoader.getTexture("ui/Skill_Board_Null.png");
		this.skillBoard2 = new Sprite(skillBoard);
		this.skillBoard2.posX = 456;
		this.skillBoard2.posY = 403;
		this.addChild(this.skillBoard2);
		
		this.emptySkill2 = new Sprite();
		this.emptySkill2.posX = 456;
		this.emptySkill2.posY = 403;
		this.addChild(this.emptySkill2);
		
		skillBoard = this.assetLoader.getTexture("ui/Skill_Board_Null.png");
		this.skillBoard3 = new Sprite(skillBoard);
		this.skillBoard3.posX = 549;
		this.skillBoard3.posY = 403;
		this.addChild(this.skillBoard3);
		
		// itemBoard1 takes skillBoard3's exact position but is never passed to addChild here, and
		// itemBoard2 and itemBoard3 are built the same way. Code that shows an item board has to
		// attach it itself.
		skillBoard = this.assetLoader.getTexture("ui/Item_Board.png");
		this.itemBoard1 = new Sprite(skillBoard);
		this.itemBoard1.posX = 549;
		this.itemBoard1.posY = 403;
		
		skillBoard = this.assetLoader.getTexture("ui/Skill_Board_Null.png");
		this.skillBoard4 = new Sprite(skillBoard);
		this.skillBoard4.posX = 630;
		this.skillBoard4.posY = 403;
		this.addChild(this.skillBoard4);
		
		skillBoard = this.assetLoader.getTexture("ui/Item_Board.png");
		this.itemBoard2 = new Sprite(skillBoard);
		this.itemBoard2.posX = 630;
		this.itemBoard2.posY = 403;
		
		skillBoard = this.assetLoader.getTexture("ui/Skill_Board_Null.png");
		this.skillBoard5 = new Sprite(skillBoard);
		this.skillBoard5.posX = 712;
		this.skillBoard5.posY = 403;
		this.addChild(this.skillBoard5);
		
		skillBoard = this.assetLoader.getTexture("ui/Item_Board.png");
		this.itemBoard3 = new Sprite(skillBoard);
		this.itemBoard3.posX = 712;
		this.itemBoard3.posY = 403;
		
		// These labels all start with empty text. nameLabel and timeLabel name arial, while
		// countLabel sets no font and keeps the Label default.
		this.nameLabel = new Label();
		this.nameLabel.color = 0xffffffff;
		this.nameLabel.fontName = "arial";
		this.nameLabel.setText("");
		this.nameLabel.bold = true;
		this.nameLabel.fontSize = 14;
		this.nameLabel.posX = 54;
		this.nameLabel.posY = 377;
		this.addChild(this.nameLabel);
		
		this.countLabel = new Label();
		this.countLabel.color = 0xffffffff;
		this.countLabel.setText("");
		this.countLabel.fontSize = 20;
		this.countLabel.posX = 169;
		this.countLabel.posY = 408;
		this.addChild(this.countLabel);
		
		// With wordWrap off, lines come only from breaks in the text, spaced by lineSpacing 1.8.
		this.descLabel = new Label();
		this.descLabel.color = 0xffffffff;
		this.descLabel.fontName = Label.FONT_DEFAULT;
		this.descLabel.wordWrap = false;
		this.descLabel.lineSpacing = 1.8f;
		this.descLabel.bold = true;
		this.descLabel.setText("");
		this.descLabel.fontSize = 16;
		this.descLabel.posX = 169;
		this.descLabel.posY = 441;
		this.addChild(this.descLabel);
		
		// Black, unlike the white labels around it.
		this.timeLabel = new Label();
		this.timeLabel.color = 0xff000000;
		this.timeLabel.fontName = "arial";
		this.timeLabel.setText("");
		this.timeLabel.fontSize = 20;
		this.timeLabel.align = Label.ALIGN_RIGHT;
		// The anchor is blueBar's centre shifted 13 up. With a blueBar 100 wide and 30 tall it
		// would be x 354 + 50 = 404 and y 13.9 + 15 - 13 = 15.9. Because this reads blueBar's
		// width and height, it must stay below blueBar's creation.
		this.timeLabel.posX = blueBar.getWidth() / 2.0f + blueBar.posX;
		this.timeLabel.posY = blueBar.getHeight() / 2.0f + blueBar.posY
				- 13.0f;
		this.addChild(this.timeLabel);

		// A textureless marker at 268.6/412.4, between the state icon at x 150 and slot1 at x 367.
		this.emptyMarker = new Sprite();
		this.emptyMarker.posX = 268.6f;
		this.emptyMarker.posY = 412.4f;
		this.addChild(this.emptyMarker);
		
		// 半透明遮罩
		Texture gsource = assetLoader.getTexture("ui/Color_Plane.png");
		// Uses the same Color_Plane texture as the energy planes, but is stretched by scaleActorTo
		// with 32, 32, 800 and 480 and set to opacity 60.
		this.dimPlane = new Sprite(gsource);
		this.dimPlane.opacity = 60;
		this.dimPlane.triangleIndices = DisplayUtil.colorBlack;
		this.dimPlane.pressed = true;
		DisplayUtil.scaleActorTo(32f, 32f, 800, 480, dimPlane);
		// Added before pauseMenu, so the pause menu follows it in the child list. The energy
		// widgets, actor boards, itemSelect and task board are added later still.
		this.addChild(this.dimPlane);
		// 菜单框
		Texture mack = this.assetLoader
				.getTexture("ui/Small_Select_Board.png");
		// pauseMenu at 333/161 holds both menu buttons in its own child list.
		this.pauseMenu = new Sprite(mack);
		this.pauseMenu.posX = 333;
		this.pauseMenu.posY = 161;
		this.addChild(this.pauseMenu);
		// 继续游戏按钮
		mack = this.assetLoader.getTexture("ui/Button_Goon_Game.png");
		this.resumeButton = new Sprite(mack);
		this.resumeButton.posX = 18;
		this.resumeButton.posY = 16;
		// Attached to pauseMenu rather than the scene, with small offsets 18/16; exitButton below
		// uses 18/84.
		this.pauseMenu.addChild(this.resumeButton);
		
		// 退出游戏按钮
		mack = this.assetLoader.getTexture("ui/Button_Exit_Game.png");
		this.exitButton = new Sprite(mack);
		this.exitButton.posX = 18;
		this.exitButton.posY = 84;
		this.pauseMenu.addChild(this.exitButton);
		
		// The energy line and three energy blocks at y 97.75, about 64 apart: 88.75, 152.6 and
		// 216.5.
		Texture itemSource = this.assetLoader.getTexture("ui/Energy_Line.png");
		this.energyLine = new Sprite(itemSource);
		this.energyLine.posX = 73.5f;
		this.energyLine.posY = 85.25f;
		this.addChild(energyLine);
		
		itemSource = this.assetLoader.getTexture("ui/Energy_Full.png");
		this.energyFull1 = new Sprite(itemSource);
		this.energyFull1.posX = 88.75f;
		this.energyFull1.posY = 97.75f;
		this.addChild(energyFull1);
		
		itemSource = this.assetLoader.getTexture("ui/Energy_Full.png");
		this.energyFull2 = new Sprite(itemSource);
		this.energyFull2.posX = 152.6f;
		this.energyFull2.posY = 97.75f;
		this.addChild(energyFull2);
		
		itemSource = this.assetLoader.getTexture("ui/Energy_Full.png");
		this.energyFull3 = new Sprite(itemSource);
		this.energyFull3.posX = 216.5f;
		this.energyFull3.posY = 97.75f;
		this.addChild(energyFull3);
		
		
		// Each down-scroll sprite sits 2.75 right of and 2.75 below its energy block; for example,
		// 88.75 + 2.75 = 91.5 and 97.75 + 2.75 = 100.5.
		itemSource = this.assetLoader.getTexture("ui/Scroll_Energy_Down.png");
		this.scrollDown1 = new Sprite(itemSource);
		this.scrollDown1.posX = 91.5f;
		this.scrollDown1.posY = 100.5f;
		this.addChild(scrollDown1);
		
		itemSource = this.assetLoader.getTexture("ui/Scroll_Energy_Down.png");
		this.scrollDown2 = new Sprite(itemSource);
		this.scrollDown2.posX = 155.35f;
		this.scrollDown2.posY = 100.5f;
		this.addChild(scrollDown2);
		
		itemSource = this.assetLoader.getTexture("ui/Scroll_Energy_Down.png");
		this.scrollDown3 = new Sprite(itemSource);
		this.scrollDown3.posX = 219.25f;
		this.scrollDown3.posY = 100.5f;
		this.addChild(scrollDown3);
		
		// Up-scroll sprites sit lower at y 103.5 and slightly further right, for example 95.7
		// against the first block's 88.75.
		itemSource = this.assetLoader.getTexture("ui/Scroll_Energy_Up.png");
		this.scrollUp1 = new Sprite(itemSource);
		this.scrollUp1.posX = 95.7f;
		this.scrollUp1.posY = 103.5f;
		this.addChild(scrollUp1);
		
		itemSource = this.assetLoader.getTexture("ui/Scroll_Energy_Up.png");
		this.scrollUp2 = new Sprite(itemSource);
		this.scrollUp2.posX = 159.35f;
		this.scrollUp2.posY = 103.5f;
		this.addChild(scrollUp2);
		
		itemSource = this.assetLoader.getTexture("ui/Scroll_Energy_Up.png");
		this.scrollUp3 = new Sprite(itemSource);
		this.scrollUp3.posX = 223.25f;
		this.scrollUp3.posY = 103.5f;
		this.addChild(scrollUp3);
		
		
		// Six actor boards at y 20: three on the left from 88.85 and three on the right from
		// 513.6, spaced roughly 68 to 70 apart.
		Texture bd = this.assetLoader.getTexture("ui/Actor_Board.png");
		actorBoard1 = new Sprite(bd);
		actorBoard1.posX = 88.85f;
		actorBoard1.posY = 20;
		addChild(actorBoard1);
		
		bd = this.assetLoader.getTexture("ui/Actor_Board.png");
		actorBoard2 = new Sprite(bd);
		actorBoard2.posX = 159.2f;
		actorBoard2.posY = 20;
		addChild(actorBoard2);
		
		bd = this.assetLoader.getTexture("ui/Actor_Board.png");
		actorBoard3 = new Sprite(bd);
		actorBoard3.posX = 227.6f;
		actorBoard3.posY = 20;
		addChild(actorBoard3);
		
		bd = this.assetLoader.getTexture("ui/Actor_Board.png");
		actorBoard4 = new Sprite(bd);
		actorBoard4.posX = 513.6f;
		actorBoard4.posY = 20;
		addChild(actorBoard4);
		
		bd = this.assetLoader.getTexture("ui/Actor_Board.png");
		actorBoard5 = new Sprite(bd);
		actorBoard5.posX = 581.95f;
		actorBoard5.posY = 20;
		addChild(actorBoard5);
		
		bd = this.assetLoader.getTexture("ui/Actor_Board.png");
		actorBoard6 = new Sprite(bd);
		actorBoard6.posX = 650.35f;
		actorBoard6.posY = 20;
		addChild(actorBoard6);
		
		// Each energy label sits about 9 to 10 right of its board and 5 below it; for example,
		// 98/25 against actorBoard1 at 88.85/20.
		energyLabel1 = new Label();
		energyLabel1.color = 0xffffffff;
		energyLabel1.fontName = "arial";
		energyLabel1.bold = true;
		energyLabel1.fontSize = 14;
		energyLabel1.posX = 98;
		energyLabel1.posY = 25;
		energyLabel1.setText("");
		
		this.addChild(this.energyLabel1);
		
		energyLabel2 = new Label();
		energyLabel2.color = 0xffffffff;
		energyLabel2.fontName = "arial";
		energyLabel2.bold = true;
		energyLabel2.fontSize = 14;
		energyLabel2.posX = 169;
		energyLabel2.posY = 25;
		energyLabel2.setText("");
		this.addChild(this.energyLabel2);
		
		energyLabel3 = new Label();
		energyLabel3.color = 0xffffffff;
		energyLabel3.fontName = "arial";
		energyLabel3.bold = true;
		energyLabel3.fontSize = 14;
		energyLabel3.posX = 237;
		energyLabel3.posY = 25;
		energyLabel3.setText("");
		this.addChild(this.energyLabel3);
		
		energyLabel4 = new Label();
		energyLabel4.color = 0xffffffff;
		energyLabel4.fontName = "arial";
		energyLabel4.bold = true;
		energyLabel4.fontSize = 14;
		energyLabel4.posX = 523;
		energyLabel4.posY = 25;
		energyLabel4.setText("");
		this.addChild(this.energyLabel4);
		
		energyLabel5 = new Label();
		energyLabel5.color = 0xffffffff;
		energyLabel5.fontName = "arial";
		energyLabel5.bold = true;
		energyLabel5.fontSize = 14;
		energyLabel5.posX = 591;
		energyLabel5.posY = 25;
		energyLabel5.setText("");
		this.addChild(this.energyLabel5);
		
		energyLabel6 = new Label();
		energyLabel6.color = 0xffffffff;
		energyLabel6.fontName = "arial";
		energyLabel6.bold = true;
		energyLabel6.fontSize = 14;
		energyLabel6.posX = 660;
		energyLabel6.posY = 25;
		energyLabel6.setText("");
		this.addChild(this.energyLabel6);
		
		
		// Six thin planes at y 7.15, scaled by 1.34 across and 0.12 down. Within each team they
		// are spaced 68.8 apart: 97.65, 166.45, 235.25 and 521.65, 590.45, 659.25.
		Texture etbd = this.assetLoader.getTexture("ui/Color_Plane.png");
		energyPlane1 = new Sprite(etbd);
		energyPlane1.posX = 97.65f;
		energyPlane1.posY = 7.15f;
		energyPlane1.pressed = true;
		energyPlane1.setScaleX(1.34f);
		energyPlane1.setScaleY(0.12f);
		addChild(energyPlane1);
		
		etbd = this.assetLoader.getTexture("ui/Color_Plane.png");
		energyPlane2 = new Sprite(etbd);
		energyPlane2.posX = 166.45f;
		energyPlane2.posY = 7.15f;
		energyPlane2.pressed = true;
		energyPlane2.setScaleX(1.34f);
		energyPlane2.setScaleY(0.12f);
		addChild(energyPlane2);
		
		etbd = this.assetLoader.getTexture("ui/Color_Plane.png");
		energyPlane3 = new Sprite(etbd);
		energyPlane3.posX = 235.25f;
		energyPlane3.posY = 7.15f;
		energyPlane3.pressed = true;
		energyPlane3.setScaleX(1.34f);
		energyPlane3.setScaleY(0.12f);
		addChild(energyPlane3);
		
		etbd = this.assetLoader.getTexture("ui/Color_Plane.png");
		energyPlane4 = new Sprite(etbd);
		energyPlane4.posX = 521.65f;
		energyPlane4.posY = 7.15f;
		energyPlane4.pressed = true;
		energyPlane4.setScaleX(1.34f);
		energyPlane4.setScaleY(0.12f);
		addChild(energyPlane4);
		
		etbd = this.assetLoader.getTexture("ui/Color_Plane.png");
		energyPlane5 = new Sprite(etbd);
		energyPlane5.posX = 590.45f;
		energyPlane5.posY = 7.15f;
		energyPlane5.pressed = true;
		energyPlane5.setScaleX(1.34f);
		energyPlane5.setScaleY(0.12f);
		addChild(energyPlane5);
		
		etbd = this.assetLoader.getTexture("ui/Color_Plane.png");
		energyPlane6 = new Sprite(etbd);
		energyPlane6.posX = 659.25f;
		energyPlane6.posY = 7.15f;
		energyPlane6.pressed = true;
		energyPlane6.setScaleX(1.34f);
		energyPlane6.setScaleY(0.12f);
		addChild(energyPlane6);
		
		
		// itemSelect starts 5 left of and 5 above actorBoard1, going from 88.85/20 to 83.85/15.
		Texture eftSource = this.assetLoader.getTexture("ui/Item_Select.png");
		this.itemSelect = new Sprite(eftSource);
		this.itemSelect.posX = 83.85f;
		this.itemSelect.posY = 15.0f;
		this.addChild(this.itemSelect);

		// The task board at 2.5/26.5 shares y with taskInfoButton and is the last direct child
		// added to this scene.
		Texture tasklist = this.assetLoader.getTexture("ui/Battle_Task_Info_Board.png");
		this.taskInfoBoard = new Sprite(tasklist);
		this.taskInfoBoard.posX = 2.5f;
		this.taskInfoBoard.posY = 26.5f;
		this.addChild(this.taskInfoBoard);

		// Labels 1 and 2 sit at y 77 and 156, each followed about 24 lower by a boxed label, 3 at
		// 101 and 4 at 181.
		this.taskLabel1 = new Label();
		this.taskLabel1.posX = 19;
		this.taskLabel1.posY = 77;
		this.taskLabel1.fontSize = 20;
		this.taskLabel1.setText("");
		this.taskInfoBoard.addChild(this.taskLabel1);
		
		this.taskLabel2 = new Label();
		this.taskLabel2.posX = 19;
		this.taskLabel2.posY = 156;
		this.taskLabel2.fontSize = 20;
		this.taskLabel2.setText("");
		this.taskInfoBoard.addChild(this.taskLabel2);
		
		// Only labels 3 and 4 get a fixed 295 by 46 box.
		this.taskLabel3 = new Label();
		this.taskLabel3.posX = 19;
		this.taskLabel3.posY = 101;
		this.taskLabel3.setWidth(295);
		this.taskLabel3.setHeight(46);
		this.taskLabel3.fontSize = 20;
		this.taskLabel3.setText("");
		this.taskInfoBoard.addChild(this.taskLabel3);
		
		this.taskLabel4 = new Label();
		this.taskLabel4.posX = 19;
		this.taskLabel4.posY = 181;
		this.taskLabel4.setWidth(295);
		this.taskLabel4.setHeight(46);
		this.taskLabel4.fontSize = 20;
		this.taskLabel4.setText("");
		this.taskInfoBoard.addChild(this.taskLabel4);
		
		// taskLabel5 alone is offset to x 146, and at y 50 it sits above the other four.
		this.taskLabel5 = new Label();
		this.taskLabel5.posX = 146;
		this.taskLabel5.posY = 50;
		this.taskLabel5.fontSize = 20;
		this.taskLabel5.setText("");
		this.taskInfoBoard.addChild(this.taskLabel5);
	}
}
