/*
 * Keeps a BattleScene's HUD widgets in step with battle state and turns touches on them into
 * events. The constructor hides the boards and gauge pieces and wraps four scene buttons.
 * bindListeners then attaches listener objects that call back into this node, and disposeListeners
 * detaches them. The update methods redraw the leader's HP orb, the six unit bars, the three-part
 * gauge, the timer and the status icons from data the caller passes in. The skills and items
 * arrays stored by setSkillsAndItems are read by the skill listeners and useItem, which dispatch
 * "useSkill" and "useItem" on this node's events; update() tears the HUD down and nulls that
 * shared state, so it must come after every other use.
 */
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

public final class BattleHud extends SceneNode {

	/**
	 * Cast from the constructor's sprite, so that sprite must be a BattleScene; every widget this
	 * class touches is reached through it.
	 */
	BattleScene scene = null;
	private TextButton pauseButton = null;
	private TextButton stopButton = null;
	private TextButton startButton = null;
	private TextButton exitButton = null;
	/**
	 * Supplies textures through its scene and, for the exit prompt, the panel router.
	 */
	SceneManager dialogs = null;
	/**
	 * Set by the first setupUnits call and reset nowhere in this class, so later calls leave the
	 * unit boards untouched.
	 */
	private Boolean started = false;
	/**
	 * Holds CardSprite views with the party first and then the backup, so backup entry j sits at
	 * index party.size() + j, which setupUnits relies on when calling getUnitSprite.
	 */
	private ArrayList unitViews = new ArrayList();
	/**
	 * Package-visible because the two skill listeners read slots 0 and 1 directly;
	 * setSkillsAndItems replaces the reference and update() nulls it.
	 */
	Character[] skills = new Character[2];
	/**
	 * Three item slots, read by useItem with indices 0 to 2.
	 */
	private Skill[] items = new Skill[3];
    private SpriteFactory viewFactory;

	public BattleHud(Sprite sprite, SceneManager sceneManager, SpriteFactory spriteFactory) {
		super(sprite);
		this.dialogs = sceneManager;
		this.scene = (BattleScene)sprite;
        this.viewFactory = spriteFactory;
		
		// The pause menu, dim plane and task board start hidden; the stop and start listeners
		// later show and hide the first two.
		this.scene.taskInfoBoard.enabled = false;
		this.scene.pauseMenu.enabled = false;
		this.scene.dimPlane.enabled = false;
		this.scene.taskInfoBoard.touchable = false;
		// These wrappers are what bindListeners attaches press handlers to and what
		// disposeListeners releases.
		this.pauseButton = new TextButton(this.scene.taskInfoButton);
		this.stopButton = new TextButton(this.scene.settingButton);
		this.startButton = new TextButton(this.scene.resumeButton);
		this.exitButton = new TextButton(this.scene.exitButton);
		// Gauge and scroll pieces stay hidden until updateHpBar or setControlsVisible turns them
		// on.
		this.scene.skillBoard1.enabled = false;
		this.scene.skillBoard2.enabled = false;
		this.scene.skillBoard3.enabled = false;
		this.scene.skillBoard4.enabled = false;
		this.scene.skillBoard5.enabled = false;
		this.scene.energyFull1.enabled = false;
		this.scene.energyFull2.enabled = false;
		this.scene.energyFull3.enabled = false;
		this.scene.scrollUp1.enabled = false;
		this.scene.scrollUp2.enabled = false;
		this.scene.scrollUp3.enabled = false;
	}

    /**
     * Puts a horn marker at (2, 2) on top of a board; setupUnits adds it only to boards that show
     * a rendered unit card, not a head icon.
     */
    private void addHornSprite(Sprite flagSprite) {
    	Texture texture = this.dialogs.scene.getTexture("ui/Horn.png");
		Sprite sprite = new Sprite(texture);
		flagSprite.addChild(sprite);
		sprite.posX = 2.0F;
		sprite.posY = 2.0F;
	}

