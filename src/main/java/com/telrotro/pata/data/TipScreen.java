/*
 * Owns the overlay UI drawn over a scene: a queue of sliding tip banners, a story dialog sequence
 * with a dimmed background and a touch-catching overlay, a reward item panel, a task-start
 * caption, a loading spinner and a confirm dialog. Each widget is built once in the constructor
 * and attached to the first child of the node list given to setStage, which must be set before
 * anything is shown. Short-lived steps run through companion listeners: per-frame movers, touch
 * and click handlers, and timers that fade or dispose elements later.
 */
package com.telrotro.pata.data;

import android.graphics.Color;

import com.telrotro.nodes.NodeList;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextSprite;
import com.telrotro.pata.ui.ConfirmDialog;
import com.telrotro.pata.ui.QuestItemPanel;
import com.telrotro.pata.ui.Spinner;
import com.telrotro.pata.ui.TalkDialog;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

import java.util.ArrayList;

public final class TipScreen { 
	private com.telrotro.pata.battle2.ConfirmDialog ticker = null;
	
	Sprite tipsBar = null;        // 新提示
	private TextSprite tipText = null;
	Sprite background = null;     // 全屏背景
	private Sprite overlay = null;
	private Spinner loadIcon = null;  // loading图标
	private TalkDialog infoPanel = null;
	QuestItemPanel itemPanel = null;                     // 任务奖励物品面板
	/**
	 * Tips waiting or showing; index 0 is the banner on screen until TipScroller removes it.
	 */
	ArrayList pendingTips = null;                 // 提示队列
	/**
	 * True while a tip banner is animating, so addTip starts a banner directly only when none is
	 * running.
	 */
	Boolean showing = false;

	private ImageCache context = null;
	/**
	 * Frame counter TipScroller uses to hold the banner before scrolling it back up.
	 */
	int tipFrame = 0;
	TextSprite taskText = null;
	/**
	 * Dialog entries being played, consumed from the front by advanceQueue.
	 */
	private ArrayList queue = null;
	private BaseListener onFinish = null;
	private NodeList stage = null;
	
	public TipScreen(ImageCache scene) {
		context = scene;
		pendingTips = new ArrayList();
		
		ticker = new com.telrotro.pata.battle2.ConfirmDialog(new ConfirmDialog(context));		
		
		// 新提示
		tipsBar = new Sprite(context.getTexture("ui/Tips_Bar.png"));
		tipText = new TextSprite();
		tipText.fontSize = 20;
		tipText.align = TextSprite.CENTER;
		tipText.posX = tipsBar.getWidth() / 2.0f;
		tipText.posY = 3;
		tipText.color = Color.WHITE;
		tipsBar.addChild(tipText);
		tipsBar.posX = 190;
		tipsBar.enabled = false;

		// Stretched to 800 by 480 to act as a full-screen dimming layer.
		background = new Sprite(context.getTexture("ui/Color_Plane.png"));
		DisplayUtil.scaleActorTo(32, 32, 800, 480, background);
		background.triangleIndices = DisplayUtil.colorBlack;
		background.pressed = true;
		
		overlay = new Sprite(context.getTexture("ui/Color_Plane.png"));
		DisplayUtil.scaleActorTo(32, 32, 800, 480, overlay);
		// Invisible full-screen layer that receives the touches advancing the dialog queue.
		overlay.opacity = 0;

		// 自定义动画的loading
		loadIcon = new Spinner(context.getTexture("ui/Icon_Load.png"));
		loadIcon.posX = 400;
		loadIcon.posY = 240;
		loadIcon.enabled = false;

		itemPanel = new QuestItemPanel(context);
		// Rest position of the reward panel; showItem and slideOutItem move it between here and x
		// 808.95, beyond the 800-wide area.
		itemPanel.posX = 176.95f + 150;
		itemPanel.posY = 72.45f;
		// 故事式对话面板
		infoPanel = new TalkDialog(context);
		infoPanel.posX = 100;
		infoPanel.posY = 250;
	}
	
	/** 显示新提示 */
	final void showTip(String msg) {
		this.showing = true;
		this.tipsBar.enabled = true;
		this.tipText.setText(msg);
		// Starts just above the top; TipScroller moves it down 40 per frame to 210, holds, then
		// moves it back up past -40.
		this.tipsBar.posY = -30;
		this.tipFrame = 0;
		this.stage.getChild(0).addChild(this.tipsBar);
		SoundManager.getInstance().playSound(2);
		
		this.tipsBar.addListener(
			"enterFrame",
			new TipScroller(this)
		);
	}
	
	public final void release() {
		// Disposal only happens when the confirm dialog wrapper exists.
		if (ticker != null) {
			ticker.update();
			this.tipsBar.dispose();
			this.tipText.dispose();
			this.background.dispose();
			this.loadIcon.dispose();
			this.infoPanel.dispose();
		}
	}

	/** 在主场景中显示确认框* */
	public final void showPanel(BaseListener onConfirm, String content) {
		stage.addListener(0, ticker);
		ticker.show(onConfirm, content);
	}
	
	public final void setStage(NodeList nodes) {
		stage = nodes;
	}
	
