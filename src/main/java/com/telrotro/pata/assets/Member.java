package com.telrotro.pata.assets;

/**
 * One shop entry. type 1 sells a hero (groupId is its suit), 0 an item (groupId is its id) and 3
 * a scene (groupId 1 to 4). heroInfo and skillInfo are filled by the shop list when it shows the
 * entry.
 */
public final class Member {
	public int id;
	public int type;
	public int groupId;
	public int quantity;
	public int gold;
	public int time;
	public int inLevel;
	public String name;
	public String description;
	public Hero heroInfo;
	public Skill skillInfo;

	public Member() {
		id = 0;
		type = 0;
		groupId = 0;
		quantity = 0;
		gold = 0;
		time = 0;
		inLevel = 0;
		name = "";
		description = "";
		heroInfo = null;
		skillInfo = null;
	}
}
