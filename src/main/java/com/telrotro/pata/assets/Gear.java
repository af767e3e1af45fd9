package com.telrotro.pata.assets;

/**
 * One equipment part from the parts table. type picks the part folder (0 body, 1 armor, 2 knife,
 * 3 shield) and icon the image number inside it.
 */
public final class Gear {
	public int id;
	public int type;
	public int level;
	public int price;
	public int attrSmall;
	public int attrMedium;
	public int skillId;
	public int color;
	public int icon;
	public float hp;
	public float atk;
	public float def;
	public float spd;

	public Gear() {
		id = 0;
		type = 0;
		level = 0;
		price = 0;
		attrSmall = 0;
		attrMedium = 0;
		skillId = 0;
		color = 0;
		icon = 0;
		hp = 0.0F;
		atk = 0.0F;
		def = 0.0F;
		spd = 0.0F;
	}
}
