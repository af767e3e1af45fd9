/*
 * Abstract listener type that EventDispatcher.addListener requires; it adds nothing to
 * EventListener.
 */
package com.telrotro.engine.events;

public abstract class BaseListener implements EventListener{
	
}
