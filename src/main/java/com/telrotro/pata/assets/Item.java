/*
 * Describes one item with its id, stack count, price, slot and other attributes as public fields.
 * The constructor gives every object field a non-null value, including empty tag and attribute
 * arrays and a timestamp of 0. stackLimit is set to 1 and the other numbers start at 0. copy and
 * clone build a new Item with the same values.
 */
package com.telrotro.pata.assets;

public final class Item {
    public int id;
    public int count;
	public String name;
    public String description;
    public int price;
    public int category;
    public int rarity;
    public int level;
    public int durability;
    public int stackLimit;
    public int slot;
    public int effect;
    public Long timestamp;
    public int flags;
    public String[] tags;
    public String[] attributes;
    public int version;

	public Item() {
    	id = 0;
        name = "";
        description = "";
        category = 0;
        level = 0;
        durability = 0;
        stackLimit = 1;
        slot = 0;
        price = 0;
        count = 0;
        effect = 0;
        timestamp = Long.valueOf(0L);
        flags = 0;
        tags = new String[0];
        attributes = new String[0];
        version = 0;
    }
    
    /**
     * The tags and attributes arrays are shared with the original, so writing into an element of
     * one changes the other.
     */
    public Item copy() {
    	Item item = new Item();
    	item.name = name;
    	item.description = description;
    	item.category = category;
    	item.id = id;
    	item.count = count;
    	item.level = level;
    	item.durability = durability;
    	item.stackLimit = stackLimit;
    	item.slot = slot;
    	item.price = price;
    	item.effect = effect;
    	item.rarity = rarity;
    	item.timestamp = timestamp;
    	item.flags = flags;
    	item.tags = tags;
    	item.attributes = attributes;
    	item.version = version;
    	
    	return item;
	}

	@Override
	public Object clone() {
		return copy();
	}

}