    /**
     * Replaces whatever the slot held with the item's icon at (6, 5), the same offset as skill
     * icons, and shows the item's count in the paired label.
     */
    private void addItemIcon(Sprite parentSprite, Label label, Skill item) {
    	parentSprite.removeAllChildren();
		Texture texture = this.dialogs.scene.getTexture("icon/item/" + item.id + ".png");
		Sprite sprite = new Sprite(texture);
		sprite.posX = 6.0F;
		sprite.posY = 5.0F;
		parentSprite.addChild(sprite);
		label.enabled = true;
		label.color = -1;
		label.setText("" + item.count);
		
		// A count of zero or less greys the icon and recolors the label, but the icon stays, so
		// the slot still shows which item it held.
		if (item.count <= 0) {
			DisplayUtil.applyDisabledTint(sprite);
			label.color = -65536;
		}
	}

    /**
     * Greys the container's child at index 0, which after setupUnits is the unit card or head icon
     * added first; the container must already have a child there.
     */
    private static void applyTint(Sprite container) {
    	Sprite sprite = container.getChildAt(0);
		sprite.triangleIndices = DisplayUtil.colorGray;
		sprite.pressed = true;
	}

    /**
     * Renders the view at index i flipped and idling, then clips it to the 50 by 50 window (113,
     * 94)-(163, 144) so only part of the card shows. Callers set their own posX and posY
     * afterwards, and i must be a valid index into unitViews.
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
     * Each listener keeps this HUD as its owner; slots 1 and 2 fire skills, and slots 3 to 5 fire
     * items 0 to 2. disposeListeners undoes every binding made here.
     */
    public final void bindListeners() {
    	this.pauseButton.onPress(new TogglePauseListener(this));
		this.stopButton.onPress(new StopBattleListener(this));
		this.startButton.onPress(new StartBattleListener(this));
		this.exitButton.onPress(new ExitPromptListener(this));
		this.scene.slot1.addListener("onTouchDown", new UseFirstSkillListener(this));
		this.scene.slot2.addListener("onTouchDown", new UseSecondSkillListener(this));
		this.scene.slot3.addListener("onTouchDown", new UseFirstItemListener(this));
		this.scene.slot4.addListener("onTouchDown", new UseSecondItemListener(this));
		this.scene.slot5.addListener("onTouchDown", new UseThirdItemListener(this));
	}

    /**
     * Index 0 to 2 selects energyLabel1 to energyLabel3; any other index changes nothing.
     */
    public final void setLevelLabel(int index, int level) {
    	if (index == 0) {
			this.scene.energyLabel1.setText("Lv-" + level);
		}

		if (index == 1) {
			this.scene.energyLabel2.setText("Lv-" + level);
		}

		if (index == 2) {
			this.scene.energyLabel3.setText("Lv-" + level);
		}
	}

