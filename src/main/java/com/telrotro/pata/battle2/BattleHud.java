package com.telrotro.pata.battle2;

import android.graphics.Rect;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Character;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Render;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.battle.UnitAi;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.scene.SpriteFactory;
import com.telrotro.pata.ui.BattleScene;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * HUD controller over a BattleScene. It shows and hides scene parts, fills portraits, bars and
 * icons, and sends button presses out as events.
 */
public final class BattleHud extends SceneNode {

	BattleScene scene = null;
	private TextButton pauseButton = null;
	private TextButton stopButton = null;
	private TextButton startButton = null;
	private TextButton exitButton = null;
	SceneManager dialogs = null;
	private Boolean started = false;
	private ArrayList unitViews = new ArrayList();
	/**
	 * Set by setSkillsAndItems and read by the skill listeners when a button is pressed. A null
	 * slot sends no event.
	 */
	Character[] skills = new Character[2];
	private Skill[] items = new Skill[3];
    private SpriteFactory viewFactory;

	/**
	 * The sprite must be a BattleScene, or the cast fails. Overlays, slot masks and gauge parts
	 * start hidden until later calls turn them on.
	 */
	public BattleHud(Sprite sprite, SceneManager sceneManager, SpriteFactory spriteFactory) {
		super(sprite);
		this.dialogs = sceneManager;
		this.scene = (BattleScene)sprite;
        this.viewFactory = spriteFactory;
		
		this.scene.pauseMenu.enabled = false;
		this.scene.stopPanel.enabled = false;
		this.scene.stopMask.enabled = false;
		this.scene.pauseMenu.touchable = false;
		this.pauseButton = new TextButton(this.scene.pauseButtonView);
		this.stopButton = new TextButton(this.scene.stopButtonView);
		this.startButton = new TextButton(this.scene.startButtonView);
		this.exitButton = new TextButton(this.scene.exitButtonView);
		this.scene.skillSlot1Mask.enabled = false;
		this.scene.skillSlot2Mask.enabled = false;
		this.scene.itemSlot1Mask.enabled = false;
		this.scene.itemSlot2Mask.enabled = false;
		this.scene.itemSlot3Mask.enabled = false;
		this.scene.gaugeFill1.enabled = false;
		this.scene.gaugeFill2.enabled = false;
		this.scene.gaugeFill3.enabled = false;
		this.scene.gaugeMark1.enabled = false;
		this.scene.gaugeMark2.enabled = false;
		this.scene.gaugeMark3.enabled = false;
	}

    private void addHornSprite(Sprite flagSprite) {
    	Texture texture = this.dialogs.scene.loadTexture("ui/Horn.png");
		Sprite sprite = new Sprite(texture);
		flagSprite.addChild(sprite);
		sprite.posX = 2.0F;
		sprite.posY = 2.0F;
	}

    /**
     * Clears the slot first, so calling this again replaces the icon instead of stacking it. A
     * count of zero or less shows the count in red (-65536, opaque ARGB red) and tints the icon.
     * Otherwise the count is white (-1).
     */
    private void addItemIcon(Sprite parentSprite, Label label, Skill item) {
    	parentSprite.removeAllChildren();
		Texture texture = this.dialogs.scene.loadTexture("icon/item/" + item.id + ".png");
		Sprite sprite = new Sprite(texture);
		sprite.posX = 6.0F;
		sprite.posY = 5.0F;
		parentSprite.addChild(sprite);
		label.enabled = true;
		label.textColor = -1;
		label.setText("" + item.count);
		
		if (item.count <= 0) {
			DisplayUtil.applyDisabledTint(sprite);
			label.textColor = -65536;
		}
	}

    /**
     * Only child 0 is grayed. For portraits, setupUnits put the unit image there before any dead
     * flag is added.
     */
    private static void applyTint(Sprite container) {
    	Sprite sprite = container.getChildAt(0);
		sprite.triangleIndices = DisplayUtil.colorGray;
		sprite.pressed = true;
	}

    /**
     * Views are in setupUnits order, party first and then backup. The clip rect is a 50x50 window
     * (113..163, 94..144) over the rendered card.
     */
    private Sprite getUnitSprite(int i) {
    	CardSprite unitSprite = (CardSprite)this.unitViews.get(i);
		unitSprite.flipped = true;
		unitSprite.playIdle();
		Sprite cardSprite = unitSprite.renderToSprite();
		cardSprite.posX = -100.0F;
		cardSprite.posY = -81.0F;
		cardSprite.clipRect = new Rect(113, 94, 163, 144);
		return cardSprite;
	}

