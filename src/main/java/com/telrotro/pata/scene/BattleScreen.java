/*
 * Runs a one-on-one card battle between the player's team (left) and an enemy team (right),
 * pushing every change to a BattleHud and ending with a HomeReturnScreen result panel. The
 * constructor builds both teams from the SaveState held by the ItemInfo. bindListeners wires the
 * HUD's buttons, and start() picks the first fighter on each side and starts a Timer whose
 * listener drives onTick. Each tick, onTick advances rounds, counts down status effects, handles
 * deaths and rewards, checks for a win or loss, and lets the two fighters act. Skills pass from
 * tryUseSkill through triggerSkill and useSkillNow to applySkill, all spending the shared energy
 * pool. reset() disposes the units and nulls the fields, so it must be the last call.
 */
package com.telrotro.pata.scene;

import com.telrotro.nodes.NodeList;
import com.telrotro.engine.core.Timer;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Character;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Render;
import com.telrotro.pata.assets.SaveState;
import com.telrotro.pata.battle.UnitAi;
import com.telrotro.pata.battle2.BattleHud;
import com.telrotro.pata.battle2.CardSprite;
import com.telrotro.pata.battle2.HomeReturnScreen;
import com.telrotro.pata.battle2.IntroScene;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.ui.MissionResult;
import com.telrotro.pata.ui.Projectile;
import com.telrotro.pata.effect.LevelEffect;
import com.telrotro.pata.effect.RewardPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class BattleScreen extends BoardLayout {
	
    /**
     * Comes from info.effect and supplies the starting round count (currentSlot), the player's
     * heroes (items), the enemy heroes (skills), the HUD item slots and the account whose enemies
     * list becomes the drop deck.
     */
    private SaveState stage = null;
    //战斗
    ItemInfo session = null;
    /**
     * Created in start() and destroyed on both the win and the loss path, so start() must run
     * before a battle can end.
     */
    Timer timer = null;//计时器
    //场景
    SceneManager game = null;//游戏
    /**
     * Builds the CardSprite body for each unit in initFighters.
     */
    private SpriteFactory cardFactory = null;
    /**
     * Gets the result panel as a listener at construction.
     */
    private NodeList stageLayer = null;//层
    /**
     * Shown at the end of the battle; its "complete" event is forwarded through PopupCListener on
     * a loss or PopupBListener on a win.
     */
    HomeReturnScreen resultPanel = null;
    BattleHud hud = null;//HUD
    /**
     * onTick does nothing while this is false.
     */
    Boolean running = Boolean.valueOf(true);
    /**
     * Counts ticks inside the current round, from 0 up to 200, where it is reset and roundsLeft
     * drops by one.
     */
    int tickCounter = 0;
    /**
     * Rounds remaining; set from stage.currentSlot. When it reaches 0, onTick calls onDefeat. A
     * start value of 0 ends the battle as a loss on the first tick.
     */
    int roundsLeft = -1;
    /**
     * Shared skill energy, clamped at 150 by addEnergy. Skills cost awakening × 50, so a full bar
     * pays for three awakening-1 skills or one awakening-3 skill.
     */
    private int energy = 0;
    /**
     * Index in leftTeam of the fighter that a swap skill (attack 5) brings in next.
     */
    int selectedIndex = 0;
    /**
     * Maps an enemy's uniqueId to how many times it was defeated, and feeds the per-monster
     * progress on victory.
     */
    HashMap killCounts = new HashMap();
    ArrayList leftTeam = new ArrayList();   //左
    ArrayList rightTeam = new ArrayList();  //右
    UnitAi leftFighter = null;
    UnitAi rightFighter = null;
    /**
     * Two skill slots filled by addSkillSlot; a slot stays null until a pickup fills it.
     */
    private Character[] skillSlots = new Character[2];//技能卡
    /**
     * Cards that can drop; each defeated enemy rolls every entry and removes the ones that drop.
     */
    public ArrayList deck = new ArrayList();//牌组
    /**
     * Cards won in this battle, shown by the result panel on victory.
     */
    public ArrayList defeatedCards = new ArrayList();
    /**
     * One copy per used item id, whose count records how many times it was used in this battle.
     */
    public ArrayList activeCards = new ArrayList();
    /**
     * Only three rows exist, and initFighters writes row i for each player hero, so the player
     * team may hold at most three heroes.
     */
    public Integer[][] killDamage = new Integer[3][2];//每个英雄的类型id和获得的经验
    /**
     * Score shown on the result panel, built from id-666 deck entries on each kill.
     */
    public int bonusScore = 0;
    /**
     * True after a win and false after a loss.
     */
    public Boolean finished = false;
    /**
     * Once true, addEnergy and addSkillSlot ignore their calls, so no energy or skill changes
     * after the battle ends.
     */
    Boolean stopped = Boolean.valueOf(false);

    /**
     * The order matters: stage must be read before roundsLeft, and cardFactory must exist before
     * initFighters builds the bodies.
     */
    public BattleScreen(ItemInfo info, NodeList parent, BattleHud hudView, SceneManager gameScene, NodeList layer) {
        super(parent);
        session = info;
        stage = info.effect;
        stageLayer = layer;
        game = gameScene;
        cardFactory = new SpriteFactory(game);
        hud = hudView;
        roundsLeft = stage.currentSlot;
        hud.setTimerText(roundsLeft);
        hud.showBattleResult(session);
        resultPanel = new HomeReturnScreen(new MissionResult(game.scene));
        stageLayer.addListener(0, resultPanel);
        deck.clear();
        // ArrayList.clone() is shallow, so removing dropped cards from deck leaves the account's
        // list intact; drop entries are copied before they are stored.
        deck = (ArrayList) stage.account.icon.enemies.clone();
        defeatedCards.clear();

        buildItems(cardFactory, stage.settings);
        initFighters();
    }

    /**
     * Adds i and caps the result at 150, with no lower bound; callers subtract only after checking
     * the cost. Starting from 140, adding 5 gives 145 and adding 20 gives 150. Calling it with 0
     * only redraws the bar and skill buttons.
     */
    void addEnergy(int i) {
        if (!stopped) {
            energy += i;
            if (energy > 150) {//最大150
                energy = 150;
            }
            hud.updateHpBar(energy);//能量条
            hud.updateSkillReady(skillSlots, energy);//技能按钮能量
        }
    }

    /**
     * Turns each Hero into a UnitAi bound to a disabled body on the effect layer; selectFighter
     * later enables the one that fights. hitCount stores the unit's index in its team for the HUD
     * slot and dead flag.
     */
    private void initFighters() {
        ArrayList items = stage.items;
        ArrayList enemies = stage.skills;

        CardSprite body;
        UnitAi creature;

        //右边敌人
        for (int i = 0; i < enemies.size(); i++) {

            // Enemies are copies given full HP, so damage never reaches the stage's hero list.
            Hero card = ((Hero) enemies.get(i)).copy();
            card.currentHp = card.calcHp();
            body = cardFactory.createUnit(card);
            creature = new UnitAi();
            creature.setUnitData(card);
            creature.bindBody(body);
            creature.side = 1;//敌方
            // costTable is indexed by formationPos − 1, so formationPos must be 1–13; formationPos
            // 13 places the enemy at 50 + 450 = 500.
            body.setX(costTable[card.formationPos - 1] + 450.0F);
            body.setY(384.0F);
            // Bodies stay disabled until selectFighter enables them.
            body.disable();
            scene.addListener(layerEffectB, body);
            rightTeam.add(creature);
            creature.hitCount = i;
        }

        // Zeroes every row before the player loop, so rows past the team size keep type id 0 and
        // no experience.
        for (int i = 0; i < 3; i++) {
            killDamage[i] = new Integer[2];
            killDamage[i][0] = 0;
            killDamage[i][1] = 0;
        }

        //左边队伍
        for (int i = 0; i < items.size(); i++) {

            // Player heroes are used without copying, so the buff percentages set in battle land
            // on the saved heroes; resetCards clears them at the end.
            Hero card = (Hero) items.get(i);
            body = cardFactory.createUnit(card);
            creature = new UnitAi();
            creature.setUnitData(card);
            creature.bindBody(body);
            body.setX(350.0F);
            body.setY(384.0F);
            body.disable();
            scene.addListener(layerEffectB, body);
            leftTeam.add(creature);
            creature.hitCount = i;
            killDamage[i][0] = card.typeId;
            killDamage[i][1] = 0;
        }
        // The HUD gets the original lists, not the UnitAi wrappers.
        hud.setupUnits(items, enemies);
    }

    /**
     * Pushes both skill slots and the stage's item slots to the HUD, then redraws energy via
     * addEnergy(0); once stopped is set, that redraw is skipped.
     */
    final void refreshEnergy() {
        hud.setSkillsAndItems(skillSlots, stage.slots);
        addEnergy(0);
    }
    
    //Lose()
    final void onDefeat() {
        // Clears the buff percentages on the saved heroes before the panel shows. The timer is
        // destroyed so no further ticks run, and the panel counts down 4, against 20 on a win.
        resetCards();
        stopped = Boolean.valueOf(true);
        finished = Boolean.valueOf(false);
        SoundManager.getInstance().stopMusic();
        SoundManager.getInstance().playMusic(3, Boolean.valueOf(false));
        hud.setControlsVisible(Boolean.valueOf(false));
        timer.destroy();
        resultPanel.getEvents().addListener("complete", new PopupCListener(this));
        resultPanel.bindReturnButton();
        resultPanel.finish();
        resultPanel.startCountdown(4);
    }

    /**
     * Passes the result panel's "complete" on to this screen's own listeners.
     */
    final void onPopup(Event event) {
        // Lets the owner of this screen react to the end of the result countdown.
        dispatch(event);
    }

    /**
     * Only the player's heroes are touched, because enemy heroes are battle copies.
     */
    final void resetCards() {
        for (Hero hero : (ArrayList<Hero>) stage.items) {
            hero.magicPercent = 0.0F;
            hero.overrideRange = 0;
            hero.defensePercent = 0.0F;
            hero.attackPercent = 0.0F;
        }
    }

    /**
     * The HUD shows status icons only for the player's current fighter.
     */
    private void updateHud() {
        hud.addStatusIcons(leftFighter);
    }

    /**
     * Kept apart from the constructor so the owner chooses when HUD input goes live; pause()
     * removes these through clearListeners.
     */
    public final void bindListeners() {
        hud.getEvents().addListener("start", new ShowFlagListener(this));
        hud.getEvents().addListener("stop", new ClearFlagListener(this));
        hud.getEvents().addListener("close", new ReturnListener(this));
        hud.getEvents().addListener("useSkill", new ActorEventListener(this));
        hud.getEvents().addListener("useItem", new ItemEventListener(this));
    }

    /**
     * The HUD icons are refreshed only when the player's fighter gains the effect.
     */
    private void applyBuff(UnitAi fighter, Render effect) {
        fighter.addStatusEffect(effect);
        if (fighter == leftFighter)
            updateHud();
    }

    /**
     * Places a LevelEffect at x on the effect layer at y 383, one pixel above the fighters' 384;
     * initLayout runs after the effect is attached.
     */
    void playLandingEffect(float x) {
        LevelEffect effect = new LevelEffect(46, game.scene);
        effect.posX = x;
        effect.posY = 383.0F;
        scene.getChild(layerEffectB).addChild(effect);
        effect.initLayout();
    }

    //使用道具
    void useItem(Skill item, UnitAi a1, UnitAi a2) {
        // Items work only while the player's fighter is alive; skill1 (the item's skill id) 0 means none.
        if (item.skill1 != 0 && item.count > 0 && leftFighter != null && leftFighter.getUnitData().currentHp > 0) {
            // A repeated use raises the stored copy's count instead of adding an entry. The item's
            // own stock is reduced before tryUseSkill checks energy, so an item is spent even when
            // its skill is skipped for lack of energy.
            Boolean isNew = true;
            for (Skill used : (ArrayList<Skill>) activeCards) {
                if (used.id == item.id) {
                    used.count++;
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                Skill used = item.copy();
                used.count = 1;
                activeCards.add(used);
            }
            // Looks up the skill the item casts by its skill1 id.
            Character skill = game.data.getSkillEntry(item.skill1);
            item.count--;
            tryUseSkill(skill, a1, a2);
            refreshEnergy();
        }
    }

    /**
     * Called once per tick for each side. cooldown counts down to 0 and then clears finished. A
     * unit with isInvincible set makes a charged attack with playEffect and then waits maxCharge
     * ticks, so maxCharge 50 means one charged attack every 50 ticks. Any other unit that is not
     * finished attacks while active and goes tired while inactive.
     */
    private static void updateFighter(UnitAi attacker, UnitAi target) {
        attacker.cooldown--;
        if (attacker.cooldown <= 0) {
            attacker.cooldown = 0;
            attacker.finished = false;
        }
        if (attacker.getUnitData().isInvincible.booleanValue() && !attacker.finished && attacker.active) {
            attacker.attackTarget(target);
            attacker.cooldown = attacker.getUnitData().maxCharge;
            attacker.finished = true;
            attacker.getBody().playEffect(attacker.getUnitData().formationPos, target.getBody());
        }
        if (!attacker.finished)
            if (attacker.active) {
                attacker.attackTarget(target);
            } else {
                attacker.enterTired();
            }
    }

    /**
     * Fills the first empty slot. A skill whose id matches slot 0 is not put into slot 1, and when
     * both slots are full the skill is dropped. Nothing happens once the battle is stopped.
     */
    protected final void addSkillSlot(Character skill) {
        if (!stopped) {
            if (skillSlots[0] == null) {
                skillSlots[0] = skill;
            } else if (skillSlots[1] == null && skillSlots[0].id != skill.id) {
                skillSlots[1] = skill;
            }
            refreshEnergy();
            hud.updateSkillReady(skillSlots, energy);
        }
    }

    /**
     * Costs awakening × 50 energy; with 100 energy an awakening-2 skill is paid and awakening 3 is
     * refused. When defense is 2 the user is a1, so both of triggerSkill's fighters are a1;
     * otherwise the user is a2. Nothing happens when energy is short.
     */
    protected final void tryUseSkill(Character skill, UnitAi a1, UnitAi a2) {
        UnitAi user = null;
        if (energy >= skill.awakening * 50) {
            if (skill.defense == 2) {
                user = a1;
            } else {
                user = a2;
            }
            addEnergy(-skill.awakening * 50);
            triggerSkill(skill, a1, user);
        }
    }
    
    //敌我攻击
    public final void performAttack(UnitAi attacker) {
        // A dying attacker does nothing.
        if (!attacker.dying) {
            UnitAi target = attacker.target;

            // An isStunned attacker has its HP set to 0 here; onTick then runs its death.
            if (attacker.getUnitData().isStunned.booleanValue())
                attacker.getUnitData().currentHp = 0;

            if (target != null) {
                attacker.getUnitData().isInvincible.booleanValue();
                int magic = attacker.getUnitData().calcMagic();
                int defense = target.getUnitData().calcDefense();
                // A damage spread between 0.9 and 1.1.
                float variance = (float) (Math.random() * 0.20000000298023224D + 0.89999997615814209D);
                // Each landed hit has a 20% chance to be critical.
                Boolean critical = Boolean.valueOf(Math.random() <= 0.2D);
                // Hit chance is 100 plus the attack difference, with a floor of 30. A hit chance
                // of 100 or more never misses, and the floor keeps at least a 30% chance. A miss
                // only plays a trail on the target.
                int hitChance = attacker.getUnitData().calcAttack() - target.getUnitData().calcAttack() + 100;
                if (hitChance < 30) {
                    hitChance = 30;
                }

                if ((double) hitChance < Math.random() * 100D) {
                    target.getBody().playTrail(21);
                } else {
                    // Matching attack and defense elements cut damage to 0.75×. The four-way cycle
                    // on the next line (1 over 4, 2 over 1, 3 over 2, 4 over 3) raises it to
                    // 1.25×.
                    float typeFactor = attacker.getUnitData().getAttackElement() != target.getUnitData().getDefenseElement() ? 1.0F : 0.75F;
                    // The base is magic × 2 − defense. Magic 100 against defense 50 gives 150, and
                    // at variance 1.0 with element 1 against 4 it gives 187 after the int cast.
                    int damage = (int) ((attacker.getUnitData().getAttackElement() == 1 && target.getUnitData().getDefenseElement() == 4 || attacker.getUnitData().getAttackElement() == 2 && target.getUnitData().getDefenseElement() == 1 || attacker.getUnitData().getAttackElement() == 3 && target.getUnitData().getDefenseElement() == 2 || attacker.getUnitData().getAttackElement() == 4 && target.getUnitData().getDefenseElement() == 3 ? 1.25F : typeFactor) * ((float) (magic * 2 - defense) * variance) * 1.0F);
                    // Damage is at least 1 before the crit multiplier, so a weak hit still does 1,
                    // or 1 after a crit (1.5 cast to int).
                    if (damage <= 0) {
                        damage = 1;
                    }
                    if (critical.booleanValue()) {
                        damage = (int) ((float) damage * 1.5F);
                    }
                    target.applyDamage(damage, critical);
                    // Each landed hit counts down the attacker's sequence and the target's group.
                    // tickBuffs removes an effect when either reaches 0; negative values are never
                    // counted down.
                    for (int i = 0; i < attacker.statusEffects.size(); i++) {
                        Render effect1 = (Render) attacker.statusEffects.get(i);
                        if (effect1.sequence > 0)
                            effect1.sequence--;
                    }

                    for (int i = 0; i < target.statusEffects.size(); i++) {
                        Render effect1 = (Render) target.statusEffects.get(i);
                        if (effect1.group > 0)
                            effect1.group--;
                    }

                    // Elements 1–6 each give a 10% chance to apply their own buff entry, unless
                    // the target's defense element is the same.
                    if (attacker.getUnitData().getAttackElement() == 5) {
                        target.getBody().playTrail(40);
                        if (Math.random() <= 0.10000000000000001D && target.getUnitData().getDefenseElement() != 5)
                            applyBuff(target, game.data.getBuffEntry(1));
                    }
                    if (attacker.getUnitData().getAttackElement() == 6) {
                        target.getBody().playTrail(37);
                        if (Math.random() <= 0.10000000000000001D && target.getUnitData().getDefenseElement() != 6)
                            applyBuff(target, game.data.getBuffEntry(2));
                    }
                    if (attacker.getUnitData().getAttackElement() == 4) {
                        target.getBody().playTrail(54);
                        if (Math.random() <= 0.10000000000000001D && target.getUnitData().getDefenseElement() != 4)
                            applyBuff(target, game.data.getBuffEntry(5));
                    }
                    if (attacker.getUnitData().getAttackElement() == 2) {
                        target.getBody().playTrail(38);
                        if (Math.random() <= 0.10000000000000001D && target.getUnitData().getDefenseElement() != 2)
                            applyBuff(target, game.data.getBuffEntry(6));
                    }
                    if (attacker.getUnitData().getAttackElement() == 1) {
                        target.getBody().playTrail(50);
                        if (Math.random() <= 0.10000000000000001D && target.getUnitData().getDefenseElement() != 1)
                            applyBuff(target, game.data.getBuffEntry(3));
                    }
                    if (attacker.getUnitData().getAttackElement() == 3) {
                        target.getBody().playTrail(52);
                        if (Math.random() <= 0.10000000000000001D && target.getUnitData().getDefenseElement() != 3)
                            applyBuff(target, game.data.getBuffEntry(4));
                    }
                    // Only the player's hits earn energy, 5 per landed hit.
                    if (attacker == leftFighter)
                        addEnergy(5);
                }
            }
        }
    }

    /**
     * Runs first in reset(), while resultPanel is still set.
     */
    public final void pause() {
        resultPanel.unbindReturnButton();
        clearListeners();
    }

    /**
     * With star at 0 the skill applies at once. Otherwise applySkill is not called here: a
     * ChangeCreatureListener holding the skill is registered for a2's body "change" event before
     * the star and element trails play. Both fighters must be non-null.
     */
    protected final void useSkillNow(Character skill, UnitAi a1, UnitAi a2) {
        if (a2 != null && a1 != null) {
            if (skill.star != 0) {
                a2.getBody().getEvents().addListener("change", new ChangeCreatureListener(this, skill));
                a2.getBody().playTrail(skill.star);
                if (skill.element != 0)
                    a2.getBody().playTrail(skill.element);
            } else {
                applySkill(skill);
            }
        }
    }

    /**
     * With mp nonzero, a ChangeActorListener is registered on a1's body before the mp and exp
     * trails play. Otherwise any "change" listeners left on a1's body are removed before
     * useSkillNow, so an earlier skill's listener does not fire for this one.
     */
    final void triggerSkill(Character skill, UnitAi a1, UnitAi a2) {
        if (skill.defense != 0 && skill.defense != 1) {
            int defense = skill.defense;
        }
        if (a2 != null && a1 != null)
            if (skill.mp != 0) {
                a1.getBody().getEvents().addListener("change", new ChangeActorListener(this, skill, a1, a2));
                a1.getBody().playTrail(skill.mp);
                if (skill.exp != 0)
                    a1.getBody().playTrail(skill.exp);
            } else {
                a1.getBody().getEvents().removeListener("change");
                useSkillNow(skill, a1, a2);
            }
    }

    /**
     * Drops a falling pickup only while the player has a fighter. Type 0 is an energy pickup; any
     * other type is a skill pickup made only while a slot is free, and otherwise nothing is added.
     */
    private void spawnPickup(int type) {
        if (leftFighter != null) {
            Sprite texture;
            Character skill;
            // The board sprite becomes the IntroScene's base before the pickup type is checked.
            texture = new Sprite(game.scene.getTexture("ui/Skill_Board.png"));
            IntroScene scene = new IntroScene(texture);

            if (type == 0) {
                texture = this.game.scene.getEnergyIcon();
                texture.offsetX = texture.getWidth() / 2.0F;
                texture.offsetY = texture.getHeight() / 2.0F;
                scene.getTarget().addChild(texture);
                // The energy pickup reports back through the "addEnergy" event.
                scene.getEvents().addListener("addEnergy", new RefreshListener(this));
            } else if (skillSlots[0] == null || skillSlots[1] == null) {
                // Rejection sampling: grid rows hold [skill id, required level], and draws repeat
                // until a row's level is at or below the fighter's. At least one row must qualify,
                // or the loop never ends.
                int index;
                //随机选取英雄等级可用的技能
                do {
                    index = (int) (Math.random() * (double) this.game.data.getGrid().length);
                } while (this.game.data.getGrid()[index][1] > leftFighter.getUnitData().level);
                skill = this.game.data.getSkillEntry(this.game.data.getGrid()[index][0]);
                // The icon file is named by the skill's hp value.
                Texture style = this.game.scene.getTexture("icon/skill/" + skill.hp + ".png");
                texture = new Sprite(style);
                texture.offsetX = texture.getWidth() / 2.0F;
                texture.offsetY = texture.getHeight() / 2.0F;
                scene.getTarget().addChild(texture);
                scene.setSkillItem(skill);
                scene.getEvents().addListener("addSkill", new ActorSelectListener(this));
            } else {
            	return;
            }
            // x falls in 100–700 and y starts at −64.
            scene.setX((float) (Math.random() * 600D) + 100F);
            scene.setY(-64F);
            
            // Offsets of half the size centre the board on its position, as with the icon above.
            scene.getTarget().offsetX = scene.getTarget().getWidth() / 2.0F;
            scene.getTarget().offsetY = scene.getTarget().getHeight() / 2.0F;
            this.scene.addListener(layerOverlay, scene);
            scene.start();
        }
        
    }

	/**
	 * Acts on two fighters: in the code, attacker is the unit the skill affects and target is the
	 * caster whose stats power it. Defense 2 maps favorite false to the player's fighter; defense
	 * 0, 1 and 4 map favorite false to the enemy; any other defense value leaves both null and
	 * nothing happens.
	 */
	void applySkill(Character skill) {
        UnitAi attacker = null;
        UnitAi target = null;
        if (skill.defense == 2) {
            if (skill.favorite) {
                attacker = rightFighter;
                target = leftFighter;
            } else {
                attacker = leftFighter;
                target = rightFighter;
            }
        }
        if (skill.defense == 0 || skill.defense == 1 || skill.defense == 4) {
            if (skill.favorite) {
                attacker = leftFighter;
                target = rightFighter;
            } else {
                attacker = rightFighter;
                target = leftFighter;
            }
        }
        // Only defense 2 may run without a target.
        if (attacker != null && (target != null || skill.defense == 2)) {
            // A damage skill (mp 1, attack 0) hits attacker using the caster's stats.
            if (skill.mp == 1 && skill.attack == 0) {
                // Each of critRate, critDamage, dodge and accuracy is a percent of one caster stat
                // (magic, defense, attack, max HP). critRate 50 on magic 100 adds 50.
                float bonus = skill.critRate / 100F * (float) target.getUnitData().calcMagic() + skill.critDamage / 100F * (float) target.getUnitData().calcDefense() + skill.dodge / 100F * (float) target.getUnitData().calcAttack() + skill.accuracy / 100F * (float) target.getUnitData().calcHp();
                float randomFactor = (float) (Math.random() * 0.20000000298023224D + 0.89999997615814209D);
                Boolean critFlag = Boolean.valueOf(Math.random() <= 0.2D);
                float typeBonus = 0.0F;
                // The elements follow the same rule as performAttack, with the caster's attack
                // element against the affected unit's defense element.
                if (target.getUnitData().getAttackElement() == attacker.getUnitData().getDefenseElement()) {
                    typeBonus = 0.75F;
                }
                else {
                    typeBonus = 1.0F;
                }
                if ((target.getUnitData().getAttackElement() == 1 && attacker.getUnitData().getDefenseElement() == 4) || (target.getUnitData().getAttackElement() == 2 && attacker.getUnitData().getDefenseElement() == 1) || (target.getUnitData().getAttackElement() == 3 && attacker.getUnitData().getDefenseElement() == 2) || (target.getUnitData().getAttackElement() == 4 && attacker.getUnitData().getDefenseElement() == 3)) {
                    typeBonus = 1.25F;
                }
                // With level 20 and bonus 50, (70 × 2 − defense 40) = 100, then times the type
                // bonus and the 0.9–1.1 spread.
                int result = (int) ((typeBonus * ((float) (skill.level + bonus) * 2.0F - (float) attacker.getUnitData().calcDefense()) * randomFactor) * 1.0F);
                // At least 1 before the 1.5× crit.
                if (result <= 0) {
                    result = 1;
                }
                if (critFlag.booleanValue()) {
                    result = (int) ((float) result * 1.5F);
                }
                attacker.applyDamage( result, critFlag);
                // Bond 5 and 6 apply their buffs with 80% chance and bonds 1–4 with 30%, each
                // skipped when the affected unit's defense element equals the bond.
                if (skill.bond == 5 && Math.random() <= 0.80000000000000004D && attacker.getUnitData().getDefenseElement() != 5) {
                    applyBuff(attacker, game.data.getBuffEntry(1));
                }
                if (skill.bond == 6 && Math.random() <= 0.80000000000000004D && attacker.getUnitData().getDefenseElement() != 6) {
                    applyBuff(attacker, game.data.getBuffEntry(2));
                }
                if (skill.bond == 1 && Math.random() <= 0.29999999999999999D && attacker.getUnitData().getDefenseElement() != 1)
                    applyBuff(attacker, game.data.getBuffEntry(3));
                if (skill.bond == 3 && Math.random() <= 0.29999999999999999D && attacker.getUnitData().getDefenseElement() != 3)
                    applyBuff(attacker, game.data.getBuffEntry(4));
                if (skill.bond == 4 && Math.random() <= 0.29999999999999999D && attacker.getUnitData().getDefenseElement() != 4)
                    applyBuff(attacker, game.data.getBuffEntry(5));
                if (skill.bond == 2 && Math.random() <= 0.29999999999999999D && attacker.getUnitData().getDefenseElement() != 2)
                    applyBuff(attacker, game.data.getBuffEntry(6));
                // Defense 4 halves the result, and a ToggleTabListener started with 100 carries
                // that half. The gold share below is then taken from the halved value: 80 becomes
                // 40, and gold 25 gives −10.
                if (skill.defense == 4) {
                    result = (int) ((float) result * 0.5F);
                    new TimerStarter(100, new ToggleTabListener(this, attacker, result));
                }
                if (skill.gold > 0) {
                    // The caster gets a negative amount of gold percent of the result, at least 1
                    // in size: result 80 with gold 25 gives −20.
                    int lifesteal = -(int) ((float) result * ((float) skill.gold / 100F));
                    // A gold share that rounds to 0 still gives −1.
                    if (lifesteal >= 0) {
                        lifesteal = -1;
                    }
                    target.applyDamage(lifesteal, critFlag);
                }
            }
            // Swap: the next index after attacker in leftTeam, wrapping to 0. With three fighters,
            // index 2 gives 0, and an attacker not in leftTeam (indexOf −1) gives 0.
            if (skill.attack == 5) {
                // ResetListener is started only when there is someone to swap in;
                // SlideTo340Listener is started in either case.
                if (leftTeam.size() > 1) {
                    selectedIndex = leftTeam.indexOf(attacker);
                    if (selectedIndex + 1 >= leftTeam.size()) {
                        selectedIndex = 0;
                    } else {
                        selectedIndex++;
                    }
                    new TimerStarter(400, new ResetListener(this));
                }
                new TimerStarter(100, new SlideTo340Listener(this));
            }
            if (skill.attack == 6) {
                // The buff id comes from the skill's weapon.x.
                applyBuff(attacker, game.data.getBuffEntry(skill.weapon.x));
            }
            if (skill.attack == 7) {
                // Level −1 removes every status effect that is not paused; j-- keeps the loop on
                // the element that slid into the removed slot.
                if (skill.level == -1) {
                    for (int j = 0; j < attacker.statusEffects.size(); j++) {
                        if (((Render) attacker.statusEffects.get(j)).paused)
                            ;
                        else {
                            attacker.statusEffects.remove(j);
                            j--;
                        }
                    }

                }
                // Clears a stun-like lock and returns the body to idle, whether or not any effects
                // were removed.
                attacker.active = true;
                attacker.getBody().resetToIdle();
                hud.addStatusIcons(attacker);
            }
            // A dead unit is not healed.
            if (skill.attack == 1 && attacker.getUnitData().currentHp > 0) {
                // Heals level% of accuracy% of max HP: level 50, accuracy 40 and HP 1000 give 200,
                // capped at max HP.
                int healAmount = (int) ((float) skill.level / 100F * skill.accuracy / 100F * (float) attacker.getUnitData().calcHp());
                attacker.getUnitData().currentHp += healAmount;
                if (attacker.getUnitData().currentHp > attacker.getUnitData().calcHp()) {
                    attacker.getUnitData().currentHp = attacker.getUnitData().calcHp();
                }
                // The heal shows as a negative damage number.
                attacker.getBody().showDamage(-healAmount, Boolean.valueOf(false), 0);
            }
            Render weapon = skill.weapon;
        }
    }

    /**
     * Rebuilds the percent modifiers from zero each tick by summing every effect (rotation to
     * defense, scaleX to magic, speed to attack), so a removed effect stops counting from the next
     * tick. overrideRange takes the last effect's variant, and any loop effect locks the unit.
     */
    private void tickBuffs(UnitAi fighter) {
        if (fighter != null) {
            fighter.getUnitData().defensePercent = 0.0F;
            fighter.getUnitData().magicPercent = 0.0F;
            fighter.getUnitData().attackPercent = 0.0F;
            fighter.getUnitData().overrideRange = 0;
            fighter.active = true;
            // Removal runs after summing, so an effect removed this tick still counts in this
            // tick's modifiers.
            for (int i = 0; i < fighter.statusEffects.size(); i++) {
                Render effect = (Render) fighter.statusEffects.get(i);
                fighter.getUnitData().defensePercent += effect.rotation;
                fighter.getUnitData().magicPercent += effect.scaleX;
                fighter.getUnitData().attackPercent += effect.speed;
                if (effect.loop)
                    fighter.active = false;
                fighter.getUnitData().overrideRange = effect.variant;
                // animation counts down every tick; reaching 0 ends the effect in the duration
                // branch below.
                if (effect.animation > 0)
                    effect.animation--;
                // duration must not be 0 here, or the modulo throws.
                if (tickCounter % effect.duration == 0 && effect.offsetY != 0)
                    fighter.getBody().playTrail(effect.offsetY);
                // tickCounter equals 50 once per 200-tick round, so damage over time lands once
                // per round and only while roundsLeft is above 0. alpha 50 and flip 10
                // on calcHp 1000 give 50.
                if (effect.alpha != 0 && tickCounter == 50) {
                    // Damage over time is not critical.
                    int dotDamage = (int) ((float) effect.alpha / 100F * ((float) effect.flip / 100F * (float) fighter.getUnitData().calcHp()));
                    Boolean critical = false;
                    fighter.applyDamage(dotDamage, critical);
                }
                // sequence 0 removes the effect right away and skips the group check; an effect
                // created with sequence 0 lasts one tick.
                if (effect.sequence == 0) {
                    fighter.statusEffects.remove(i);
                    i--;
                    if (fighter == leftFighter)
                        updateHud();
                    continue;
                }
                // group 0 removes the effect and frees a unit it had locked.
                if (effect.group == 0) {
                    if (effect.loop) {
                        fighter.active = true;
                        fighter.getBody().resetToIdle();
                    }
                    fighter.statusEffects.remove(i);
                    i--;
                    if (fighter == leftFighter)
                        updateHud();
                } else if (effect.frame >= 0 && effect.duration > 0) {
                    // Only effects with frame ≥ 0 and duration > 0 expire by time; the others end
                    // only through sequence or group.
                    effect.duration--;
                    if (effect.duration == 0 || effect.animation == 0) {
                        if (effect.loop) {
                            fighter.active = true;
                            fighter.getBody().resetToIdle();
                        }
                        fighter.statusEffects.remove(i);
                        i--;
                        if (fighter == leftFighter)
                            updateHud();
                    }
                }
            }

        }
    }

    //每帧计时器回调
    void onTick() {
        // Steps run in a set order: rounds and pickups, enemy special skill, buffs, HUD health,
        // player death, enemy death and rewards, end checks, and last the two attacks, which are
        // skipped once either fighter is gone.
        if (running) {
            if (roundsLeft > 0) {
                tickCounter++;
                // 200 ticks make one round, each with an independent 20% chance of an energy
                // pickup and 10% chance of a skill pickup.
                if (tickCounter >= 200) {
                    if (Math.random() > 0.8) {
                        spawnPickup(0);
                    }
                    if (Math.random() > 0.9) {
                        spawnPickup(1);
                    }
                    tickCounter = 0;
                    roundsLeft--;
                    hud.setTimerText(roundsLeft);
                    // An active enemy with formationPos 13 casts skill 24 at the player with
                    // chance 0.2 × 0.8 = 16% per round, marked favorite so applySkill hits the
                    // player's fighter.
                    if (rightFighter != null && rightFighter.getUnitData().formationPos == 13 && rightFighter.active) {
                        Character skill;
                        if (!(Math.random() > 0.2) && Math.random() > 0.2) {
                            skill = game.data.getSkillEntry(24);
                        } else {
                            skill = null;
                        }
                        if (skill != null) {
                            skill.favorite = true;
                            triggerSkill(skill, rightFighter, leftFighter);
                        }
                    }
                }
            }
            // Runs after the round step, so damage over time at tick 50 uses the counter just
            // incremented.
            tickBuffs(leftFighter);
            tickBuffs(rightFighter);
            if (leftFighter != null) {
                hud.updateUnitHealth(leftFighter.getUnitData(), leftTeam, rightTeam);
            }
            //我方阵亡
            if (leftFighter != null && leftFighter.getUnitData().currentHp <= 0) {
                // The dead player fighter is unlinked and nulled at once, so useItem and the
                // attacks stop until the next fighter arrives.
                hud.showDeadFlag(Boolean.valueOf(true), leftFighter.hitCount);
                leftFighter.die();
                // The body is removed after a delay of 800 through removeBody.
                leftTeam.remove(leftFighter);
                leftFighter.getEventDispatcher().removeListener("hurt");
                removeBody(leftFighter.getBody());
                leftFighter.getUnitData().currentHp = 0;
                leftFighter = null;
                // A replacement comes only through the two timed listeners; while none is left,
                // leftTeam is empty and the end check below calls onDefeat.
                if (leftTeam.size() > 0) {
                    new TimerStarter(1700, new SlideTo340SecondListener(this));
                    new TimerStarter(2000, new ShowPanelListener(this));
                }
            }
            //敌方阵亡
            if (rightFighter != null && rightFighter.getUnitData().currentHp <= 0) {
                // Rewards need a living player fighter; the player's death is handled first, so
                // when both fall on the same tick no experience or drops are given.
                hud.showDeadFlag(Boolean.valueOf(false), rightFighter.hitCount);
                rightFighter.die();
                rightTeam.remove(rightFighter);
                rightFighter.getEventDispatcher().removeListener("hurt");
                removeBody(rightFighter.getBody());
                CardSprite body = rightFighter.getBody();
                // Six particles start above the body, alternating direction 1 and −1, with speeds
                // 10–29.
                for (int i = 0; i < 6; i++) {
                    Projectile particle = new Projectile(game.scene, 3);
                    scene.getChild(layerEffectB).addChild(particle);
                    particle.posX = body.getX();
                    particle.posY = body.getY() - 24.0F;
                    int speed = (int) (Math.random() * 20.0 + 10.0);
                    if (i % 2 == 0) {
                        particle.reset(speed, (int) particle.posX, (int) particle.posY, 1);
                    } else {
                        particle.reset(speed, (int) particle.posX, (int) particle.posY, -1);
                    }
                }
                if (leftFighter != null) {
                    //分配经验
                    for (UnitAi ally : (ArrayList<UnitAi>) leftTeam) {
                        int exp;
                        // Living allies off the field get a quarter; the fighter on the field gets
                        // the full amount and the popup. E.g. stars (the actor's exp) 10 at level
                        // 8: 80 full, 20 for the bench.
                        if (ally.getUnitData().currentHp > 0 && ally != leftFighter) {
                            exp = rightFighter.getUnitData().stars * rightFighter.getUnitData().level / 4;
                        } else {
                            exp = rightFighter.getUnitData().stars * rightFighter.getUnitData().level;
                            RewardPopup popup = new RewardPopup(game.scene);
                            scene.getChild(layerEffectB).addChild(popup);
                            popup.posX = leftFighter.getBody().getX() - 32.0F;
                            popup.posY = leftFighter.getBody().getY() - 100.0F;
                            popup.showReward(5, exp);
                        }
                        // Experience is added to each fighter and its level label updated;
                        // killDamage accumulates it per type id.
                        ally.getUnitData().addExp(exp);
                        hud.setLevelLabel(ally.hitCount, ally.getUnitData().level);
                        for (int j = 0; j < killDamage.length; j++) {
                            if (ally.getUnitData().typeId == killDamage[j][0].intValue()) {
                                if (killDamage[j][1] == null) {
                                    killDamage[j][1] = exp;
                                } else {
                                    killDamage[j][1] = killDamage[j][1].intValue() + exp;
                                }
                            }
                        }
                    }
                    //掉落
                    for (int i = 0; i < deck.size(); i++) {
                        // Entries are copied before use, so the account's cards are never stored.
                        Skill item = ((Skill) deck.get(i)).copy();
                        if (item.id == 666) {
                            // count / 3 is integer division, so count 10 adds up to 3 × random,
                            // which is 0–2 after the cast. Id-666 entries are never removed, so
                            // they add score on every kill.
                            bonusScore = (int) (bonusScore + item.count / 3 * Math.random());
                        } else if (item.sortOrder >= Math.random() * 100.0) {
                            defeatedCards.add(item);
                            deck.remove(i);
                            i--;
                        }
                    }
                    // A cleared party overwrites the accumulated score with 100 instead of adding to it.
                    if (session.icon.cleared) {
                        bonusScore = 100;
                    }
                }
                // Counts defeats per uniqueId for the progress update on victory.
                if (killCounts.get(rightFighter.getUnitData().uniqueId) == null) {
                    killCounts.put(rightFighter.getUnitData().uniqueId, 1);
                } else {
                    int count = ((Integer) killCounts.get(rightFighter.getUnitData().uniqueId)).intValue() + 1;
                    killCounts.put(rightFighter.getUnitData().uniqueId, count);
                }
                rightFighter = null;
                // As on the player side, the next enemy arrives only through the timed listeners;
                // with none left, the check below ends the battle in victory.
                if (rightTeam.size() > 0) {
                    new TimerStarter(1700, new SlideTo460Listener(this));
                    new TimerStarter(2000, new HidePanelListener(this));
                }
            }
            // Time running out is checked before an empty enemy team, so clearing the last enemy
            // on the final round's tick still counts as a loss.
            if (roundsLeft <= 0) {
                roundsLeft = 0;
                onDefeat();
            } else if (leftTeam.isEmpty()) {
                onDefeat();
            } else if (rightTeam.isEmpty()) {
                //胜利
                resetCards();
                // On victory the screen stops and the panel gets the drops and score with a 20
                // countdown. Progress advances by one on kinds 2 and 3 for the session's icon id,
                // and on kind 11 by the kill count for each monster id.
                stopped = true;
                finished = true;
                SoundManager.getInstance().stopMusic();
                SoundManager.getInstance().playMusic(2, Boolean.valueOf(false));
                hud.setControlsVisible(Boolean.valueOf(false));
                timer.destroy();
                if (leftFighter != null) {
                    leftFighter.enterHold();
                }
                resultPanel.getEvents().addListener("complete", new PopupBListener(this));
                resultPanel.bindReturnButton();
                HomeReturnScreen panel = resultPanel;
                ItemInfo info = session;
                panel.showResults(defeatedCards, bonusScore);
                resultPanel.startCountdown(20);
                StageManager.getInstance().advanceProgress(2, session.icon.id, 1);
                StageManager.getInstance().advanceProgress(3, session.icon.id, 1);
                for (Integer monsterId : (Set<Integer>) killCounts.keySet()) {
                    StageManager.getInstance().advanceProgress(11, monsterId.intValue(), ((Integer) killCounts.get(monsterId)).intValue());
                }
            }
            // Both attacks run only when both fighters exist.
            if (leftFighter != null && rightFighter != null) {
                updateFighter(leftFighter, rightFighter);
                updateFighter(rightFighter, leftFighter);
            }
        }
    }

    /**
     * Horizontal offsets added to 450 for enemy bodies, indexed by formationPos − 1; 13 entries
     * allow formationPos 1–13.
     */
    private static float[] costTable = {
        20F, 30F, 20F, 0.0F, 20F, 20F, 20F, 0.0F, 30F, 30F, 
        30F, 30F, 50F
    };

    /**
     * Draws the energy bar, brings in the first fighter on each side, and then starts the timer,
     * so onTick never runs without fighters. Music 1 gets true as its flag, where both end paths
     * pass false.
     */
    public final void start() {
        addEnergy(0);
        selectFighter(Boolean.valueOf(true), 0);
        selectFighter(Boolean.valueOf(false), 0);
        timer = new Timer(10L, 0);
        timer.addListener("timer", new ResetStageListener(this));
        timer.start();
        SoundManager.getInstance().playMusic(1, Boolean.valueOf(true));
    }

    /**
     * The body is handed to an EasyInAnimListener after a delay of 800 rather than removed at
     * once.
     */
    private void removeBody(CardSprite body) {
        new TimerStarter(800, new EasyInAnimListener(this, body));
    }

	/**
	 * An index past the end of the team changes nothing, so the current fighter reference,
	 * possibly null, stays.
	 */
	void selectFighter(Boolean left, int index) {
		if (left) {
			if (index < leftTeam.size()) {
			    leftFighter = (UnitAi) leftTeam.get(index);
			    leftFighter.getBody().enable();
			    refreshEnergy();
			    leftFighter.markFinished();
			    leftFighter.getEventDispatcher().addListener("hurt", new AttackLeftListener(this));
			    // hitCount is 0-based and the flag marker takes it plus one.
			    hud.moveFlagMarker(leftFighter.hitCount + 1);
			    updateHud();
			}
			return;
		} 
		else if (index < rightTeam.size()) {
			rightFighter = (UnitAi) rightTeam.get(index);
		    rightFighter.getBody().enable();
		    rightFighter.refaceDirection();
		    rightFighter.markFinished();
		    rightFighter.enterHold();
		    // Only the enemy is turned to face the player and set to hold.
		    rightFighter.getEventDispatcher().addListener("hurt", new ReloadListener(this));
		}
	}

    /**
     * Must be the last call: it pauses, drops all references, disposes every unit in both teams
     * and the current fighters, and nulls the collections, so any later call on this screen fails.
     */
    @Override
	public final void reset() {
        pause();
        stage = null;
        session = null;
        game = null;
        cardFactory = null;
        stageLayer = null;
        resultPanel.update();
        resultPanel = null;
        for (int i = 0; i < leftTeam.size(); i++) {
            UnitAi creature = (UnitAi) leftTeam.get(i);
            if (creature != null)
                creature.dispose();
        }
        for (int i = 0; i < rightTeam.size(); i++) {
            UnitAi creature = (UnitAi) rightTeam.get(i);
            if (creature != null)
                creature.dispose();
        }

        leftTeam.clear();
        leftTeam = null;
        rightTeam.clear();
        rightTeam = null;
        if (leftFighter != null) {
            leftFighter.dispose();
            leftFighter = null;
        }
        if (rightFighter != null) {
            rightFighter.dispose();
            rightFighter = null;
        }
        rightFighter = null;
        skillSlots = null;
        killCounts.clear();
        killCounts = null;
        deck.clear();
        deck = null;
        defeatedCards.clear();
        defeatedCards = null;
        activeCards.clear();
        activeCards = null;
        killDamage = null;
    }
}