    public final void updateUnitHealth(final Hero party, ArrayList enemies, ArrayList allies) {
		// Example: currentHp 30 of calcHp 100 gives 0.3, which
		// shows the low orb. calcHp must not be 0.
		int currentHp = party.currentHp;
		int maxHp = party.calcHp();
		float hp = 1.0F * currentHp / maxHp;
		// Starts from the full orb and lets the thresholds below override it; since the 0.3 test
		// runs after the 0.5 test, a ratio of 0.3 or less ends with only blood3 on.
		this.scene.blood1.enabled = true;
		this.scene.blood3.enabled = false;
		this.scene.blood2.enabled = false;

		if (hp <= 0.5D) {
			this.scene.blood1.enabled = false;
			this.scene.blood2.enabled = true;
		}

		if (hp <= 0.3D) {
			this.scene.blood1.enabled = false;
			this.scene.blood2.enabled = false;
			this.scene.blood3.enabled = true;
		}

		this.scene.countLabel.setText("" + party.currentHp + "/" + party.calcHp());
		// Centres the text in a 60-pixel field that starts at x 54, counting 8 pixels per
		// character: "30/100" has 6 characters, giving (60 - 48) / 2 + 54 = 60.
		this.scene.countLabel.posX = (60 - this.scene.countLabel.getText().length() * 8) / 2 + 54;
		this.scene.descLabel.setText("Lv-" + party.level);
		this.scene.nameLabel.setText("" + party.name);
		// The clip window slides down as HP falls: a ratio of 0.3 gives clipY (int) 44.8 = 44 and
		// rect (0, 44, 64, 108), while full HP gives clipY 0. The same window goes on all three
		// orbs, so whichever one is enabled shows the level.
		int clipY = (int)(64.0F - hp * 64.0F);
		int clipHeight = clipY + 64;
		this.scene.blood1.clipRect = new Rect(0, clipY, 64, clipHeight);
		this.scene.blood2.clipRect = new Rect(0, clipY, 64, clipHeight);
		this.scene.blood3.clipRect = new Rect(0, clipY, 64, clipHeight);
		// Every bar is hidden first, and the loops re-enable only bars whose hitCount matches a
		// unit. A unit with hitCount outside 0 to 2 gets no bar, and when two units share a
		// hitCount the later one's values win.
		this.scene.energyPlane3.enabled = false;
		this.scene.energyPlane2.enabled = false;
		this.scene.energyPlane1.enabled = false;
		this.scene.energyPlane4.enabled = false;
		this.scene.energyPlane5.enabled = false;
		this.scene.energyPlane6.enabled = false;

		for (int i = 0; i < enemies.size(); i++) {
			Hero enemy = ((UnitAi)enemies.get(i)).getUnitData();
			// The HP ratio is stretched by 1.34, so a full bar has scaleX 1.34, and the colour
			// thresholds test the stretched value. For example, 30 of 100 HP gives 0.402, which is
			// yellow; green needs more than about 37% real HP and yellow more than about 22%.
			float enemyHp = 1.0F * enemy.currentHp / enemy.calcHp() * 1.0F;
			enemyHp *= 1.34F;
			// For enemies, hitCount 0, 1 and 2 pick energyPlane1, 2 and 3.
			if (((UnitAi)enemies.get(i)).hitCount == 0) {
				this.scene.energyPlane1.enabled = true;
				this.scene.energyPlane1.setScaleX(enemyHp);

				if (enemyHp > 0.5D) {
					this.scene.energyPlane1.triangleIndices = DisplayUtil.colorGreen;
				} else if (enemyHp > 0.3D) {
					this.scene.energyPlane1.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.energyPlane1.triangleIndices = DisplayUtil.colorRed;
				}
			}

			if (((UnitAi)enemies.get(i)).hitCount == 1) {
				this.scene.energyPlane2.enabled = true;
				this.scene.energyPlane2.setScaleX(enemyHp);

				if (enemyHp > 0.5D) {
					this.scene.energyPlane2.triangleIndices = DisplayUtil.colorGreen;
				} else if (enemyHp > 0.3D) {
					this.scene.energyPlane2.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.energyPlane2.triangleIndices = DisplayUtil.colorRed;
				}
			}

			if (((UnitAi)enemies.get(i)).hitCount == 2) {
				this.scene.energyPlane3.enabled = true;
				this.scene.energyPlane3.setScaleX(enemyHp);

				if (enemyHp > 0.5D) {
					this.scene.energyPlane3.triangleIndices = DisplayUtil.colorGreen;
				} else if (enemyHp > 0.3D) {
					this.scene.energyPlane3.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.energyPlane3.triangleIndices = DisplayUtil.colorRed;
				}
			}
		}

		// Works the same as the enemy loop, with hitCount 0, 1 and 2 picking energyPlane4, 5 and
		// 6.
		for (int i = 0; i < allies.size(); i++) {
			Hero ally = ((UnitAi)allies.get(i)).getUnitData();
			float allyHp = 1.0F * ally.currentHp / ally.calcHp() * 1.0F;
			allyHp *= 1.34F;
			if (((UnitAi)allies.get(i)).hitCount == 0) {
				this.scene.energyPlane4.enabled = true;
				this.scene.energyPlane4.setScaleX(allyHp);

				if (allyHp > 0.5D) {
					this.scene.energyPlane4.triangleIndices = DisplayUtil.colorGreen;
				} else if (allyHp > 0.3D) {
					this.scene.energyPlane4.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.energyPlane4.triangleIndices = DisplayUtil.colorRed;
				}
			}

			if (((UnitAi)allies.get(i)).hitCount == 1) {
				this.scene.energyPlane5.enabled = true;
				this.scene.energyPlane5.setScaleX(allyHp);

				if (allyHp > 0.5D) {
					this.scene.energyPlane5.triangleIndices = DisplayUtil.colorGreen;
				} else if (allyHp > 0.3D) {
					this.scene.energyPlane5.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.energyPlane5.triangleIndices = DisplayUtil.colorRed;
				}
			}

			if (((UnitAi)allies.get(i)).hitCount == 2) {
				this.scene.energyPlane6.enabled = true;
				this.scene.energyPlane6.setScaleX(allyHp);

				if (allyHp > 0.5D) {
					this.scene.energyPlane6.triangleIndices = DisplayUtil.colorGreen;
				} else if (allyHp > 0.3D) {
					this.scene.energyPlane6.triangleIndices = DisplayUtil.colorYellow;
				} else {
					this.scene.energyPlane6.triangleIndices = DisplayUtil.colorRed;
				}
			}
		}
	}

