package com.telrotro.pata.assets;

import java.util.ArrayList;

/**
 * Holds units, parts and suits. A Player's registry lists that player's own units; the one in
 * GameConfig also holds the actor templates, the parts and the suits loaded at start-up.
 */
public final class UnitRegistry {
	private ArrayList units;
	private ArrayList templates;
	private ArrayList gears;
	private ArrayList records;

	public UnitRegistry() {
		units = new ArrayList();
		templates = new ArrayList();
		gears = new ArrayList();
		records = new ArrayList();
	}

	public void add(Hero hero) {
		units.add(hero);
	}

	/**
	 * Returns the live list, so its size is the number of units held.
	 */
	public ArrayList getHeroes() {
		return units;
	}

	/**
	 * Returns the stored unit with this instance id, not a copy, or null.
	 */
	public Hero findHero(int typeId) {
		for (int i = 0; i < units.size(); i++) {
			if (((Hero) units.get(i)).typeId == typeId)
				return (Hero) units.get(i);
		}
		return null;
	}

	/**
	 * Removes every unit with this instance id.
	 */
	public void removeActor(int typeId) {
		for (int i = 0; i < units.size(); i++) {
			if (((Hero) units.get(i)).typeId == typeId) {
				units.remove(i);
				i--;
			}
		}
	}

	public void registerHero(Hero hero) {
		templates.add(hero);
	}

	/**
	 * Returns a copy of the template with this uniqueId, or null, so the caller may change it.
	 */
	public Hero getHero(int id) {
		for (int i = 0; i < templates.size(); i++) {
			if (((Hero) templates.get(i)).uniqueId == id)
				return ((Hero) templates.get(i)).copy();
		}
		return null;
	}

	/**
	 * Same as getHero: a copy of template number idx, or null. saveUnit stores it back.
	 */
	public Hero findUnitAtPosition(int idx) {
		return getHero(idx);
	}

	/**
	 * Puts the unit in place of the template with the same uniqueId; without one it is added.
	 */
	public void saveUnit(Hero hero) {
		for (int i = 0; i < templates.size(); i++) {
			if (((Hero) templates.get(i)).uniqueId == hero.uniqueId) {
				templates.set(i, hero);
				return;
			}
		}
		templates.add(hero);
	}

	public void addGear(Gear gear) {
		gears.add(gear);
	}

	/**
	 * Returns the stored part with this id, or null.
	 */
	public Gear getGear(int id) {
		for (int i = 0; i < gears.size(); i++) {
			if (((Gear) gears.get(i)).id == id)
				return (Gear) gears.get(i);
		}
		return null;
	}

	public void addRecord(ActorRecord record) {
		records.add(record);
	}

	/**
	 * Returns the stored suit with this id, or null.
	 */
	public ActorRecord getRecord(int id) {
		for (int i = 0; i < records.size(); i++) {
			if (((ActorRecord) records.get(i)).id == id)
				return (ActorRecord) records.get(i);
		}
		return null;
	}
}
