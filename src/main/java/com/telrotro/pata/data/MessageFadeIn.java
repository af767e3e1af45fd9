/*
 * Timer listener that eases the TipScreen task text to opacity 0 over 500; showTaskStart fires it
 * at 2000, before MessageRemover disposes the text at 2500.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

final class MessageFadeIn extends BaseListener {
    final TipScreen owner;
    
    MessageFadeIn(TipScreen outer) {
        owner = outer;
    }
	
	@Override
	public final void onEvent(Event details) {
		TweenConfig tp = new TweenConfig("easyIn");
		tp.targetAlpha = 0;
		tp.duration = 500;
		new Tweener().start(owner.taskText, tp);
	}

	

}