    /**
     * Fills the task board with itemDesc as the description, headings for the victory and defeat
     * conditions, and "destroy all enemies" as the victory condition.
     */
    public final void showBattleResult(ItemInfo info) {
    	this.scene.taskLabel5.setText(info.itemDesc);
		this.scene.taskLabel1.setText("胜利条件");
		this.scene.taskLabel2.setText("失败条件");
		this.scene.taskLabel3.setText("消灭所有敌人");

		// With info.icon.stars at 0 the defeat text reads "time runs out or own side wiped out";
		// any other value drops the time-out clause.
		if (info.icon.stars == 0) {
			this.scene.taskLabel4.setText("时间耗尽 或 已方全灭");
		} else {
			this.scene.taskLabel4.setText("已方全灭");
		}
	}

    /**
     * Rebuilds the icons from scratch on each call and skips effects whose y is 0. The y value
     * also names the state icon texture, which the two offsets centre on a square frame.
     */
    public final void addStatusIcons(UnitAi unitAi) {
    	this.scene.emptyMarker.removeAllChildren();
		int buffIndex = 0;
		int debuffIndex = 0;

		for (Iterator<Render> iterator = unitAi.statusEffects.iterator(); iterator.hasNext();) {
			Render effect = iterator.next();
			if (effect.y != 0) {
				Texture texture = this.dialogs.scene.getTexture("ui/Icon_Item_Sq.png");
				Sprite iconSprite = new Sprite(texture);
				
				Texture stateTexture = this.dialogs.scene.getTexture("icon/state/"+ effect.y + ".png");
				Sprite stateSprite = new Sprite(stateTexture);
				iconSprite.setOffset(iconSprite.getWidth() / 2, iconSprite.getHeight() / 2);
				stateSprite.setOffset(stateSprite.getWidth() / 2, stateSprite.getHeight() / 2);

				iconSprite.addChild(stateSprite);
				this.scene.emptyMarker.addChild(iconSprite);
				// Every shown icon first takes the next 36-pixel column on the top row, and an
				// unpaused effect then moves to row y 40 at its own counter's column. Effects that
				// are paused, unpaused and paused land at x 0 on top, x 0 on row 40 and x 72 on
				// top, because the top-row counter advances for every shown icon.
				iconSprite.posX = debuffIndex++ * 36;

				if (!effect.paused) {
					iconSprite.posX = buffIndex++ * 36;
					iconSprite.posY = 40.0F;
				}
			}
		}
	}

