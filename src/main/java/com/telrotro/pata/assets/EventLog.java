/*
 * Records Member events in the order they are added and lets callers read them all or filter them
 * by type.
 */
package com.telrotro.pata.assets;

import java.util.ArrayList;

public final class EventLog {
    private ArrayList events;

	public EventLog() {
    		events = new ArrayList();
	}
    
	/**
	 * Returns the live list, so changes made by the caller alter the log.
	 */
	public ArrayList getEvents() {
    		return events;
	}

   	/**
   	 * Scans every event and collects those whose type matches into a new list; an unknown type
   	 * gives an empty list.
   	 */
   	public ArrayList getEventsByType(int type) {
    		ArrayList eventsByType = new ArrayList();
    		for (int i = 0; i < events.size(); i++) {
      			if (((Member)events.get(i)).type == type)
        			eventsByType.add((Member)events.get(i));
    		}
    		return eventsByType;
	}
    
	public void addEvent(Member event) {
    		events.add(event);
	}
}
