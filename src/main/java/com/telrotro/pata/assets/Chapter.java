package com.telrotro.pata.assets;

import java.util.ArrayList;

/**
 * One quest. actions holds Rect2 steps (left kind, top target, right goal, bottom progress),
 * awards the Skill rewards and dialogs the String[] story rows. The three lists start empty.
 */
public final class Chapter {
	public int id;
	public int type;
	public int icon;
	public String next;
	public String name;
	public String info;
	public ArrayList actions;
	public ArrayList awards;
	public ArrayList dialogs;

	public Chapter() {
		id = 0;
		type = 0;
		icon = 0;
		next = "";
		name = "";
		info = "";
		actions = new ArrayList();
		awards = new ArrayList();
		dialogs = new ArrayList();
	}
}