    /**
     * Pairs with disposeListeners, which releases exactly these nine bindings.
     */
    public final void bindListeners() {
    	this.pauseButton.onPress(new TogglePauseListener(this));
		this.stopButton.onPress(new StopBattleListener(this));
		this.startButton.onPress(new StartBattleListener(this));
		this.exitButton.onPress(new ExitPromptListener(this));
		this.scene.skillButton1.addListener("onTouchDown", new UseFirstSkillListener(this));
		this.scene.skillButton2.addListener("onTouchDown", new UseSecondSkillListener(this));
		this.scene.itemButton1.addListener("onTouchDown", new UseFirstItemListener(this));
		this.scene.itemButton2.addListener("onTouchDown", new UseSecondItemListener(this));
		this.scene.itemButton3.addListener("onTouchDown", new UseThirdItemListener(this));
	}

    /**
     * index is 0-based (0..2). Any other value is ignored.
     */
    public final void setLevelLabel(int index, int level) {
    	if (index == 0) {
			this.scene.allyLevel1.setText("Lv-" + level);
		}

		if (index == 1) {
			this.scene.allyLevel2.setText("Lv-" + level);
		}

		if (index == 2) {
			this.scene.allyLevel3.setText("Lv-" + level);
		}
	}

    public final void updateUnitHealth(final Hero party, ArrayList enemies, ArrayList allies) {
		// castRange is used as the current HP here. Example: 30 of calcHp 100 gives 0.3, which
		// shows the low orb. calcHp must not be 0.
		int castRange = party.castRange;
		int maxHp = party.calcHp();
		float hp = 1.0F * castRange / maxHp;
		this.scene.hpOrbHigh.enabled = true;
		this.scene.hpOrbLow.enabled = false;
		this.scene.hpOrbMid.enabled = false;

		// The checks run in order, and the lower threshold wins. Example: 0.3 passes both checks,
		// so only hpOrbLow stays on.
		if (hp <= 0.5D) {
			this.scene.hpOrbHigh.enabled = false;
			this.scene.hpOrbMid.enabled = true;
		}

		if (hp <= 0.3D) {
			this.scene.hpOrbHigh.enabled = false;
			this.scene.hpOrbMid.enabled = false;
			this.scene.hpOrbLow.enabled = true;
		}

		this.scene.hpLabel.setText("" + party.castRange + "/" + party.calcHp());
		// Centers the text in a 60 px area, assuming 8 px per character. Example: "30/100" has 6
		// chars, so (60-48)/2+54 = 60. The division is integer division.
		this.scene.hpLabel.posX = (60 - this.scene.hpLabel.getText().length() * 8) / 2 + 54;
		this.scene.levelLabel.setText("Lv-" + party.level);
		this.scene.nameLabel.setText("" + party.name);
		// Clips the 64 px orb from the top so only the filled part shows. Example: 0.3 gives
		// (int)44.8 = 44, so the rect is (0,44,64,108).
		int clipY = (int)(64.0F - hp * 64.0F);
		int clipHeight = clipY + 64;
		this.scene.hpOrbHigh.clipRect = new Rect(0, clipY, 64, clipHeight);
		this.scene.hpOrbMid.clipRect = new Rect(0, clipY, 64, clipHeight);
		this.scene.hpOrbLow.clipRect = new Rect(0, clipY, 64, clipHeight);
		// All six bars are hidden first. A unit whose hitCount is outside 0..2 leaves its slot
		// hidden.
		this.scene.allyHpBar3.enabled = false;
		this.scene.allyHpBar2.enabled = false;
		this.scene.allyHpBar1.enabled = false;
		this.scene.enemyHpBar1.enabled = false;
		this.scene.enemyHpBar2.enabled = false;
		this.scene.enemyHpBar3.enabled = false;

		for (int i = 0; i < enemies.size(); i++) {
			Hero enemy = ((UnitAi)enemies.get(i)).getUnitData();
			float enemyHp = 1.0F * enemy.castRange / enemy.calcHp() * 1.0F;
			// The bar scale is the HP ratio times 1.34. The color thresholds test the scaled
			// value. Example: a ratio of 0.4 gives 0.536, which is green. Green starts near a
			// ratio of 0.373 (0.5/1.34), and yellow near 0.224.
			enemyHp *= 1.34F;
			// hitCount picks which of the three bars this unit drives.
			if (((UnitAi)enemies.get(i)).hitCount == 0) {
				this.scene.allyHpBar1.enabled = true;
				this.scene.allyHpBar1.setScaleX(enemyHp);

				if (enemyHp > 0.5D) {
					this.scene.allyHpBar1.triangleIndices = DisplayUtil.colorGreen;
				} else if (enemyHp > 0.3D) {
					this.scene.allyHpBar1.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.allyHpBar1.triangleIndices = DisplayUtil.colorRed;
				}
			}

			if (((UnitAi)enemies.get(i)).hitCount == 1) {
				this.scene.allyHpBar2.enabled = true;
				this.scene.allyHpBar2.setScaleX(enemyHp);

				if (enemyHp > 0.5D) {
					this.scene.allyHpBar2.triangleIndices = DisplayUtil.colorGreen;
				} else if (enemyHp > 0.3D) {
					this.scene.allyHpBar2.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.allyHpBar2.triangleIndices = DisplayUtil.colorRed;
				}
			}

			if (((UnitAi)enemies.get(i)).hitCount == 2) {
				this.scene.allyHpBar3.enabled = true;
				this.scene.allyHpBar3.setScaleX(enemyHp);

				if (enemyHp > 0.5D) {
					this.scene.allyHpBar3.triangleIndices = DisplayUtil.colorGreen;
				} else if (enemyHp > 0.3D) {
					this.scene.allyHpBar3.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.allyHpBar3.triangleIndices = DisplayUtil.colorRed;
				}
			}
		}

		for (int i = 0; i < allies.size(); i++) {
			Hero ally = ((UnitAi)allies.get(i)).getUnitData();
			// Same scaling and thresholds as the loop above, applied to the other list and its
			// bars.
			float allyHp = 1.0F * ally.castRange / ally.calcHp() * 1.0F;
			allyHp *= 1.34F;
			if (((UnitAi)allies.get(i)).hitCount == 0) {
				this.scene.enemyHpBar1.enabled = true;
				this.scene.enemyHpBar1.setScaleX(allyHp);

				if (allyHp > 0.5D) {
					this.scene.enemyHpBar1.triangleIndices = DisplayUtil.colorGreen;
				} else if (allyHp > 0.3D) {
					this.scene.enemyHpBar1.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.enemyHpBar1.triangleIndices = DisplayUtil.colorRed;
				}
			}

			if (((UnitAi)allies.get(i)).hitCount == 1) {
				this.scene.enemyHpBar2.enabled = true;
				this.scene.enemyHpBar2.setScaleX(allyHp);

				if (allyHp > 0.5D) {
					this.scene.enemyHpBar2.triangleIndices = DisplayUtil.colorGreen;
				} else if (allyHp > 0.3D) {
					this.scene.enemyHpBar2.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.enemyHpBar2.triangleIndices = DisplayUtil.colorRed;
				}
			}

			if (((UnitAi)allies.get(i)).hitCount == 2) {
				this.scene.enemyHpBar3.enabled = true;
				this.scene.enemyHpBar3.setScaleX(allyHp);

				if (allyHp > 0.5D) {
					this.scene.enemyHpBar3.triangleIndices = DisplayUtil.colorGreen;
				} else if (allyHp > 0.3D) {
					this.scene.enemyHpBar3.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.enemyHpBar3.triangleIndices = DisplayUtil.colorRed;
				}
			}
		}
	}