	public final void addTip(String msg) {
		// Duplicates of a pending or showing message are dropped; later tips wait until
		// TipScroller reaches them.
		if (pendingTips.indexOf(msg) == -1) {
			pendingTips.add(msg);
			if (!showing) {
				showTip(msg);
			}
		}
	}

	/** 开始播放剧情故事* */
	public final void startQueue(ArrayList chats, BaseListener onFinish) {
		queue = chats;
		// An empty list shows nothing and neither stores nor calls onFinish.
		if (queue.size() > 0) {
			this.onFinish = onFinish;
			stage.getChild(0).addChild(this.background);  
			background.enabled = true;
			background.opacity = 30;
			stage.getChild(0).addChild(this.infoPanel);  
			// Added last so it sits over the dialog and receives the touches.
			stage.getChild(0).addChild(this.overlay);
			this.overlay.addListener(
				"onTouchDown",
				new QueueAdvancer(this)
			);

			// Each entry is a String array: element 2 is the text and element 0 must parse as an
			// int, else parseInt throws NumberFormatException.
			String[] chat = (String[]) queue.get(0);
			infoPanel.show(
				chat[2], 
				Integer.parseInt(chat[0]), 
				false
			);
		}
	}
	
	/** 播放剧情故事时，显示任务奖励物品* */
	public final void showItem(Object[] args) {
		/* 任务奖励物品面板* */
		stage.getChild(0).addChild(this.itemPanel);
		
		Sprite image = (Sprite)args[0];
		String title = (String)args[1];
		String content = (String)args[2];
		
		itemPanel.spacer.clearChildren();
		itemPanel.spacer.addChild(image);
		itemPanel.titleText.setText(title);
		itemPanel.descriptionText.setText(content);

		// Starts off the right side and eases in to its rest x over 500.
		itemPanel.posX = 808.95f;

		TweenConfig tp = new TweenConfig("easyIn");
		tp.targetX = 176.95f + 150;
		tp.duration = 500;

		(new Tweener()).start(itemPanel, tp);
		// A click starts the slide-out, and ItemRemover disposes the panel 500 later.
		itemPanel.addListener("onTouchClick", new ShowItemHandler(this));
	}
	
	/** 播放剧情故事时，显示透明浮层* */
	public final void showBackground() {
		background.enabled = true;
		background.opacity = 100;
		stage.getChild(0).addChild(this.background);

		background.addListener(
			"enterFrame",
			new PlaneFader(this)
		);
	}
	
	/** 显示任务开始的提示 */
	public final void showTaskStart(String title) {
		// Each call creates a new caption; the scheduled timers read taskText when they fire, so a
		// second call within 2500 leaves them acting on the newer caption.
		taskText = new TextSprite();
		taskText.setText("任务：" + title + " 开始！");
		taskText.fontSize = 32;
		taskText.align = TextSprite.CENTER;
		taskText.posX = 400;
		taskText.posY = 100;
		taskText.color = Color.WHITE;
		taskText.bold = true;
		taskText.shadow = false;
		taskText.strokeWidth = 5.0f;
		stage.getChild(0).addChild(this.taskText);
		this.taskText.opacity = 0;

		TweenConfig tp = new TweenConfig("easyIn");
		tp.targetAlpha = 100;
		tp.duration = 500;
		new Tweener().start(this.taskText, tp);

		// The caption fades in over 500, holds, fades out from 2000 and is disposed at 2500.
		new TimerStarter(2000, new MessageFadeIn(this));
		// 提示消息消失
		new TimerStarter(2500, new MessageRemover(this));
	}
	
	public final void showLoading() {
		this.stage.getChild(0).addChild(this.loadIcon);
		this.loadIcon.enabled = true;
		this.loadIcon.play();
	}

	public final void hideLoading() {
		// Checking the parent lets hiding work even when the spinner was never shown.
		if (this.loadIcon.parent != null)
			this.loadIcon.parent.removeChild(this.loadIcon);
		this.loadIcon.enabled = false;
		this.loadIcon.pause();
	}
	
	/** 任务奖励物品面板出现在画面中间，并且飞出去消失* */
	public final void slideOutItem() {
		TweenConfig tp = new TweenConfig("easyIn");
		tp.targetX = 808.95f;
		tp.duration = 500;
		new Tweener().start(this.itemPanel, tp);
		new TimerStarter(500, new ItemRemover(this));
	}
	
	protected final void advanceQueue() {
		// Drops the entry just shown; the list itself is mutated, which is why StageManager passes
		// a copy of the chapter dialogs.
		queue.remove(0);
		
		if (queue.size() <= 0) {
			this.infoPanel.dispose();
			this.background.enabled = false;
			if (background.parent != null)
				this.background.parent.removeChild(background);
			// Clearing the overlay's listeners keeps a later startQueue from stacking a second
			// QueueAdvancer.
			this.overlay.clearListeners();
			this.overlay.parent.removeChild(this.overlay);
			// onFinish receives a null event.
			if (this.onFinish != null) this.onFinish.onEvent(null);
		} else {
			String[] chat = (String[]) queue.get(0);
			this.infoPanel.show(chat[2], 
					Integer.parseInt(chat[0]), false);
		}
	}
}
