/*
 * Holds one hero's combat stats, growth values and display data as public fields. The constructor
 * zeroes most of them and sets name and portrait to empty strings; critRate, critDamage, dodge and
 * accuracy are left at Java's default 0 and weapon at null. copy builds a new Character with the
 * same values, and clone returns that copy.
 */
package com.telrotro.pata.assets;

public final class Character {
    public int id;
    public int hp;
    public int mp;
    public int attack;
    public int defense;
    public int speed;
    public int critRate;
    public int critDamage;
    public int dodge;
    public int accuracy;
    public int level;
    public String name;
    public int exp;
    public int gold;
    public int star;
    public int element;
    public Render weapon;
    public String portrait;
    public int skillPoints;
    public int awakening;
    public int recruited;
    public int bond;
    public boolean alive;
    public Boolean favorite;
    
    public Character() {
    	id = 0;
        hp = 0;
        mp = 0;
        attack = 0;
        defense = 0;
        speed = 0;
        level = 0;
        name = "";
        exp = 0;
        gold = 0;
        star = 0;
        element = 0;
        portrait = "";
        skillPoints = 0;
        awakening = 0;
        recruited = 0;
        bond = 0;
        alive = false;
        favorite = false;
    }
    
    /**
     * Copies all 24 fields. weapon is a Render object and is shared rather than duplicated, so
     * changing the copy's weapon fields also changes the original's.
     */
    public Character copy() {
    	Character hero = new Character();
    	hero.id = id;
    	hero.hp = hp;
    	hero.mp = mp;
    	hero.attack = attack;
    	hero.speed = speed;
    	hero.level = level;
    	hero.name = name;
    	hero.exp = exp;
    	hero.gold = gold;
    	hero.star = star;
    	hero.element = element;
    	hero.weapon = weapon;
    	hero.portrait = portrait;
    	hero.skillPoints = skillPoints;
    	hero.awakening = awakening;
    	hero.defense = defense;
    	hero.recruited = recruited;
    	hero.bond = bond;
    	hero.alive = alive;
    	hero.favorite = favorite;
    	hero.critRate = critRate;
    	hero.critDamage = critDamage;
    	hero.dodge = dodge;
    	hero.accuracy = accuracy;
    	
    	return hero;
	}

	@Override
	public Object clone() {
		return copy();
	}

}