    public final void showBattleResult(ItemInfo info) {
    	this.scene.missionDesc.setText(info.itemDesc);
		this.scene.winTitle.setText("胜利条件");
		this.scene.loseTitle.setText("失败条件");
		this.scene.winCondition.setText("消灭所有敌人");

		// type 0 adds a time limit to the lose condition. Any other type shows only the wipe-out
		// condition.
		if (info.icon.type == 0) {
			this.scene.loseCondition.setText("时间耗尽 或 已方全灭");
		} else {
			this.scene.loseCondition.setText("已方全灭");
		}
	}

    /**
     * Rebuilds the box from scratch on every call. Entries with stateId 0 get no icon.
     */
    public final void addStatusIcons(UnitAi unitAi) {
    	this.scene.statusIconBox.removeAllChildren();
		int buffIndex = 0;
		int debuffIndex = 0;

		for (Iterator<Render> iterator = unitAi.statusEffects.iterator(); iterator.hasNext();) {
			Render effect = iterator.next();
			if (effect.stateId != 0) {
				Texture texture = this.dialogs.scene.loadTexture("ui/Icon_Item_Sq.png");
				Sprite iconSprite = new Sprite(texture);
				
				Texture stateTexture = this.dialogs.scene.loadTexture("icon/state/"+ effect.stateId + ".png");
				Sprite stateSprite = new Sprite(stateTexture);
				// Both sprites are offset by half their size so the state icon centers on the
				// square frame.
				iconSprite.setOffset(iconSprite.getWidth() / 2, iconSprite.getHeight() / 2);
				stateSprite.setOffset(stateSprite.getWidth() / 2, stateSprite.getHeight() / 2);

				iconSprite.addChild(stateSprite);
				this.scene.statusIconBox.addChild(iconSprite);
				// Icons are 36 px apart. Entries that are not paused move to a second row at y 40
				// with their own counter. debuffIndex still advances for every icon.
				iconSprite.posX = debuffIndex++ * 36;

				if (!effect.paused) {
					iconSprite.posX = buffIndex++ * 36;
					iconSprite.posY = 40.0F;
				}
			}
		}
	}