    /**
     * Also switches taskInfoBoard, so showing the controls opens the task board as well.
     */
    public final void setControlsVisible(Boolean visible) {
    	this.scene.upBar.enabled = visible;
		this.scene.settingButton.enabled = visible;
		this.scene.timeLabel.enabled = visible;
		this.scene.timeIcon.enabled = visible;
		this.scene.blueBar.enabled = visible;
		this.scene.taskInfoButton.enabled = visible;
		this.scene.actorBoard3.enabled = visible;
		this.scene.actorBoard2.enabled = visible;
		this.scene.actorBoard1.enabled = visible;
		this.scene.actorBoard4.enabled = visible;
		this.scene.actorBoard5.enabled = visible;
		this.scene.actorBoard6.enabled = visible;
		// Showing the controls turns on every scroll and gauge piece regardless of the current
		// value; updateHpBar reapplies the per-value state.
		this.scene.scrollUp1.enabled = visible;
		this.scene.scrollUp2.enabled = visible;
		this.scene.scrollUp3.enabled = visible;
		this.scene.scrollDown1.enabled = visible;
		this.scene.scrollDown2.enabled = visible;
		this.scene.scrollDown3.enabled = visible;
		this.scene.energyFull1.enabled = visible;
		this.scene.energyFull2.enabled = visible;
		this.scene.energyFull3.enabled = visible;
		this.scene.energyLine.enabled = visible;
		this.scene.selfTeam.enabled = visible;
		this.scene.enemyTeam.enabled = visible;
		this.scene.energyLabel3.enabled = visible;
		this.scene.energyLabel2.enabled = visible;
		this.scene.energyLabel1.enabled = visible;
		this.scene.energyLabel4.enabled = visible;
		this.scene.energyLabel5.enabled = visible;
		this.scene.energyLabel6.enabled = visible;
		// All six bars come on here as well; updateUnitHealth hides the ones that have no unit.
		this.scene.energyPlane3.enabled = visible;
		this.scene.energyPlane2.enabled = visible;
		this.scene.energyPlane1.enabled = visible;
		this.scene.energyPlane4.enabled = visible;
		this.scene.energyPlane5.enabled = visible;
		this.scene.energyPlane6.enabled = visible;
		this.scene.itemSelect.enabled = visible;
		this.scene.taskInfoBoard.enabled = visible;
	}

    /**
     * isAlly true maps index 0 to 2 onto boards 1 to 3, and false maps it onto boards 4 to 6. The
     * flag is created up front but added only for those indices, and setupUnits must have filled
     * the board so that applyTint greys the unit card rather than the flag.
     */
    public final void showDeadFlag(Boolean isAlly, int index) {
    	Texture texture = this.dialogs.scene.getTexture("ui/Dead_Flag.png");
		Sprite sprite = new Sprite(texture);

		if (isAlly) {
			if (index == 0) {
				this.scene.actorBoard1.addChild(sprite);
				this.scene.energyLabel1.enabled = false;
				applyTint(this.scene.actorBoard1);
			}

			if (index == 1) {
				this.scene.actorBoard2.addChild(sprite);
				this.scene.energyLabel2.enabled = false;
				applyTint(this.scene.actorBoard2);
			}

			if (index == 2) {
				this.scene.actorBoard3.addChild(sprite);
				this.scene.energyLabel3.enabled = false;
				applyTint(this.scene.actorBoard3);
			}
		} else {
			if (index == 0) {
				this.scene.actorBoard4.addChild(sprite);
				this.scene.energyLabel4.enabled = false;
				applyTint(this.scene.actorBoard4);
			}

			if (index == 1) {
				this.scene.actorBoard5.addChild(sprite);
				this.scene.energyLabel5.enabled = false;
				applyTint(this.scene.actorBoard5);
			}

			if (index == 2) {
				this.scene.actorBoard6.addChild(sprite);
				this.scene.energyLabel6.enabled = false;
				applyTint(this.scene.actorBoard6);
			}
		}
	}

