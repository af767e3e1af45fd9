/*
 * Mutable event record holding a type string, a payload, and the dispatcher that delivered it.
 */
package com.telrotro.engine.events;

public final class Event {

	public String type = "";

	public EventDispatcher target = null;
	
	public Object data = null;

	public Event(String eventType) {
		// The type is compared by reference in EventDispatcher, so the same String instance must
		// be used when registering and when dispatching.
		type = eventType;
	}

}