    /**
     * Also switches pauseMenu, so showing the controls opens the pause menu as well.
     */
    public final void setControlsVisible(Boolean visible) {
    	this.scene.hudBackground.enabled = visible;
		this.scene.stopButtonView.enabled = visible;
		this.scene.timerLabel.enabled = visible;
		this.scene.leaderFrame.enabled = visible;
		this.scene.leaderPanel.enabled = visible;
		this.scene.pauseButtonView.enabled = visible;
		this.scene.allyPortrait3.enabled = visible;
		this.scene.allyPortrait2.enabled = visible;
		this.scene.allyPortrait1.enabled = visible;
		this.scene.enemyPortrait1.enabled = visible;
		this.scene.enemyPortrait2.enabled = visible;
		this.scene.enemyPortrait3.enabled = visible;
		this.scene.gaugeMark1.enabled = visible;
		this.scene.gaugeMark2.enabled = visible;
		this.scene.gaugeMark3.enabled = visible;
		this.scene.gaugeFrame1.enabled = visible;
		this.scene.gaugeFrame2.enabled = visible;
		this.scene.gaugeFrame3.enabled = visible;
		this.scene.gaugeFill1.enabled = visible;
		this.scene.gaugeFill2.enabled = visible;
		this.scene.gaugeFill3.enabled = visible;
		this.scene.gaugeBackground.enabled = visible;
		this.scene.allyPanel.enabled = visible;
		this.scene.enemyPanel.enabled = visible;
		this.scene.allyLevel3.enabled = visible;
		this.scene.allyLevel2.enabled = visible;
		this.scene.allyLevel1.enabled = visible;
		this.scene.enemyLevel1.enabled = visible;
		this.scene.enemyLevel2.enabled = visible;
		this.scene.enemyLevel3.enabled = visible;
		this.scene.allyHpBar3.enabled = visible;
		this.scene.allyHpBar2.enabled = visible;
		this.scene.allyHpBar1.enabled = visible;
		this.scene.enemyHpBar1.enabled = visible;
		this.scene.enemyHpBar2.enabled = visible;
		this.scene.enemyHpBar3.enabled = visible;
		this.scene.selectionMarker.enabled = visible;
		this.scene.pauseMenu.enabled = visible;
	}

    /**
     * isAlly selects the portrait row, and index is 0-based (0..2). Other indices ignore the
     * loaded flag sprite.
     */
    public final void showDeadFlag(Boolean isAlly, int index) {
    	Texture texture = this.dialogs.scene.loadTexture("ui/Dead_Flag.png");
		Sprite sprite = new Sprite(texture);

		if (isAlly) {
			if (index == 0) {
				this.scene.allyPortrait1.addChild(sprite);
				this.scene.allyLevel1.enabled = false;
				applyTint(this.scene.allyPortrait1);
			}

			if (index == 1) {
				this.scene.allyPortrait2.addChild(sprite);
				this.scene.allyLevel2.enabled = false;
				applyTint(this.scene.allyPortrait2);
			}

			if (index == 2) {
				this.scene.allyPortrait3.addChild(sprite);
				this.scene.allyLevel3.enabled = false;
				applyTint(this.scene.allyPortrait3);
			}
		} else {
			if (index == 0) {
				this.scene.enemyPortrait1.addChild(sprite);
				this.scene.enemyLevel1.enabled = false;
				applyTint(this.scene.enemyPortrait1);
			}

			if (index == 1) {
				this.scene.enemyPortrait2.addChild(sprite);
				this.scene.enemyLevel2.enabled = false;
				applyTint(this.scene.enemyPortrait2);
			}

			if (index == 2) {
				this.scene.enemyPortrait3.addChild(sprite);
				this.scene.enemyLevel3.enabled = false;
				applyTint(this.scene.enemyPortrait3);
			}
		}
	}

