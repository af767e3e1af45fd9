/*
 * Builds a full-screen mission result overlay: a dimmed background plane, a star layer, a line
 * bar, two mirrored wings, a multi-frame badge, and a reward panel holding a coin icon, a next
 * button, two count labels, eight text labels in two columns and a red label. The constructor lays
 * these parts out and hides the animated ones. setStage chooses their frames and attaches an
 * AnimStepListener, which reads stage, advances step each frame and moves the public sprite fields
 * directly. When stage is above 2, that animation fades the overlay out and ExitListener disposes
 * it.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

/** 任务结果框。包括奖励展示、动态效果 */
public final class MissionResult extends Sprite{

	/** 背景板 */
	public Sprite backgroundPlane=null;
	public Sprite wingLeft=null;
	public Sprite wingRight=null;
	public Sprite lineBar=null;
	public Sprite upToBadge=null;
	public Sprite starLayer=null;
	public Sprite missionEmpty=null;
	public Sprite rewardPanel=null;
	public Sprite coinIcon=null;
	public Label rightCountLabel=null;
	public Label leftCountLabel=null;
	public Label leftLabel1=null;
	public Label leftLabel2=null;
	public Label leftLabel3=null;
	public Label leftLabel4=null;
	public Label rightLabel1=null;
	public Label rightLabel2=null;
	public Label rightLabel3=null;
	public Label rightLabel4=null;
	public Label redLabel=null;
	public Sprite nextButton=null;
	
	public ImageCache resources=null;
	/**
	 * Holds the eight column labels in fixed order (left 1 to 4, then right 1 to 4), so index 0 is
	 * leftLabel1 and index 4 is rightLabel1.
	 */
	public ArrayList labels=new ArrayList();

	/** 当前阶段对应的帧序号（阶段值+1），默认1 */
	int stage=1;
	/** 动画帧计数 */
	int step=0;
	
