/*
 * Describes a skill or usable entry, with id, prices, counts, level and tags as public fields. The
 * constructor sets the strings to empty, tags to an empty array and timestamp to 0, so none starts
 * null. copy builds a new Skill from the current values and clone returns that copy; Bag matches
 * entries by id and type and keeps stock in count.
 */
package com.telrotro.pata.assets;

public final class Skill {
    public String name;
    public int id;
    public int iconId;
    public int type;
    public int pay;
    public int gold;
    public int gem;
    public String info;
    public int count;
    public int level;
    public int maxCount;
    public int skill1;
    public int skill2;
    public Long timestamp;
    public String[] tags;
    public int sortOrder;
    public int version;
    
    public Skill() {
        name = "";
        id = 0;
        iconId = 0;
        timestamp = 0L;
        type = 0;
        pay = 0;
        gold = 0;
        gem = 0;
        info = "";
        count = 0;
        // level and maxCount both start at 1, not 0.
        level = 1;
        maxCount = 1;
        skill1 = 0;
        skill2 = 0;
        tags = new String[0];
        sortOrder = 0;
        version = 0;
    }
    
    public Skill copy() {
    	Skill skill = new Skill();
    	skill.name = name;
    	skill.id = id;
    	skill.type = type;
    	skill.pay = pay;
    	skill.gold = gold;
    	skill.gem = gem;
    	skill.info = info;
    	skill.level = level;
    	skill.iconId = iconId;
    	skill.maxCount = maxCount;
    	skill.count = count;
    	skill.skill1 = skill1;
    	skill.skill2 = skill2;
    	// The tags array is shared, so editing an element through either object affects both.
    	skill.tags = tags;
    	skill.sortOrder = sortOrder;

    	return skill;
	}
    
    @Override
    public Object clone() {
		return copy();
	}

}
