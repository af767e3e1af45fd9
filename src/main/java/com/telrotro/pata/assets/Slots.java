/*
 * Collects ItemSpec entries and filters them by their group field; count is a separate public
 * number that addSlot does not change.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;

public final class Slots {
	private ArrayList slots;
    	public int count;
	
    	public Slots() {
    		slots = null;
    		count = 0;
    		slots = new ArrayList();
	}
    
	/**
	 * Returns a new list on each call; a type that no entry has gives an empty list.
	 */
	public ArrayList getSlotsByType(int type) {
    		ArrayList slotsByType = new ArrayList();
    		for (int i = 0; i < slots.size(); i++) {
      			if (((ItemSpec)slots.get(i)).group == type)
        			slotsByType.add((ItemSpec)slots.get(i));
    		}
    		return slotsByType;
	}
    
	public void addSlot(ItemSpec slot) {
    		slots.add(slot);
	}
}
