package com.telrotro.pata.event;

/**
 * Event types sent by the quest panels. Types are compared with ==, so listeners must use these
 * fields rather than equal strings.
 */
public final class EventNames {
	/** QuestListPanel: a quest row was chosen. The event data is its Chapter. */
	public static String QUEST_SELECTED = "questSelected";
	/** QuestPanel: get, battle or give was pressed. The event data is the quest's Chapter. */
	public static String QUEST_ACTION = "questAction";
}