    /**
     * Runs only once, guarded by started. Later calls do nothing even with new lists. party and
     * backup must each hold at least one Hero, because get(0) is read on both without a check.
     */
    public final void setupUnits(ArrayList party, ArrayList backup) {
    	if (!this.started) {
			// The order here sets the unitViews indices. Backup entry i is at party.size() + i.
			this.unitViews.clear();
			Hero hero;
			CardSprite sprite;
			for (int i = 0; i < party.size(); i++) {
				hero = (Hero)party.get(i);
				sprite = this.viewFactory.createUnit(hero);
				this.unitViews.add(sprite);
			}
			
			for (int i = 0; i < backup.size(); i++) {
				hero = (Hero)backup.get(i);
				sprite = this.viewFactory.createUnit(hero);
				this.unitViews.add(sprite);
			}

			this.started = true;
			Sprite unitContainer = getUnitSprite(0);
			// Mirrors the rendered card horizontally inside the portrait.
			unitContainer.setScaleX(-1.0F);
			unitContainer.posX = -58.0F;
			unitContainer.posY = -90.0F;
			this.scene.allyPortrait1.addChild(unitContainer);
			addHornSprite(this.scene.allyPortrait1);
			Hero leader = (Hero)party.get(0);
			
			this.scene.allyLevel1.setText("Lv-" + leader.level);
			if (party.size() > 1) {
				Hero second = (Hero)party.get(1);
				this.scene.allyLevel2.setText("Lv-" + second.level);
				Sprite secondContainer = getUnitSprite(1);
				secondContainer.setScaleX(-1.0F);
				secondContainer.posX = -58.0F;
				secondContainer.posY = -90.0F;
				this.scene.allyPortrait2.addChild(secondContainer);
				addHornSprite(this.scene.allyPortrait2);
			}

			if (party.size() > 2) {
				Hero third = (Hero)party.get(2);
				this.scene.allyLevel3.setText("Lv-" + third.level);
				Sprite thirdContainer = getUnitSprite(2);
				thirdContainer.setScaleX(-1.0F);
				thirdContainer.posX = -58.0F;
				thirdContainer.posY = -90.0F;
				this.scene.allyPortrait3.addChild(thirdContainer);
				addHornSprite(this.scene.allyPortrait3);
			}

			Hero firstBackup = (Hero)backup.get(0);
			Sprite firstIcon;
			// equipped 0 means the card render plus a horn is used. Otherwise a sprite comes from
			// formationPos with no horn, at its own offset.
			if (firstBackup.equipped == 0) {
				firstIcon = getUnitSprite(party.size());
				firstIcon.posX = -108.0F;
				firstIcon.posY = -90.0F;
			} else {
				firstIcon = this.dialogs.scene.createSprite(firstBackup.formationPos);
				firstIcon.posY = -2.0F;
				firstIcon.posX = -2.0F;
			}

			this.scene.enemyPortrait1.addChild(firstIcon);
			this.scene.enemyLevel1.setText("Lv-" + firstBackup.level);

			if (firstBackup.equipped == 0) {
				addHornSprite(this.scene.enemyPortrait1);
			}

			if (backup.size() > 1) {
				Hero secondBackup = (Hero)backup.get(1);
				Sprite secondIcon;
				if (secondBackup.equipped == 0) {
					secondIcon = getUnitSprite(party.size() + 1);
					secondIcon.posX = -108.0F;
					secondIcon.posY = -90.0F;
				} else {
					secondIcon = this.dialogs.scene.createSprite(secondBackup.formationPos);
					secondIcon.posY = -2.0F;
					secondIcon.posX = -2.0F;
				}

				this.scene.enemyPortrait2.addChild(secondIcon);
				this.scene.enemyLevel2.setText("Lv-" + secondBackup.level);
				if (secondBackup.equipped == 0) {
					addHornSprite(this.scene.enemyPortrait2);
				}
			}

			if (backup.size() > 2) {
				Hero thirdBackup = (Hero)backup.get(2);
				Sprite thirdIcon;
				if (thirdBackup.equipped == 0) {
					thirdIcon = getUnitSprite(party.size() + 2);
					thirdIcon.posX = -108.0F;
					thirdIcon.posY = -90.0F;
				} else {
					thirdIcon = this.dialogs.scene.createSprite(thirdBackup.formationPos);
					thirdIcon.posY = -2.0F;
					thirdIcon.posX = -2.0F;
				}

				this.scene.enemyPortrait3.addChild(thirdIcon);
				this.scene.enemyLevel3.setText("Lv-" + thirdBackup.level);
				if (thirdBackup.equipped == 0) {
					addHornSprite(this.scene.enemyPortrait3);
				}
			}
		}
	}

