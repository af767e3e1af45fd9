/*
 * Gathers one player's currencies, levels and owned collections, and creates each sub-object in
 * the constructor so none of them starts null.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;

public final class Player {
    public Long uid;
    public int gold;
    public int gem;
    public int attack;
    public int territoryLevel;
    public int spirit;
    public int level;
    public String name;
    public int heroCapacity;
    public UnitRegistry config;
    public Inventory pits;
    public Slots shop;
    public Bag bag;
    public Reward reward;
    public Hero battleHeroes[];
    public Skill battleItems[];
    public int stats[];
    public String title;
    public Party quests;
    public ArrayList friends;
    public int rank;

    public Player() {
    	uid = 0L;
        gold = 0;
        // A new Player starts with gold 0 and heroCapacity 6.
        heroCapacity = 6;
        gem = 0;
        attack = 0;
        territoryLevel = 0;
        spirit = 0;
        level = 0;
        name = "";
        // Three battle slots each for heroes and items, all starting as null entries.
        battleHeroes = new Hero[3];
        battleItems = new Skill[3];
        // Thirteen stat values, all 0 until set.
        stats = new int[13];
        title = "";
        // quests holds Chapter objects; friends starts empty.
        quests = new Party();
        friends = new ArrayList();
        rank = 0;
    	config = new UnitRegistry();
    	pits = new Inventory();
    	shop = new Slots();
    	bag = new Bag();
    	reward = new Reward();
    }
}
