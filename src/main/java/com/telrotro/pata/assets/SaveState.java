/*
 * Groups saved lists and objects. The constructor leaves every reference null except slots, which
 * holds three null entries, and sets currentSlot to -1, which is not a valid index into slots.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;

public final class SaveState {
    public ArrayList items;
    public ArrayList skills;
    public Inventory inventory;
    public Skill[] slots;
    public Slots settings;
    public Reward progress;
    public ItemInfo account;
    public int currentSlot;
    
    public SaveState() {
    	items = null;
        skills = null;
        inventory = null;
        slots = new Skill[3];
        settings = null;
        progress = null;
        account = null;
        currentSlot = -1;
    }
}