    /**
     * time is compared with awakening * 50. Example: awakening 3 needs time 150 or more before the
     * icon stops being tinted.
     */
    public final void updateSkillReady(Character[] skills, int time) {
    	Sprite sprite = null;
		Character skill = skills[0];
		if (skill != null) {
			sprite = this.scene.skillButton1.getChildAt(0);
			// pressed is cleared on every call, so the state depends only on the current time.
			sprite.pressed = false;
			if (time < skill.awakening * 50) {
				DisplayUtil.applyDisabledTint(sprite);
			}
		}

		skill = skills[1];
		if (skill != null) {
			sprite = this.scene.skillButton2.getChildAt(0);
			sprite.pressed = false;
			if (time < skill.awakening * 50) {
				DisplayUtil.applyDisabledTint(sprite);
			}
		}
	}

    /**
     * Both arrays are kept by reference for the listeners and useItem. skills needs at least 2
     * entries and items at least 3.
     */
    public final void setSkillsAndItems(Character[] skills, Skill[] items) {
    	this.skills = skills;
		this.items = items;
		Texture texture = null;
		Character skill = skills[0];
		Sprite sprite;
		if (skill != null) {
			this.scene.skillButton1.removeAllChildren();
			// The icon file name comes from skill.hp.
			texture = this.dialogs.scene.loadTexture("icon/skill/" + skill.hp + ".png");
			sprite = new Sprite(texture);
			sprite.posX = 6.0F;
			sprite.posY = 5.0F;
			this.scene.skillButton1.addChild(sprite);
		}

		skill = skills[1];
		if (skill != null) {
			this.scene.skillButton2.removeAllChildren();
			texture = this.dialogs.scene.loadTexture("icon/skill/" + skill.hp + ".png");
			sprite = new Sprite(texture);
			sprite.posX = 6.0F;
			sprite.posY = 5.0F;
			this.scene.skillButton2.addChild(sprite);
		}

		// Count labels are hidden first. addItemIcon shows them again only for non-null slots.
		this.scene.itemCount1.enabled = false;
		this.scene.itemCount2.enabled = false;
		this.scene.itemCount3.enabled = false;
		Skill item = items[0];
		if (item != null) {
			addItemIcon(this.scene.itemButton1, this.scene.itemCount1, item);
		}

		item = items[1];
		if (item != null) {
			addItemIcon(this.scene.itemButton2, this.scene.itemCount2, item);
		}

		item = items[2];
		if (item != null) {
			addItemIcon(this.scene.itemButton3, this.scene.itemCount3, item);
		}
	}

    @Override
    public final void update() {
		disposeListeners();
		unitViews.clear();
		unitViews = null;
		skills = null;
		items = null;
		super.update();
	}

    /**
     * index 0..2. An empty slot sends nothing. The event data is the slot's Skill.
     */
    protected final void useItem(int index) {
    	if (this.items[index] != null) {
			Event event = new Event("useItem");
			event.data = this.items[index];
			this.events.dispatch(event);
		}
	}