    /**
     * Builds every unit view and fills the six boards once. party.get(0) and backup.get(0) are
     * read unconditionally, so both lists need at least one entry, and only the first three
     * entries of each list are shown.
     */
    public final void setupUnits(ArrayList party, ArrayList backup) {
    	if (!this.started) {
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
			// The leader's card is mirrored with scaleX -1 and placed at (-58, -90) on board 1;
			// party members 2 and 3 get the same treatment on boards 2 and 3.
			Sprite unitContainer = getUnitSprite(0);
			unitContainer.setScaleX(-1.0F);
			unitContainer.posX = -58.0F;
			unitContainer.posY = -90.0F;
			this.scene.actorBoard1.addChild(unitContainer);
			addHornSprite(this.scene.actorBoard1);
			Hero leader = (Hero)party.get(0);
			
			this.scene.energyLabel1.setText("Lv-" + leader.level);
			if (party.size() > 1) {
				Hero second = (Hero)party.get(1);
				this.scene.energyLabel2.setText("Lv-" + second.level);
				Sprite secondContainer = getUnitSprite(1);
				secondContainer.setScaleX(-1.0F);
				secondContainer.posX = -58.0F;
				secondContainer.posY = -90.0F;
				this.scene.actorBoard2.addChild(secondContainer);
				addHornSprite(this.scene.actorBoard2);
			}

			if (party.size() > 2) {
				Hero third = (Hero)party.get(2);
				this.scene.energyLabel3.setText("Lv-" + third.level);
				Sprite thirdContainer = getUnitSprite(2);
				thirdContainer.setScaleX(-1.0F);
				thirdContainer.posX = -58.0F;
				thirdContainer.posY = -90.0F;
				this.scene.actorBoard3.addChild(thirdContainer);
				addHornSprite(this.scene.actorBoard3);
			}

			// A backup hero with equipped 0 shows its rendered card unmirrored at (-108, -90) with
			// a horn. Any other value shows the head icon for its formationPos at (-2, -2) without
			// a horn. With a party of 2, backup cards come from indices 2, 3 and 4.
			Hero firstBackup = (Hero)backup.get(0);
			Sprite firstIcon;
			if (firstBackup.equipped == 0) {
				firstIcon = getUnitSprite(party.size());
				firstIcon.posX = -108.0F;
				firstIcon.posY = -90.0F;
			} else {
				firstIcon = this.dialogs.scene.getHeadIcon(firstBackup.formationPos);
				firstIcon.posY = -2.0F;
				firstIcon.posX = -2.0F;
			}

			this.scene.actorBoard4.addChild(firstIcon);
			this.scene.energyLabel4.setText("Lv-" + firstBackup.level);

			if (firstBackup.equipped == 0) {
				addHornSprite(this.scene.actorBoard4);
			}

			if (backup.size() > 1) {
				Hero secondBackup = (Hero)backup.get(1);
				Sprite secondIcon;
				if (secondBackup.equipped == 0) {
					secondIcon = getUnitSprite(party.size() + 1);
					secondIcon.posX = -108.0F;
					secondIcon.posY = -90.0F;
				} else {
					secondIcon = this.dialogs.scene.getHeadIcon(secondBackup.formationPos);
					secondIcon.posY = -2.0F;
					secondIcon.posX = -2.0F;
				}

				this.scene.actorBoard5.addChild(secondIcon);
				this.scene.energyLabel5.setText("Lv-" + secondBackup.level);
				if (secondBackup.equipped == 0) {
					addHornSprite(this.scene.actorBoard5);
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
					thirdIcon = this.dialogs.scene.getHeadIcon(thirdBackup.formationPos);
					thirdIcon.posY = -2.0F;
					thirdIcon.posX = -2.0F;
				}

				this.scene.actorBoard6.addChild(thirdIcon);
				this.scene.energyLabel6.setText("Lv-" + thirdBackup.level);
				if (thirdBackup.equipped == 0) {
					addHornSprite(this.scene.actorBoard6);
				}
			}
		}
	}

