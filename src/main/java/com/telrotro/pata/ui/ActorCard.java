/*
 * Builds a character-slot card sprite by stacking a two-frame card frame, a vortex icon, an avatar
 * container, name and level labels, and optional count, coin, happy and mix icons at fixed
 * offsets. The constructor loads every texture through the shared cache and starts the optional
 * icons hidden. initLayout empties the card, setShown fills it from account data plus an avatar
 * sprite, and the setLabel overloads fill it with custom text, an avatar and a vortex state, each
 * building on the shorter one. setSelected switches the pressed and disabled-tint look, and reads
 * the first child of slotGroup, which setShown and the sprite-taking setLabel overloads put there.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Account;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

/** 角色位的卡面显示框 */
public final class ActorCard extends Sprite {

	public Sprite mainIcon = null;

	/** 头像容器 */
	public Sprite slotGroup = null;

	/** 底部的等级标签 */
	public Label levelLabel = null;

	/** 文本 */
	public Label nameLabel = null;

	/** 框 */
	public Sprite cardFrame = null;

	/** 漩涡图标 */
	public Sprite vortexIcon = null;

	/** 数量图标 */
	public Sprite countIcon = null;
	
	/** 金币图标 */
	public Sprite coinIcon=null;
	/** 喜悦图标 */
	public Sprite happyIcon=null;
	/** 混合图标 */
	public Sprite mixIcon=null;

	public ImageCache loader = null;

	/** 是否选择的 */
	public Boolean selected = true;

	public ActorCard(ImageCache resCache) {

		loader = resCache;

		// One list is cleared and refilled as the texture set for each multi-frame sprite below.
		ArrayList farr = new ArrayList();
		farr.add(loader.getTexture("ui/Actor_Card.png"));
		farr.add(loader.getTexture("ui/Actor_Card2.png"));
		cardFrame = new Sprite(farr);
		// Pins the frame to index 1 instead of letting the sprite cycle through both textures.
		cardFrame.setFrameStatic(1);
		
		// 中间的头像容器
		slotGroup = new Sprite();// 仅做一个定位容器
		slotGroup.posX = 3.25f;
		slotGroup.posY = 27f;

		// 漩涡图标
		farr.clear();
		farr.add(loader.getTexture("ui/Vortex_Brown.png"));
		farr.add(loader.getTexture("ui/Vortex_Golden.png"));
		farr.add(loader.getTexture("ui/Vortex_Green2.png"));
		farr.add(loader.getTexture("ui/Vortex_mix1.png"));
		farr.add(loader.getTexture("ui/Vortex_mix2.png"));
		vortexIcon = new Sprite(farr);
		vortexIcon.posX = 3f;
		vortexIcon.posY = 26.55f;
		vortexIcon.setFrameStatic(1);

		// 底部姓名
		nameLabel = new Label();
		nameLabel.posX = 2.9f;
		nameLabel.posY = 2f;
		nameLabel.fontSize = 20;

		// 底部等级
		levelLabel = new Label();
		levelLabel.posX = 36.4f;
		levelLabel.posY = 114.25f;
		levelLabel.fontSize = 14;
		levelLabel.fontName="arial";

		// 数量图标
		farr.clear();
		farr.add(loader.getTexture("ui/Count1.png"));
		farr.add(loader.getTexture("ui/Count5.png"));
		farr.add(loader.getTexture("ui/Count12.png"));
		countIcon = new Sprite(farr);
		countIcon.posX = 74.5f;
		// Works out to 78.
		countIcon.posY = 80-2.0f;
		countIcon.setFrameStatic(1);

		// 金币图标
		Texture tex = loader.getTexture("ui/Icon_Coin_S.png");
		coinIcon = new Sprite(tex);
		coinIcon.posX = 5;
		coinIcon.posY = 106;
		
		// 喜悦图标
		tex = loader.getTexture("ui/Icon_Happy.png");
		happyIcon = new Sprite(tex);
		happyIcon.posX = 5;
		happyIcon.posY = 106;
		
		// 混合图标
		farr.clear();
		farr.add(loader.getTexture("ui/Mix_A.png"));
		farr.add(loader.getTexture("ui/Mix_B.png"));
		farr.add(loader.getTexture("ui/Mix_C.png"));
		farr.add(loader.getTexture("ui/Mix_D.png"));
		mixIcon = new Sprite(farr);
		mixIcon.posX = 75;
		mixIcon.posY = 101.9f;
		mixIcon.setFrameStatic(1);
		
		// Child order is draw order: the frame goes first so the vortex, avatar, labels and icons
		// are layered above it.
		this.addChild(cardFrame);
		this.addChild(vortexIcon);
		this.addChild(slotGroup);
		this.addChild(nameLabel);
		this.addChild(levelLabel);
		this.addChild(countIcon);
		this.addChild(coinIcon);
		this.addChild(happyIcon);
		this.addChild(mixIcon);

		// Optional icons start hidden; among the methods here, only the four-argument setLabel
		// turns one of them (mixIcon) back on.
		countIcon.enabled = false;
		mixIcon.enabled = false;
		coinIcon.enabled = false;
		happyIcon.enabled = false;
		vortexIcon.setFrameStatic(1);		
	}

