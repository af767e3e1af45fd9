/*
 * Plays MissionResult's entrance animation frame by frame as an enterFrame listener that setStage
 * attaches to the owner. Each event advances the owner's shared step counter and applies fixed
 * poses at fixed step numbers. Steps 1 to 31 hide the parts, then unfold the line bar, wings and
 * badge; 78 to 118 fade in the background; 121 to 140 slide the parts up or end the run, depending
 * on stage; 137 to 146 drop in the reward panel. Between steps 23 and 79, a star is spawned on
 * every fifth step. The listener removes itself after step 146, or earlier when stage is 2 or
 * more.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

/**
 * 按帧计数逐步播放任务结果动画。
 */
final class AnimStepListener extends BaseListener {
	final MissionResult owner;

	AnimStepListener(MissionResult missionResult) {
		owner = missionResult;
	}

	@Override
	public final void onEvent(Event e) {

		// step starts at 0, so the first event is step 1.
		owner.step++;

		if (owner.step == 1) {// 隐藏元件
			owner.rewardPanel.enabled = false;
			owner.lineBar.enabled = false;
			owner.wingLeft.enabled = false;
			owner.wingRight.enabled = false;
			owner.upToBadge.enabled = false;
		}
		// 线条
		if (owner.step == 9) {
			owner.lineBar.enabled = true;
			owner.lineBar.posY = 200 + 14.6f;
			owner.lineBar.setScaleY(0.067f);
		}
		if (owner.step == 11) {
			owner.lineBar.posY = 200 + 0.5f;
			owner.lineBar.setScaleY(0.53f);
		}
		if (owner.step == 13) {
			owner.lineBar.posY = 200 - 13.7f;
			owner.lineBar.setScaleY(1);
		}
		// 翅膀--由2个翅膀小图标展开为左右翅膀
		if (owner.step == 15) {
			owner.wingLeft.enabled = true;
			owner.wingRight.enabled = true;

			// The two wing x positions mostly sum to 800 (248 + 552, 313 + 487), keeping them
			// mirrored around x = 400; wingRight's negative scaleX flips its texture.
			owner.wingLeft.posX = 240 + 8;
			owner.wingLeft.posY = 216;
			owner.wingLeft.setScaleX(1.43f);
			owner.wingLeft.setScaleY(0.75f);

			owner.wingRight.posX = 560 - 8;
			owner.wingRight.posY = 216;
			owner.wingRight.setScaleX(-1.43f);
			owner.wingRight.setScaleY(0.75f);
		}
		if (owner.step == 17) {
			owner.wingLeft.posX = 313;
			owner.wingLeft.posY = 216;
			owner.wingLeft.setScaleX(1.57f);
			owner.wingLeft.setScaleY(0.67f);

			owner.wingRight.posX = 560 - 73;
			owner.wingRight.posY = 216;
			owner.wingRight.setScaleX(-1.57f);
			owner.wingRight.setScaleY(0.67f);
		}
		if (owner.step == 19) {
			owner.wingLeft.posX = 313 + 65;
			owner.wingLeft.posY = 216;
			owner.wingLeft.setScaleX(0.62f);
			owner.wingLeft.setScaleY(0.82f);
			owner.wingLeft.setRotation(33.8f);

			owner.wingRight.posX = 423;
			owner.wingRight.posY = 216;
			owner.wingRight.setScaleX(-0.62f);
			owner.wingRight.setScaleY(0.82f);
			owner.wingRight.setRotation(33.8f);
		}
		if (owner.step == 21) {
			owner.wingLeft.posX = 313 + 65 - 42;
			owner.wingRight.posX = 464;
			
			// The badge appears at (400, 216) and its scaleX pulses 0.48, 1.0, 1.1, 1.0 over steps
			// 21 to 27.
			owner.upToBadge.enabled = true;
			owner.upToBadge.posX = 240 + 160;
			owner.upToBadge.posY = 216;
			owner.upToBadge.setScaleX(0.48f);
		}
		if (owner.step == 23) {
			owner.wingLeft.posX = 293;
			owner.wingRight.posX = 560 - 53;
			
			owner.upToBadge.setScaleX(1.0f);
		}
		if (owner.step == 25) {
			owner.wingLeft.posX = 293 - 23;
			owner.wingLeft.posY = 216;
			owner.wingLeft.setScaleX(0.8f);
			owner.wingLeft.setScaleY(0.83f);
			owner.wingLeft.setRotation(22.5f);

			owner.wingRight.posX = 560 - 30;
			owner.wingRight.posY = 216;
			owner.wingRight.setScaleX(-0.8f);
			owner.wingRight.setScaleY(0.83f);
			owner.wingRight.setRotation(22.5f);
			
			owner.upToBadge.setScaleX(1.1f);
		}
		if (owner.step == 27) {
			owner.wingLeft.posX = 293 - 70;
			owner.wingLeft.posY = 216;
			owner.wingLeft.setScaleX(1.57f);
			owner.wingLeft.setScaleY(0.67f);
			owner.wingLeft.setRotation(0);

			owner.wingRight.posX = 560 + 17;
			owner.wingRight.posY = 216;
			owner.wingRight.setScaleX(-1.57f);
			owner.wingRight.setScaleY(0.67f);
			owner.wingRight.setRotation(0);
			
			owner.upToBadge.setScaleX(1.0f);
		}
		if (owner.step == 29) {
			owner.wingLeft.posX = 293 - 55;
			owner.wingLeft.posY = 216;
			owner.wingLeft.setScaleX(1.29f);
			owner.wingLeft.setScaleY(0.83f);

			owner.wingRight.posX = 560 + 1;
			owner.wingRight.posY = 216;
			owner.wingRight.setScaleX(-1.29f);
			owner.wingRight.setScaleY(0.83f);
		}
		if (owner.step == 31) {
			owner.wingLeft.posX = 293 - 39;
			owner.wingLeft.posY = 216;
			owner.wingLeft.setScaleX(1);
			owner.wingLeft.setScaleY(1f);

			owner.wingRight.posX = 560 - 15;
			owner.wingRight.posY = 216;
			owner.wingRight.setScaleX(-1f);
			owner.wingRight.setScaleY(1f);
		}
		// 背景显示
		if(owner.step == 78) {
			owner.backgroundPlane.enabled=true;
			// Opacity is reset from the constructor's 60 to 0, then rises 2 per step over steps 79
			// to 118 to end at 80.
			owner.backgroundPlane.opacity=0;
			}
		// 背景渐显
		if(owner.step>=79 && owner.step<=118) {
			owner.backgroundPlane.opacity+=2;
		}
		// 元件整体上移
		if(owner.step>=121 && owner.step<=140) {
			// Both branches act on the first step of the range (121), so the steps at 137 and
			// above run only when stage is below 2.
			if(owner.stage==2){
				 // 阶段2直接结束
				owner.removeListener("enterFrame");
				return;
			}
			if(owner.stage>2){// 阶段大于2：淡出后销毁
				owner.removeListener("enterFrame");
				// The 500 ms alpha tween and the 500 ms timer share a length, so ExitListener
				// disposes the owner as the fade finishes.
				TweenConfig tc=new TweenConfig("easyIn");
				tc.duration=500;
				tc.targetAlpha=0;
				Tweener tw=new Tweener();
				tw.start(owner, tc);
				new TimerStarter(500, new ExitListener(owner));
				return;
			}
			else{
			// 焦点归位
			owner.wingLeft.posY -= 9.35;
			owner.wingRight.posY -= 9.35;
			owner.lineBar.posY -= 9.35;
			owner.upToBadge.posY -= 9.35;
			}
		}
		// 奖励显示
		if (owner.step == 137) {
			owner.rewardPanel.enabled = true;
			owner.rewardPanel.posX=16;
			// Nine moves of 24.7 (steps 138 to 146) take the panel from -166 to 56.3.
			owner.rewardPanel.posY = -166;
		}
		if(owner.step>=138 && owner.step<=146) {
			owner.rewardPanel.posY+=24.7f;
		}
		// 星星显示
		if (owner.step >= 23 && owner.step < 80) {
			// 持续创建星星，每隔5帧创建一个
			if (owner.step % 5 != 0)
				return;
			// 阶段2不给予增加
			if(owner.stage==2)return;
			Texture text=owner.resources.getTexture("ui/Icon_Star_2.png");
			Sprite starIcon = new Sprite(text);
			// Each axis is uniform in [-3, 3), tripled to [-9, 9); nonzero magnitudes below 4
			// become ±8, e.g. 1.5 becomes 8 and -6.3 stays.
			float randX = (float) Math.random() * 6 - 3;
			float randY = (float) Math.random() * 6 - 3;
			// 提升速度
			randX *= 3;
			randY *= 3;
			// 过滤过慢的速度，设为8
			if (randX < 4 && randX > 0)
				randX = 8;
			if (randX < 0 && randX > -4)
				randX = -8;
			if (randY < 4 && randY > 0)
				randY = 8;
			if (randY < 0 && randY > -4)
				randY = -8;
			starIcon.setScaleX(2);
			starIcon.setScaleY(2);
			starIcon.offsetX=11;
			starIcon.offsetY=10;
			// 速度保存，用名称保存
			starIcon.name = randX + "|" + randY;
			owner.starLayer.addChild(starIcon);
			starIcon.addListener("enterFrame", new StarMoveListener(owner));
		}
		if(owner.step>146)
			// 所有带渐变动画已结束
			owner.removeListener("enterFrame");

	
	}
}