    /**
     * Reads the skills argument, not the field. Each set slot is un-pressed and then greyed while
     * time is below awakening * 50, so awakening 3 keeps the icon grey until time reaches 150. The
     * slot must already hold an icon from setSkillsAndItems.
     */
    public final void updateSkillReady(Character[] skills, int time) {
    	Sprite sprite = null;
		Character skill = skills[0];
		if (skill != null) {
			sprite = this.scene.slot1.getChildAt(0);
			sprite.pressed = false;
			if (time < skill.awakening * 50) {
				DisplayUtil.applyDisabledTint(sprite);
			}
		}

		skill = skills[1];
		if (skill != null) {
			sprite = this.scene.slot2.getChildAt(0);
			sprite.pressed = false;
			if (time < skill.awakening * 50) {
				DisplayUtil.applyDisabledTint(sprite);
			}
		}
	}

    /**
     * Stores both arrays by reference for the listeners and useItem, then redraws the slots; a
     * null skill leaves its slot's previous icon in place. skills needs at least two entries and
     * items at least three.
     */
    public final void setSkillsAndItems(Character[] skills, Skill[] items) {
    	this.skills = skills;
		this.items = items;
		Texture texture = null;
		Character skill = skills[0];
		Sprite sprite;
		if (skill != null) {
			this.scene.slot1.removeAllChildren();
			// The skill's hp field supplies the icon number in the texture path.
			texture = this.dialogs.scene.getTexture("icon/skill/" + skill.hp + ".png");
			sprite = new Sprite(texture);
			sprite.posX = 6.0F;
			sprite.posY = 5.0F;
			this.scene.slot1.addChild(sprite);
		}

		skill = skills[1];
		if (skill != null) {
			this.scene.slot2.removeAllChildren();
			texture = this.dialogs.scene.getTexture("icon/skill/" + skill.hp + ".png");
			sprite = new Sprite(texture);
			sprite.posX = 6.0F;
			sprite.posY = 5.0F;
			this.scene.slot2.addChild(sprite);
		}

		// All count labels are hidden first, so only slots with a non-null item show one again
		// through addItemIcon.
		this.scene.slotLabel1.enabled = false;
		this.scene.slotLabel2.enabled = false;
		this.scene.slotLabel3.enabled = false;
		Skill item = items[0];
		if (item != null) {
			addItemIcon(this.scene.slot3, this.scene.slotLabel1, item);
		}

		item = items[1];
		if (item != null) {
			addItemIcon(this.scene.slot4, this.scene.slotLabel2, item);
		}

		item = items[2];
		if (item != null) {
			addItemIcon(this.scene.slot5, this.scene.slotLabel3, item);
		}
	}

    /**
     * Tears the HUD down by detaching the listeners before the arrays are nulled. Once this runs,
     * any call that reads unitViews, skills or items hits null.
     */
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
     * The item listeners pass index 0 to 2; an empty slot dispatches nothing.
     */
    protected final void useItem(int index) {
    	if (this.items[index] != null) {
			Event event = new Event("useItem");
			event.data = this.items[index];
			this.events.dispatch(event);
		}
	}

    /**
     * A value of -1 shows an infinity sign, and other values are seconds shown as zero-padded
     * minutes and seconds. For example, 125 gives "02:05", and 6000 gives "100:00" because padding
     * only lengthens.
     */
    public final void setTimerText(int time) {
    	if (time == -1) {
			this.scene.timeLabel.setText("∞");
		} else {
			String s1 = "" + time / 60;
			String s2 = "" + time % 60;
			if (s1.length() < 2) {
				s1 = "0" + s1;
			}

			if (s2.length() < 2) {
				s2 = "0" + s2;
			}

			this.scene.timeLabel.setText(s1 + ":" + s2);
		}
	}

    /**
     * Counterpart of bindListeners, called from update.
     */
    public final void disposeListeners() {
    	this.pauseButton.release();
		this.stopButton.release();
		this.startButton.release();
		this.exitButton.release();
		this.scene.slot1.clearListeners();
		this.scene.slot2.clearListeners();
		this.scene.slot3.clearListeners();
		this.scene.slot4.clearListeners();
		this.scene.slot5.clearListeners();
	}

