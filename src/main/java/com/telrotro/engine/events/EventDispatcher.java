/*
 * Keeps an ordered list of (event type, listener) pairs and calls every listener registered for an
 * event's type, in registration order. Subclasses inherit the registry, and the dispatcher itself
 * counts as a listener whose onEvent ignores every event.
 */
package com.telrotro.engine.events;

import java.util.ArrayList;

public class EventDispatcher implements EventListener{
	
	/**
	 * Each element is an Object[2] of {String type, BaseListener listener}; duplicates are kept
	 * and each one is called.
	 */
	private ArrayList listeners = null;
	
	public EventDispatcher() {
		listeners = new ArrayList();
	}
	
	public final void clearListeners() { listeners.clear(); }
	
	@Override
	public final void onEvent(Event e) {}
	
	public final void addListener(String eventType, BaseListener listener) {
		Object[] setList = new Object[]{ eventType, listener };
		listeners.add(setList);
	}

	public final void dispatch(Event e) {
		for (int i=0; i<listeners.size(); i++)
		{
			Object[] setList = (Object[]) listeners.get(i);
			// Uses reference equality, so equal text held in a different String instance does not
			// match.
			if (setList[0]==e.type)
			{
				// The target is set again before each matching call, so listeners see this
				// dispatcher even if the event came from elsewhere.
				e.target = this;
				((EventListener)setList[1]).onEvent(e);
			}
		}
	}
	
	public final void removeListener(String eventType) {
		for (int i=0; i<listeners.size(); i++)
		{
			Object[] setList = (Object[])listeners.get(i);
			if (setList!=null)
				if (setList[0]==eventType)
				{
					listeners.remove(i);
					// Steps back because remove shifts later pairs down, so the next pair is not
					// skipped.
					i--;
				}
		}
	}
}
