/*
 * Builds one row of the quest list. It has a Quest_Item background with a divider line, a white
 * text label, a check button, and a finished mark placed from an empty anchor sprite. rowIndex is
 * public state for the caller and is not read here.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class QuestItemRow extends Sprite {

	/** 贴图缓存 */
	private ImageCache assets = null;

	public int rowIndex = 0;

	public Sprite rowBackground = null;

	public Sprite divider = null;

	public TextLabel rowText = null;

	public Sprite checkButton = null;

	public Sprite anchor = null;

	public Sprite finishedMark = null;

	public QuestItemRow(ImageCache a) {
		assets = a;
		ArrayList<Texture> tImages = new ArrayList<Texture>();
		Texture quest_rat = assets.getTexture("ui/Quest_Item.png");
		rowBackground = new Sprite(quest_rat);
		this.addChild(rowBackground);

		Texture line2 = assets.getTexture("ui/Line_2.png");
		divider = new Sprite(line2);
		divider.posX = 94.5f;
		divider.posY = 27.2f;
		// The last argument, 5.0f * 1 / 5.0f, evaluates to 1.0.
		DisplayUtil
				.scaleActorTo(32, 4, 379.55f, 5.0f * 1 / 5.0f, divider);
		this.addChild(divider);

		rowText = new TextLabel();
		rowText.fontName = TextLabel.TYPEFACE_DEFAULT;
		rowText.fontSize = 20;
		rowText.posX = 95.3f;
		rowText.posY = 3.45f;
		rowText.color = 0xFFffffff;
		this.addChild(rowText);

		Texture button_check = assets.getTexture("ui/Button_Check.png");
		checkButton = new Sprite(button_check);
		checkButton.posX = 363.45f;
		// Evaluates to 31.0 (4 × 38.75 = 155, divided by 5).
		checkButton.posY = 4.0f * 38.75f / 5.0f;
		this.addChild(checkButton);

		anchor = new Sprite();
		anchor.posX = 11.5f;
		anchor.posY = 3.5f;
		this.addChild(anchor);

		Texture finMark = assets.getTexture("ui/Quest_Fin.png");
		finishedMark = new Sprite(finMark);
		this.addChild(finishedMark);
		// Copied from anchor once, giving (43.5, 3.5). Moving anchor later does not move the mark.
		finishedMark.posX = anchor.posX + 32.0f;
		finishedMark.posY = anchor.posY;
	}

}
