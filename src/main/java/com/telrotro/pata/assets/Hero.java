package com.telrotro.pata.assets;

import com.telrotro.pata.battle.GameClock;

/**
 * One actor: a template from the actors table (keyed by uniqueId) or an owned unit (typeId is
 * its instance id). The s-values (hpBonus, magicBonus, defenseBonus, attackBonus) are the stats
 * at level 1 and the base* floats the gain per level; "attack" is speed throughout. currentHp
 * holds the current hit points in battle.
 */
public final class Hero {
	/** Experience needed for the first level up; each later level needs this much more. */
	private static final int EXP_STEP = 100;
	private static final int MAX_LEVEL = 15;

	public int uniqueId;
	public int typeId;
	public String name;
	public String description;
	public int equipped;
	public int stackCount;
	public int hpBonus;
	public int magicBonus;
	public int defenseBonus;
	public int attackBonus;
	public float baseHp;
	public float baseMagic;
	public float baseDefense;
	public float baseAttack;
	public int stars;
	public int baseRange;
	public int formationPos;
	public int level;
	public int exp;
	public int sortOrder;
	public Gear helmet;
	public Gear weapon;
	public Gear armor;
	public Gear accessory;
	/** Hatch time of the egg in seconds; the unit is an egg until then. */
	public long cooldownStart;
	public boolean isMaxed;
	public int currentHp;
	public float attackPercent;
	public float magicPercent;
	public float defensePercent;
	public int overrideRange;
	public int maxCharge;
	public int tier;
	public int targetId;
	public Boolean isInvincible;
	public Boolean isStunned;
	public boolean isBoss;
	public boolean isElite;

	public Hero() {
		uniqueId = 0;
		typeId = 0;
		name = "";
		description = "";
		equipped = 0;
		stackCount = 0;
		hpBonus = 0;
		magicBonus = 0;
		defenseBonus = 0;
		attackBonus = 0;
		baseHp = 0.0F;
		baseMagic = 0.0F;
		baseDefense = 0.0F;
		baseAttack = 0.0F;
		stars = 0;
		baseRange = 0;
		formationPos = 0;
		// A new unit starts at level 1 with no experience.
		level = 1;
		exp = 0;
		sortOrder = 0;
		helmet = null;
		weapon = null;
		armor = null;
		accessory = null;
		cooldownStart = 0L;
		isMaxed = false;
		currentHp = 0;
		attackPercent = 0.0F;
		magicPercent = 0.0F;
		defensePercent = 0.0F;
		overrideRange = 0;
		maxCharge = 0;
		// -1 means no hit trail.
		tier = -1;
		targetId = -1;
		isInvincible = false;
		isStunned = false;
		isBoss = false;
		isElite = false;
	}