    /**
     * Takes 1 to 3, unlike the 0-based index of setLevelLabel and showDeadFlag, and places the
     * selection marker 4.5 left of and 4 above that ally board; other values leave the marker
     * where it is.
     */
    public final void moveFlagMarker(int index) {
    	if (index == 1) {
			this.scene.itemSelect.posX = this.scene.actorBoard1.posX - 4.5F;
			this.scene.itemSelect.posY = this.scene.actorBoard1.posY - 4.0F;
		}

		if (index == 2) {
			this.scene.itemSelect.posX = this.scene.actorBoard2.posX - 4.5F;
			this.scene.itemSelect.posY = this.scene.actorBoard2.posY - 4.0F;
		}

		if (index == 3) {
			this.scene.itemSelect.posX = this.scene.actorBoard3.posX - 4.5F;
			this.scene.itemSelect.posY = this.scene.actorBoard3.posY - 4.0F;
		}
	}

    /**
     * Only flips the task board's visibility and dispatches no event.
     */
    public final void togglePause() {
    	this.scene.taskInfoBoard.enabled = !this.scene.taskInfoBoard.enabled;
	}

    // The gauge is drawn as three segments of 50 points each.
    public final void updateHpBar(int hp) {
    	Rect clipRect;
		int width;
		// Everything is hidden first, and then the branch for the current value turns pieces back
		// on.
		this.scene.energyFull1.enabled = false;
		this.scene.energyFull2.enabled = false;
		this.scene.energyFull3.enabled = false;
		this.scene.scrollUp1.enabled = false;
		this.scene.scrollUp2.enabled = false;
		this.scene.scrollUp3.enabled = false;
		
		// The ranges share their ends, and a later branch overrides an earlier one. At 50 the
		// first branch clips segment 1 to full width, then the second branch clears that clip and
		// gives segment 2 width 0. At 75 segment 1 is full and segment 2 is clipped to half its
		// width.
		if (hp <= 50) {
			this.scene.energyFull1.enabled = true;
			width = (int)(1.0F * hp / 50.0F * this.scene.energyFull1.getWidth());
			clipRect = new Rect(0, 0, width, (int)this.scene.energyFull1.getHeight());
			this.scene.energyFull1.clipRect = clipRect;
		}

		if (hp <= 100 && hp >= 50) {
			this.scene.scrollUp1.enabled = true;
			this.scene.energyFull1.enabled = true;
			this.scene.energyFull2.enabled = true;
			this.scene.energyFull1.clipRect = null;
			width = (int)(1.0F * (hp - 50) / 50.0F * this.scene.energyFull2.getWidth());
			clipRect = new Rect(0, 0, width, (int)this.scene.energyFull2.getHeight());
			this.scene.energyFull2.clipRect = clipRect;
		}

		if (hp <= 150 && hp >= 100) {
			this.scene.scrollUp1.enabled = true;
			this.scene.scrollUp2.enabled = true;
			this.scene.energyFull1.enabled = true;
			this.scene.energyFull2.enabled = true;
			this.scene.energyFull3.enabled = true;
			this.scene.energyFull1.clipRect = null;
			this.scene.energyFull2.clipRect = null;
			width = (int)(1.0F * (hp - 100) / 50.0F * this.scene.energyFull3.getWidth());
			clipRect = new Rect(0, 0, width, (int)this.scene.energyFull3.getHeight());
			this.scene.energyFull3.clipRect = clipRect;
		}

		// At exactly 150 the third branch's full-width clip is cleared and scrollUp3 is added;
		// above 150 no branch matches, so the gauge stays hidden.
		if (hp == 150) {
			this.scene.energyFull1.enabled = true;
			this.scene.energyFull2.enabled = true;
			this.scene.energyFull3.enabled = true;
			this.scene.energyFull1.clipRect = null;
			this.scene.energyFull2.clipRect = null;
			this.scene.energyFull3.clipRect = null;
			this.scene.scrollUp1.enabled = true;
			this.scene.scrollUp2.enabled = true;
			this.scene.scrollUp3.enabled = true;
		}
	}
}
