/*
 * Callback contract that EventDispatcher.dispatch calls for each matching registration.
 */
package com.telrotro.engine.events;

public interface EventListener {
	public void onEvent(Event e);
}