	/**
	 * Builds a new Hero field by field. The Gear parts are shared, as they are never changed.
	 */
	public Hero copy() {
		Hero hero = new Hero();
		hero.uniqueId = uniqueId;
		hero.typeId = typeId;
		hero.name = name;
		hero.description = description;
		hero.equipped = equipped;
		hero.stackCount = stackCount;
		hero.hpBonus = hpBonus;
		hero.magicBonus = magicBonus;
		hero.defenseBonus = defenseBonus;
		hero.attackBonus = attackBonus;
		hero.baseHp = baseHp;
		hero.baseMagic = baseMagic;
		hero.baseDefense = baseDefense;
		hero.baseAttack = baseAttack;
		hero.stars = stars;
		hero.baseRange = baseRange;
		hero.formationPos = formationPos;
		hero.level = level;
		hero.exp = exp;
		hero.sortOrder = sortOrder;
		hero.helmet = helmet;
		hero.weapon = weapon;
		hero.armor = armor;
		hero.accessory = accessory;
		hero.cooldownStart = cooldownStart;
		hero.isMaxed = isMaxed;
		hero.currentHp = currentHp;
		hero.attackPercent = attackPercent;
		hero.magicPercent = magicPercent;
		hero.defensePercent = defensePercent;
		hero.overrideRange = overrideRange;
		hero.maxCharge = maxCharge;
		hero.tier = tier;
		hero.targetId = targetId;
		hero.isInvincible = isInvincible;
		hero.isStunned = isStunned;
		hero.isBoss = isBoss;
		hero.isElite = isElite;

		return hero;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private Gear[] parts() {
		return new Gear[] { helmet, weapon, armor, accessory };
	}

	/**
	 * Start value plus the gain for every level above 1, plus the parts' value, raised by the
	 * battle bonus in percent. E.g. start 40, gain 2.5, level 5, parts 6, bonus 50: (40 + 10 + 6)
	 * * 1.5 = 84.
	 */
	private int stat(int start, float gain, float parts, float percent) {
		float value = start + gain * (level - 1) + parts;
		return (int) (value * (100.0F + percent) / 100.0F);
	}

	/** Maximum hit points. */
	public int calcHp() {
		float parts = 0.0F;
		for (Gear g : parts())
			if (g != null)
				parts += g.hp;
		return stat(hpBonus, baseHp, parts, 0.0F);
	}

	public int calcMagic() {
		float parts = 0.0F;
		for (Gear g : parts())
			if (g != null)
				parts += g.atk;
		return stat(magicBonus, baseMagic, parts, magicPercent);
	}

	public int calcDefense() {
		float parts = 0.0F;
		for (Gear g : parts())
			if (g != null)
				parts += g.def;
		return stat(defenseBonus, baseDefense, parts, defensePercent);
	}

	/** Speed: it shortens the attack cooldown and lengthens the walking step. */
	public int calcAttack() {
		float parts = 0.0F;
		for (Gear g : parts())
			if (g != null)
				parts += g.spd;
		return stat(attackBonus, baseAttack, parts, attackPercent);
	}

	/**
	 * Attack element 1..6 as built: the first part that carries one, else the actor's own; 0 for
	 * none.
	 */
	public int calcCastRange() {
		for (Gear g : parts())
			if (g != null && g.attrSmall > 0)
				return g.attrSmall;
		return baseRange;
	}

	/**
	 * Defence element 1..6 as built: the first part that carries one, else the actor's own; 0 for
	 * none.
	 */
	public int calcMoveRange() {
		for (Gear g : parts())
			if (g != null && g.attrMedium > 0)
				return g.attrMedium;
		return baseRange;
	}

	/**
	 * A battle effect that sets overrideRange (a coated weapon) replaces the attack element while
	 * it lasts.
	 */
	public int getAttackElement() {
		if (overrideRange != 0)
			return overrideRange;
		return calcCastRange();
	}

	public int getDefenseElement() {
		return calcMoveRange();
	}

	/**
	 * The summed price of the unit's parts.
	 */
	public float calcEquipBonus() {
		float bonus = 0.0F;
		for (Gear g : parts())
			if (g != null)
				bonus += g.price;
		return bonus;
	}

	/** Total experience needed to reach the level: 0, 100, 300, 600, ... */
	private static int expForLevel(int lv) {
		return EXP_STEP * lv * (lv - 1) / 2;
	}

	/** Experience gathered since the current level was reached. */
	public int leftoverExp() {
		return exp - expForLevel(level);
	}

	/** Experience from the current level to the next one; never 0. */
	public int levelCost() {
		return expForLevel(level + 1) - expForLevel(level);
	}

	/**
	 * Sets the experience and works out the level from it, at most MAX_LEVEL.
	 */
	public void setExp(int value) {
		exp = value;
		level = 1;
		while (level < MAX_LEVEL && exp >= expForLevel(level + 1))
			level++;
	}

	public void addExp(int value) {
		setExp(exp + value);
	}

	/**
	 * True while the unit is still an egg, that is until its hatch time has passed.
	 */
	public boolean isCooldownOver() {
		return cooldownStart * 1000L > GameClock.currentTime();
	}
}
