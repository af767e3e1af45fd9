/*
 * Keeps two lists of Item objects: items, keyed by id, and history, keyed by slot. Reads from
 * items return copies, while addOrUpdate writes into the stored objects so earlier holders see the
 * change. The history methods scan by slot: updatePit replaces or appends, removeBySlot deletes
 * every match, and addHistory appends without checking for an existing slot.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;

public final class Inventory {
    private ArrayList items;
    private ArrayList history;
    
    public Inventory() {
    	items = null;
        history = null;
        items = new ArrayList();
        history = new ArrayList();
    }
    
    /**
     * Returns a copy of the first item with the id, or null; editing the copy leaves the inventory
     * unchanged.
     */
    public Item findItem(int id) {
    	for (int i = 0; i < items.size(); i++) {
    	    if (((Item) items.get(i)).id == id)
    	    	return ((Item)items.get(i)).copy();
    	}
    	return null;
	}
    
    /**
     * Returns the live history list rather than a copy.
     */
    public ArrayList getHistory() {
        return history;
    }
    
    /**
     * Stops at the first id match and overwrites all its fields from the argument; with no match
     * the argument object itself is stored.
     */
    public void addOrUpdate(Item item) {
    	// update the stored item itself, not a copy of it
    	Item oldItem = null;
    	for (int i = 0; i < items.size() && oldItem == null; i++) {
    	    if (((Item) items.get(i)).id == item.id)
    	    	oldItem = (Item) items.get(i);
    	}
	    if (oldItem != null) {
	    	oldItem.name = item.name;
	    	oldItem.description = item.description;
	    	oldItem.category = item.category;
	    	oldItem.id = item.id;
	    	oldItem.count = item.count;
	    	oldItem.level = item.level;
	    	oldItem.durability = item.durability;
	    	oldItem.stackLimit = item.stackLimit;
	    	oldItem.slot = item.slot;
	    	oldItem.price = item.price;
	    	oldItem.effect = item.effect;
	    	oldItem.flags = item.flags;
	    	oldItem.tags = item.tags;
	    	oldItem.attributes = item.attributes;
	    	oldItem.version = item.version;
	    	oldItem.rarity = item.rarity;
	    	oldItem.timestamp = item.timestamp;
	    } else {
	        items.add(item);
	    }
    }
    
    /**
     * Removes every history entry with the slot, not just the first; the i-- after a removal
     * rechecks index i, which now holds the next element.
     */
    public void removeBySlot(int slot) {
    	for (int i = 0; i < history.size(); i++) {
    	    if (((Item)history.get(i)).slot == slot) {
    	    	history.remove(i);
    	    	i--;
    	    }
    	}
    }
    
    /**
     * Puts the item in place of the history entry with the same slot, or appends it when no
     * entry holds that slot.
     */
    public void updatePit(Item item) {
    	for (int i = 0; i < history.size(); i++) {
    	    if (((Item)history.get(i)).slot == item.slot) {
    	    	history.set(i, item);
    	    	return;
    	    }
    	}
    	history.add(item);
    }
    
    /**
     * Null is skipped. After this call two entries with the same slot can coexist, unlike after
     * updatePit.
     */
    public void addHistory(Item item) {
    	if (item != null)
    		history.add(item);
    }
}
