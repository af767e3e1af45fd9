/*
 * Shows one line of dialogue as a speech bubble beside an NPC portrait. The constructor loads the
 * bubble pieces once. Each show call clears the dialog, rebuilds the portrait and fills the
 * container with a one-line or two-line bubble whose middle strip is sized to the text, then
 * tweens the container open. direction is the state kept between calls: it flips when a different
 * nonzero speaker follows, which moves the dialog from x 100 to 300 and mirrors the portrait and
 * tail. Certain exact lines also put a picture into the overlay.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

import java.util.ArrayList;

public final class TalkDialog extends Sprite
{
	private ImageCache resources = null;
	private Sprite pieceMFrames = null;
	private Sprite pieceSFrames = null;
	private Sprite pieceJFrames = null;
	private Sprite pieceMCopy = null;
	private Sprite pieceSCopy = null;
	private Sprite pieceJCopy = null;
	private Sprite midLeft = null;
	private Sprite midRight = null;
	private Sprite talkTail = null;
	private TextLabel leftText = null;
	private TextLabel rightText = null;
	private Sprite npcPortrait = null;
	private Sprite container = null;
	private Sprite skipArrows = null;
	private Sprite cgOverlay = null;
	private String currentText = "";
	private int npcId = 0;
	private Boolean showPortrait = false;
	private int direction = 1;

	public TalkDialog(ImageCache res)
	{
		resources = res;

		ArrayList frames = new ArrayList();

		// 面板各种Sprite准备
		frames.clear();
		frames.add(resources.getTexture("ui/dlg/PieceM1.png"));
		frames.add(resources.getTexture("ui/dlg/PieceM2.png"));
		frames.add(resources.getTexture("ui/dlg/PieceM3.png"));
		// One frames list builds two sprites. The mirrored one is shifted by its own width to make
		// up for the flip and serves as the left cap; the unmirrored copy closes the right end.
		pieceMFrames = new Sprite(frames);
		pieceMCopy = new Sprite(frames);
		pieceMFrames.posX = pieceMFrames.getWidth();
		pieceMFrames.setScaleX(-1);

		frames.clear();
		frames.add(resources.getTexture("ui/dlg/PieceS1.png"));
		frames.add(resources.getTexture("ui/dlg/PieceS2.png"));
		frames.add(resources.getTexture("ui/dlg/PieceS3.png"));
		pieceSFrames = new Sprite(frames);
		pieceSCopy = new Sprite(frames);
		pieceSFrames.posX = pieceSFrames.getWidth();
		pieceSFrames.setScaleX(-1);
		// The two-line pieces, and midRight, sit 10 lower than the one-line set.
		pieceSCopy.posY = 10;
		pieceSFrames.posY = 10;

		frames.clear();
		frames.add(resources.getTexture("ui/dlg/PieceJ1.png"));
		frames.add(resources.getTexture("ui/dlg/PieceJ2.png"));
		frames.add(resources.getTexture("ui/dlg/PieceJ3.png"));
		pieceJFrames = new Sprite(frames);
		pieceJCopy = new Sprite(frames);
		pieceJFrames.offsetX = pieceJFrames.getWidth();
		pieceJFrames.setScaleX(-1);

		Texture mid1 = resources.getTexture("ui/dlg/Mid1.png");
		midLeft = new Sprite(mid1);

		Texture mid2 = resources.getTexture("ui/dlg/Mid2.png");
		midRight = new Sprite(mid2);
		midRight.posY = 10;

		Texture talk = resources.getTexture("ui/dlg/Talk.png");
		talkTail = new Sprite(talk);

		frames.clear();
		frames.add(resources.getTexture("ui/Skip.png"));

		Texture skip2 = resources.getTexture("ui/Skip2.png");
		skip2.texelOffsetX = 2;
		frames.add(skip2);

		Texture skip3 = resources.getTexture("ui/Skip3.png");
		skip3.texelOffsetX = 4;
		frames.add(skip3);

		Texture skip4 = resources.getTexture("ui/Skip2.png");
		skip4.texelOffsetX = 2;
		frames.add(skip4);

		frames.add(resources.getTexture("ui/Skip.png"));

		skipArrows = new Sprite(frames);
		skipArrows.frameDelay = 3;

		leftText = new TextLabel();
		leftText.fontSize = 22;
		leftText.color = 0xFF000000;

		rightText = new TextLabel();
		rightText.fontSize = 22;
		rightText.color = 0xFF000000;

		container = new Sprite();

		cgOverlay = new Sprite();
		cgOverlay.posX = 384;
		cgOverlay.posY = -100;
	}

	/*
	随机选一帧静止显示
	*/
	static private void accumulateParent(Sprite sprite)
	{
		// Math.random() * 3 + 1 lies in [1, 4), so the cast yields frame 1, 2 or 3, one for each
		// texture a piece has.
		sprite.setFrameStatic((int)(Math.random() * 3 + 1));
	}

	/*
	显示面板
	*/
	public final void show(String text, int id, Boolean playerTalk)
	{
		// The first call sees npcId 0 and never flips; with speakers 2, 2, 5, 2 direction goes 1,
		// 1, -1, 1.
		if (npcId != id && npcId != 0)
		{
			direction = -direction;
		}

		currentText = text;
		npcId = id;
		showPortrait = playerTalk;

		int mode = 1;

		// text must not be null. Up to 16 characters use the one-line bubble; longer text is split
		// across two lines.
		if (text.length() > 16)
		{
			mode = 2;
		}

		// Both the container and the dialog are emptied, so no piece from the previous call
		// remains; the dialog's children are then re-added as portrait, container and cgOverlay.
		container.clearChildren();

		clearChildren();
		Texture portrait = resources.getTexture("icon/npc/" + id + "/1.png");
		npcPortrait = new Sprite(portrait);
		addChild(npcPortrait);
		npcPortrait.posX = -50;
		npcPortrait.posY = -114;
		
		// Speaker 3's portrait moves 40 right and 30 up; for direction -1 the 40 is taken back
		// after the portrait is re-placed.
		if (id == 3)
		{
			npcPortrait.posX += 40;
			npcPortrait.posY -= 30;
		}

		addChild(container);

		if (mode == 1)
		{
			int location = direction;

			container.addChild(pieceMFrames);
			container.addChild(pieceMCopy);
			container.addChild(midLeft);
			container.addChild(talkTail);
			container.addChild(leftText);
			container.addChild(skipArrows);

			// The strip overlaps the left cap by 2, and the right cap below overlaps the strip by
			// 2.
			midLeft.posX = pieceMFrames.posX - 2;

			// Width is 64 plus 22.4 per character beyond five: 10 characters give 64 + 5 * 22.4 =
			// 176, and five or fewer clamp to 64.
			float talkWidth = 64 + (currentText.length() - 5) * 22.4f;

			// 气泡最小宽度为64
			if (talkWidth < 64)
			{
				talkWidth = 64;
			}

			// Passes 64 as the strip's source width and talkWidth as the target, keeping its
			// height.
			DisplayUtil.scaleActorTo(64, midLeft.getHeight(), talkWidth, midLeft.getHeight(), midLeft);

			pieceMCopy.posX = midLeft.posX + midLeft.getWidth() - 2;
			leftText.setText(currentText);
			leftText.anchor = TextLabel.ALIGN_CENTER;
			leftText.posX = 64 + midLeft.getWidth() / 2.0f;
			leftText.posY = 50;

			// The arrows start 5 left of the text's right edge, found as the centre plus half the
			// measured width.
			skipArrows.posX = leftText.posX + leftText.getTextWidth() / 2.0f - 5;
			skipArrows.posY = 48;

			talkTail.setScaleX(1);
			talkTail.posX = midLeft.posX;
			talkTail.posY = 10;
			// For direction -1 the tail is mirrored and moved to the strip's far end.
			if (location == -1)
			{
				talkTail.setScaleX(-1);
				talkTail.posX += midLeft.getWidth();
			}

			accumulateParent(pieceMFrames);
			accumulateParent(pieceMCopy);
		}
		else
		{
			int location = direction;

			container.addChild(pieceSFrames);
			container.addChild(pieceSCopy);
			container.addChild(midRight);
			container.addChild(talkTail);
			container.addChild(leftText);
			container.addChild(rightText);
			container.addChild(skipArrows);

			midRight.posX = pieceSFrames.posX - 2;
			// An odd length puts the extra character on the second line: 21 characters split into
			// 10 and 11, and only the first half sets the width.
			int middle = currentText.length() / 2;
			String text1 = currentText.substring(0, middle);
			String text2 = currentText.substring(middle, currentText.length());

			float talkWidth = 64 + (text1.length() - 5) * 22.4f;

			if (talkWidth < 64)
			{
				talkWidth = 64;
			}

			DisplayUtil.scaleActorTo(64, midRight.getHeight(), talkWidth, midRight.getHeight(), midRight);

			pieceSCopy.posX = midRight.posX + midRight.getWidth() - 2;
			leftText.setText(text1);
			leftText.anchor = TextLabel.ALIGN_CENTER;
			leftText.posX = midRight.getWidth() / 2.0f + 64;
			leftText.posY = 46;

			rightText.setText(text2);
			rightText.anchor = TextLabel.ALIGN_CENTER;
			rightText.posX = 64 + midRight.getWidth() / 2.0f;
			// Both lines share one centre x and sit 28 apart vertically.
			rightText.posY = 74;

			skipArrows.posX = rightText.posX + rightText.getTextWidth() / 2.0f - 8;
			skipArrows.posY = 71;

			
			talkTail.setScaleX(1);
			talkTail.posX = midRight.posX;
			talkTail.posY = 10;

			if (location == -1)
			{
				talkTail.setScaleX(-1);
				talkTail.posX += midRight.getWidth();
			}

			accumulateParent(pieceSFrames);
			accumulateParent(pieceSCopy);
		}

		// 显示左面还是右边
		posX = 100;

		if (direction == -1)
		{
			posX = 300;
			npcPortrait.setScaleX(-1);
			// The mirrored portrait is placed half its width left of the tail's x, which was
			// already moved to the strip's far end.
			npcPortrait.posX = talkTail.posX - npcPortrait.getWidth() / 2.0f;
			
			if (id == 3)
			{
				npcPortrait.posX -= 40;
			}
		}
		
		// The container starts at 0.8 height; the tween takes its width and height targets to 1
		// over a duration of 200.
		container.setScaleY(0.8f);
		// 缓慢打开文本面板
		TweenConfig tc = new TweenConfig("easyIn");
		tc.targetW = 1;
		tc.targetH = 1;
		tc.duration = 200L;

		Tweener tweener = new Tweener();
		tweener.start(container, tc);
		
		// The overlay is emptied and re-added on every call, so a picture stays only while its
		// exact line is shown.
		cgOverlay.clearChildren();
		addChild(cgOverlay);

		if (currentText.equals("大人，这是您手下的战士，看起来挺弱的不是吗？")
			|| currentText.equals("对了，叉塔战士，出来吧！"))
		{
			Texture tex = resources.getTexture("icon/cg/1.png");
			Sprite sprite = new Sprite(tex);
			cgOverlay.addChild(sprite);
		}

		if (currentText.equals("为了表示咱们的亲密友好，这个给你！") ||
			currentText.equals("失陪啦！"))
		{
			Texture tex = resources.getTexture("icon/cg/2.png");
			Sprite sprite = new Sprite(tex);
			cgOverlay.addChild(sprite);
		}
	}
}