	/** 初始化这个位置的显示，清除原先充填的头像，将2个标签清空。 */
	public final void initLayout() {
		slotGroup.clearChildren();
		nameLabel.setText("");
		levelLabel.setText("");
		mixIcon.enabled = false;
		countIcon.enabled = false;
		coinIcon.enabled = false;
	}

	/** 设定整个位显示。参数为角色数据和头像。 */
	public final void setShown(Account acc, Sprite icon) {

		countIcon.enabled = false;
		coinIcon.enabled = false;
		happyIcon.enabled = false;
		mixIcon.enabled = false;
		
		levelLabel.setText(DisplayUtil.formatDuration(acc.lastLogin));
		// Right-aligns the level text at x = 99 from its measured width, e.g. a 30-wide string
		// starts at 69.
		levelLabel.posX = 99 - levelLabel.getTextWidth();
		
		slotGroup.clearChildren();
		slotGroup.addChild(icon);
		
		nameLabel.setText(acc.nickname);
		// Centres the name in a 103-wide strip that begins at 2.9, e.g. a width of 43 gives (103 -
		// 43) / 2 + 2.9 = 32.9.
		nameLabel.posX = (103.0f - nameLabel.getTextWidth()) / 2.0f + 2.9f;
		
		// VIP accounts switch the avatar itself to its second frame; other accounts leave the
		// avatar's frame untouched.
		if(acc.vip)
		icon.setFrameStatic(2);
	}

	/**
	 * 设定选中显示状态。value为true时元件显示为禁用色调。
	 * */
	public final void setSelected(Boolean value) {
		// When the method returns, selected is the opposite of value.
		selected = true;
		// 重置元件状态
		slotGroup.pressed=false;
		cardFrame.pressed=false;
		slotGroup.getChildAt(0).pressed = false;
		nameLabel.pressed = false;
		levelLabel.pressed = false;
		mixIcon.pressed = false;
		vortexIcon.pressed = false;

		if (value) {
			// 元件显示为禁用色调
			slotGroup.pressed=true;
			selected = false;
			DisplayUtil.applyDisabledTint(nameLabel);
			DisplayUtil.applyDisabledTint(levelLabel);
			DisplayUtil.applyDisabledTint(cardFrame);
			DisplayUtil.applyDisabledTint(vortexIcon);
			DisplayUtil.applyDisabledTint(slotGroup.getChildAt(0));
		}
	}

	/** 显示自定义文本。level小于0时清空等级标签 */
	public final void setLabel(String value, int level) {
		countIcon.enabled = false;
		coinIcon.enabled = false;
		mixIcon.enabled = false;
		
		nameLabel.setText(value);
		nameLabel.posX = (103.0f - nameLabel.getTextWidth()) / 2.0f + 2.9f;

		if (level >= 0) {
			levelLabel.setText("Lv-" + level);
			// Width is estimated at 8 units per character with integer division, e.g. "Lv-5" gives
			// (103 - 32) / 2 = 35, then 35 + 2.9 = 37.9.
			levelLabel.posX = (103 - levelLabel.getText().length() * 8) / 2 + 2.9f;
		} else {
			levelLabel.setText("");
		}

	}

	/** 显示自定义头像及文本。 */
	public final void setLabel(String value, int level, Sprite sprt) {
		// Each old avatar is disabled before being detached; the new sprite is added with its
		// enabled flag unchanged.
		for (int i = 0; i < slotGroup.childCount; i++)
			slotGroup.getChildAt(i).enabled = false;
		slotGroup.clearChildren();
		slotGroup.addChild(sprt);
		setLabel(value, level);
	}

	/** 显示自定义头像及文本，同时按vortex设置漩涡图标和混合图标。 */
	public final void setLabel(String value, int level, Sprite sprt, int vortex) {
		// Mapping: 0 sets vortex frame 1, 1 or 2 shows the mix icon and leaves the vortex frame as
		// it was, and 3 or 4 set vortex frames 3 or 4.
		setLabel(value, level, sprt);
		if(vortex==0)vortexIcon.setFrameStatic(1);
		if(vortex==1||vortex==2)mixIcon.enabled = true;
		
		if(vortex==3){
			vortexIcon.setFrameStatic(3);
		}
		
		if (vortex==4){
			vortexIcon.setFrameStatic(4);
		}
			
		// Runs for every vortex value, e.g. vortex 2 shows the mix icon on frame 2, while for 0, 3
		// or 4 the icon stays hidden.
		mixIcon.setFrameStatic(vortex);
	}

}