    /**
     * -1 means no time limit. Otherwise the value is in seconds, shown as two-digit mm:ss.
     * Example: 125 gives "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    public final void setTimerText(int time) {
    	if (time == -1) {
			this.scene.timerLabel.setText("∞");
		} else {
			String s1 = "" + time / 60;
			String s2 = "" + time % 60;
			if (s1.length() < 2) {
				s1 = "0" + s1;
			}

			if (s2.length() < 2) {
				s2 = "0" + s2;
			}

			this.scene.timerLabel.setText(s1 + ":" + s2);
		}
	}

    public final void disposeListeners() {
    	this.pauseButton.release();
		this.stopButton.release();
		this.startButton.release();
		this.exitButton.release();
		this.scene.skillButton1.clearListeners();
		this.scene.skillButton2.clearListeners();
		this.scene.itemButton1.clearListeners();
		this.scene.itemButton2.clearListeners();
		this.scene.itemButton3.clearListeners();
	}

    /**
     * index is 1-based here (1..3), unlike setLevelLabel. Other values leave the marker where it
     * is.
     */
    public final void moveFlagMarker(int index) {
    	if (index == 1) {
			this.scene.selectionMarker.posX = this.scene.allyPortrait1.posX - 4.5F;
			this.scene.selectionMarker.posY = this.scene.allyPortrait1.posY - 4.0F;
		}

		if (index == 2) {
			this.scene.selectionMarker.posX = this.scene.allyPortrait2.posX - 4.5F;
			this.scene.selectionMarker.posY = this.scene.allyPortrait2.posY - 4.0F;
		}

		if (index == 3) {
			this.scene.selectionMarker.posX = this.scene.allyPortrait3.posX - 4.5F;
			this.scene.selectionMarker.posY = this.scene.allyPortrait3.posY - 4.0F;
		}
	}

    /**
     * Only flips the menu's visibility. Pausing the battle itself is left to the stop and start
     * events.
     */
    public final void togglePause() {
    	this.scene.pauseMenu.enabled = !this.scene.pauseMenu.enabled;
	}

    // The gauge is drawn as three segments of 50 points each.
    public final void updateHpBar(int hp) {
    	// Boundary values match more than one branch, and the later branch wins. Example: 75 gives
    	// a full first fill plus a second fill clipped to 25/50, half its width. 50 ends with an
    	// empty second fill. Above 150 everything stays hidden.
    	Rect clipRect;
		int width;
		this.scene.gaugeFill1.enabled = false;
		this.scene.gaugeFill2.enabled = false;
		this.scene.gaugeFill3.enabled = false;
		this.scene.gaugeMark1.enabled = false;
		this.scene.gaugeMark2.enabled = false;
		this.scene.gaugeMark3.enabled = false;
		
		if (hp <= 50) {
			this.scene.gaugeFill1.enabled = true;
			width = (int)(1.0F * hp / 50.0F * this.scene.gaugeFill1.getWidth());
			clipRect = new Rect(0, 0, width, (int)this.scene.gaugeFill1.getHeight());
			this.scene.gaugeFill1.clipRect = clipRect;
		}

		if (hp <= 100 && hp >= 50) {
			this.scene.gaugeMark1.enabled = true;
			this.scene.gaugeFill1.enabled = true;
			this.scene.gaugeFill2.enabled = true;
			this.scene.gaugeFill1.clipRect = null;
			width = (int)(1.0F * (hp - 50) / 50.0F * this.scene.gaugeFill2.getWidth());
			clipRect = new Rect(0, 0, width, (int)this.scene.gaugeFill2.getHeight());
			this.scene.gaugeFill2.clipRect = clipRect;
		}

		if (hp <= 150 && hp >= 100) {
			this.scene.gaugeMark1.enabled = true;
			this.scene.gaugeMark2.enabled = true;
			this.scene.gaugeFill1.enabled = true;
			this.scene.gaugeFill2.enabled = true;
			this.scene.gaugeFill3.enabled = true;
			this.scene.gaugeFill1.clipRect = null;
			this.scene.gaugeFill2.clipRect = null;
			width = (int)(1.0F * (hp - 100) / 50.0F * this.scene.gaugeFill3.getWidth());
			clipRect = new Rect(0, 0, width, (int)this.scene.gaugeFill3.getHeight());
			this.scene.gaugeFill3.clipRect = clipRect;
		}

		// Only here are all three fills unclipped and the third mark shown.
		if (hp == 150) {
			this.scene.gaugeFill1.enabled = true;
			this.scene.gaugeFill2.enabled = true;
			this.scene.gaugeFill3.enabled = true;
			this.scene.gaugeFill1.clipRect = null;
			this.scene.gaugeFill2.clipRect = null;
			this.scene.gaugeFill3.clipRect = null;
			this.scene.gaugeMark1.enabled = true;
			this.scene.gaugeMark2.enabled = true;
			this.scene.gaugeMark3.enabled = true;
		}
	}
}
