/*
 * Keeps a player's skills, equipment and consumables as three lists of Skill objects, looked up by
 * id with linear scans. Lookups into skills hand back copies, while consumable lookups hand back
 * the stored object, which addConsumable, useConsumable and consumeAmount then change in place.
 * Stock is kept per id in the count field, and an entry is dropped once its count falls to zero or
 * below.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;

public final class Bag {
    private ArrayList skills;
    private ArrayList equipment;
    private ArrayList consumables;
    
    public Bag() {
    	skills = null;
        equipment = null;
        consumables = null;
        skills = new ArrayList();
        equipment = new ArrayList();
        consumables = new ArrayList();
    }
    
    /**
     * Returns a copy of the first skill with the id, so callers can edit the result without
     * touching the bag; null when none matches.
     */
    public Skill findSkill(int id) {
        for (int i = 0; i < skills.size(); i++) {
    	    if (((Skill)skills.get(i)).id == id)
    	    	return ((Skill)skills.get(i)).copy();
    	}
    	return null;
	}
    
    public ArrayList getConsumables() {
        return consumables;
    }
    
    public void addEquipment(Skill equipment2) {
    	equipment.add(equipment2);
    }
    
    /**
     * Returns the stored entry itself, not a copy, so the callers below can change its count
     * directly.
     */
    public Skill findConsumable(int id) {
    	for (int i = 0; i < consumables.size(); i++) {
    	    if (((Skill)consumables.get(i)).id == id)
    	    	return (Skill)consumables.get(i);
    	}
    	return null;
	}
    
    public ArrayList getEquipment() {
        return equipment;
    }
    
    /**
     * Scans skills, not consumables, and stops at the first id match. A match gets its fields
     * overwritten from the argument, so other holders of that object see the change; otherwise the
     * argument itself is appended.
     */
    public void addOrMergeConsumable(Skill skill) {
    	// update the stored skill itself, not a copy of it
    	Skill oldSkill = null;
    	for (int i = 0; i < skills.size() && oldSkill == null; i++) {
    	    if (((Skill)skills.get(i)).id == skill.id)
    	    	oldSkill = (Skill)skills.get(i);
    	}
	    if (oldSkill != null) {
	    	oldSkill.name = skill.name;
	    	oldSkill.id = skill.id;
	    	oldSkill.type = skill.type;
	    	oldSkill.pay = skill.pay;
	    	oldSkill.gold = skill.gold;
	    	oldSkill.gem = skill.gem;
	    	oldSkill.info = skill.info;
	    	oldSkill.level = skill.level;
	    	oldSkill.iconId = skill.iconId;
	    	oldSkill.maxCount = skill.maxCount;
	    	oldSkill.count = skill.count;
	    	oldSkill.skill1 = skill.skill1;
	    	oldSkill.skill2 = skill.skill2;
	    	oldSkill.tags = skill.tags;
	    	oldSkill.sortOrder = skill.sortOrder;
	    } else {
	        skills.add(skill);
	    }
    }
    
    /**
     * Null is ignored. A consumable already held stacks: holding id 7 with count 2 and adding
     * count 3 leaves one entry with count 5. A new id is appended as given, keeping the caller's
     * object.
     */
    public void addConsumable(Skill skill) {
        if (skill != null) {
            Skill existing = findConsumable(skill.id);
            if (existing != null)
                existing.count += skill.count;
            else
                consumables.add(skill);
        }
    }
    
    /**
     * Builds a new list, so adding to or removing from the result leaves consumables unchanged;
     * the Skill objects in it are shared.
     */
    public ArrayList filterByType(int type) {
    	ArrayList filtered = new ArrayList();
        for (int i = 0; i < consumables.size(); i++) {
            if (((Skill)consumables.get(i)).type == type)
                filtered.add((Skill)consumables.get(i));
        }
        return filtered;
    }
    
    /**
     * Takes one off the held count, then removes every entry with that id once the count is zero
     * or below; for example, count 1 becomes 0 and the entry goes. The i-- after each removal
     * keeps the loop from skipping the element that shifts into slot i.
     */
    public void useConsumable(Skill skill) {
    	Skill existing = findConsumable(skill.id);
	    if (existing != null) {
	    	if (existing.count > 0)
	    		existing.count = existing.count - 1;
	    	if (existing.count <= 0) {
		    	for (int i = 0; i < consumables.size(); i++) {
		    	    if (((Skill)consumables.get(i)).id == skill.id) {
		    	    	consumables.remove(i);
		    	    	i--;
		    	    }
		    	}
		    }
	    }
    }
    
    /**
     * Works like useConsumable but subtracts the argument's count: holding 5 and consuming 7
     * leaves -2, which removes the entry. An entry already at 0 is not subtracted from but is
     * still removed.
     */
    public void consumeAmount(Skill skill) {
    	Skill existing = findConsumable(skill.id);
	    if (existing != null) {
	    	if (existing.count > 0)
	    		existing.count = existing.count - skill.count;
	    	if (existing.count <= 0) {
		    	for (int i = 0; i < consumables.size(); i++) {
		    	    if (((Skill)consumables.get(i)).id == skill.id) {
		    	    	consumables.remove(i);
		    	    	i--;
		    	    }
		    	}
		    }
	    }
    }

}