	public MissionResult(ImageCache cache)
	{
		resources=cache;
		ArrayList farr=new ArrayList();
		// 背景板
		Texture tex=resources.getTexture("ui/Color_Plane.png");
		backgroundPlane=new Sprite(tex);
		// This opacity is replaced with 0 when the background is first shown at step 78.
		backgroundPlane.opacity=60;
		backgroundPlane.triangleIndices=DisplayUtil.colorBlack;
		backgroundPlane.pressed=true;
		DisplayUtil.scaleActorTo(32, 32, 800,480, backgroundPlane);
		this.addChild(backgroundPlane);
		
		// 奖励信息
		tex=resources.getTexture("ui/Mission_Reward.png");
		rewardPanel=new Sprite(tex);
		this.addChild(rewardPanel);
		
		// 星星容器
		starLayer=new Sprite();
		// Stars are placed relative to this point, so StarMoveListener's bounds of ±400 and ±240
		// span 800 by 480 around it.
		starLayer.posX=400;
		starLayer.posY=240;
		this.addChild(starLayer);
		
		// 线条
		farr.clear();
		// 线条有2个图片
		farr.add(resources.getTexture("ui/Line_Bar.png"));
		farr.add(resources.getTexture("ui/Line_Bar_2.png"));
		lineBar=new Sprite(farr);
		this.addChild(lineBar);
		
		// 右翅膀
		farr.clear();
		farr.add(resources.getTexture("ui/Wing.png"));
		farr.add(resources.getTexture("ui/Wing_2.png"));
		wingRight=new Sprite(farr);
		wingRight.offsetX=142;
		wingRight.offsetY=15;
		wingRight.setScaleX(-1);
		this.addChild(wingRight);
		
		// 左翅膀
		farr.clear();
		farr.add(resources.getTexture("ui/Wing.png"));
		farr.add(resources.getTexture("ui/Wing_2.png"));
		wingLeft=new Sprite(farr);
		wingLeft.offsetX=142;
		wingLeft.offsetY=15;
		this.addChild(wingLeft);
		
		// 提升徽章
		farr.clear();
		// Badge frames: 1 is completion, 2 is failure, 3 to 6 are the four Up_To images; the line
		// bar and wings have only two frames each.
		farr.add(resources.getTexture("ui/Miss_Cpl.png"));
		farr.add(resources.getTexture("ui/Miss_Fail.png"));
		farr.add(resources.getTexture("ui/Up_To_2.png"));
		farr.add(resources.getTexture("ui/Up_To_3.png"));
		farr.add(resources.getTexture("ui/Up_To_4.png"));
		farr.add(resources.getTexture("ui/Up_To_5.png"));
		upToBadge=new Sprite(farr);
		upToBadge.offsetX=81;
		upToBadge.offsetY=21;
		this.addChild(upToBadge);
		missionEmpty=new Sprite();
		missionEmpty.posX=60;
		missionEmpty.posY=60;
		// An empty, positioned container inside the reward panel, so it moves with the panel as it
		// drops in.
		rewardPanel.addChild(missionEmpty);
		tex=resources.getTexture("ui/Icon_Coin.png");
		coinIcon=new Sprite(tex);
		coinIcon.setScaleX(0.8f);
		coinIcon.setScaleY(0.8f);
		coinIcon.posX=578;
		coinIcon.posY=21;
		rewardPanel.addChild(coinIcon);
		tex=resources.getTexture("ui/Button_Next.png");
		nextButton=new Sprite(tex);
		nextButton.posX=571;
		nextButton.posY=147;
		rewardPanel.addChild(nextButton);
		
		// 文本
		// 数量文本
		leftCountLabel=new Label();
		leftCountLabel.fontSize=19;
		leftCountLabel.color=0xffffffff;
		leftCountLabel.posX=492;
		leftCountLabel.posY=17;
		rewardPanel.addChild(leftCountLabel);

		rightCountLabel=new Label();
		rightCountLabel.fontSize=19;
		rightCountLabel.color=0xffffffff;
		rightCountLabel.posX=614;
		rightCountLabel.posY=17;
		rewardPanel.addChild(rightCountLabel);
		// 左侧
		leftLabel1=new Label();
		leftLabel1.fontSize=20;
		leftLabel1.color=0xffffffff;
		leftLabel1.posX=48;
		leftLabel1.posY=132;
		rewardPanel.addChild(leftLabel1);
		leftLabel2=new Label();
		leftLabel2.fontSize=20;
		leftLabel2.color=0xffffffff;
		leftLabel2.posX=48;
		leftLabel2.posY=161;
		rewardPanel.addChild(leftLabel2);
		leftLabel3=new Label();
		leftLabel3.fontSize=20;
		leftLabel3.color=0xffffffff;
		leftLabel3.posX=48;
		leftLabel3.posY=190;
		rewardPanel.addChild(leftLabel3);
		leftLabel4=new Label();
		leftLabel4.fontSize=20;
		leftLabel4.color=0xffffffff;
		leftLabel4.posX=48;
		leftLabel4.posY=218;
		rewardPanel.addChild(leftLabel4);
		
		// 右侧
		rightLabel1=new Label();
		rightLabel1.fontSize=20;
		rightLabel1.color=0xffffffff;
		rightLabel1.posX=299;
		rightLabel1.posY=132;
		rewardPanel.addChild(rightLabel1);
		rightLabel2=new Label();
		rightLabel2.fontSize=20;
		rightLabel2.color=0xffffffff;
		rightLabel2.posX=299;
		rightLabel2.posY=161;
		rewardPanel.addChild(rightLabel2);
		rightLabel3=new Label();
		rightLabel3.fontSize=20;
		rightLabel3.color=0xffffffff;
		rightLabel3.posX=299;
		rightLabel3.posY=190;
		rewardPanel.addChild(rightLabel3);
		rightLabel4=new Label();
		rightLabel4.fontSize=20;
		rightLabel4.color=0xffffffff;
		rightLabel4.posX=299;
		rightLabel4.posY=218;
		rewardPanel.addChild(rightLabel4);
		redLabel=new Label();
		redLabel.fontSize=16;
		redLabel.color=0xffff0000;
		redLabel.posX=570;
		redLabel.posY=222;
		rewardPanel.addChild(redLabel);
		
		// These stay hidden until AnimStepListener turns them on at steps 9, 15, 21, 78 and 137.
		rewardPanel.enabled=false;
		lineBar.enabled=false;
		wingLeft.enabled=false;
		wingRight.enabled=false;
		upToBadge.enabled=false;
		backgroundPlane.enabled=false;

		
		// 文本数组
		labels.add(leftLabel1);
		labels.add(leftLabel2);
		labels.add(leftLabel3);
		labels.add(leftLabel4);
		labels.add(rightLabel1);
		labels.add(rightLabel2);
		labels.add(rightLabel3);
		labels.add(rightLabel4);
	}
	
	/**
	 * 设置阶段，对应徽章等元件的显示帧，并开始播放动画
	 * */
	public final void setStage(int sta)
	{
		// E.g. sta 0 selects the completion badge and frame 1 elsewhere, sta 1 selects failure and
		// frame 2, and sta 2 selects Up_To_2 (frame 3).
		stage=sta+1;
		// 由于帧索引是从1开始，所以stage要+1
		lineBar.setFrameStatic(stage);
		wingLeft.setFrameStatic(stage);
		wingRight.setFrameStatic(stage);
		upToBadge.setFrameStatic(stage);
		
		// The line bar and wings have only two frames, so stages above 2 pin them back to frame 1
		// while the badge keeps its higher frame.
		if(stage>2){
			// 第2帧之后全部定型为第1帧
			lineBar.setFrameStatic(1);
			wingLeft.setFrameStatic(1);
			wingRight.setFrameStatic(1);
		}
		this.addListener("enterFrame", new AnimStepListener(this)); 

	}
}
