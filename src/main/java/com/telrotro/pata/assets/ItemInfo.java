package com.telrotro.pata.assets;

/**
 * One map point and the battle set-up built from it. icon is the party fought there and effect
 * the teams, items and time limit of that battle.
 */
public final class ItemInfo {
	public int itemId;
	public int buyPrice;
	public int sellPrice;
	public int quality;
	public int quantity;
	public int durability;
	public String itemName;
	public String itemDesc;
	public Stage icon;
	public SaveState effect;

	public ItemInfo() {
		itemId = 0;
		buyPrice = 0;
		sellPrice = 0;
		quality = 0;
		quantity = 0;
		durability = 0;
		itemName = "";
		itemDesc = "";
		icon = null;
		effect = null;
	}
}
