/*
 * Runs on each body enterFrame and acts only when the frame index changed. It fires attackEffect
 * on hitFrame. Once the frame reaches targetFrame + 1 it restarts idle when flipped, restarts the
 * forward loop when reverse is set, pauses on attackFrame with autoAdvance, or dispatches
 * complete. Then it records the frame and moves the attachments.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class EnterFrameHandler extends BaseListener {
	final CardSprite owner;
	EnterFrameHandler(CardSprite card){owner=card;}
	@Override
	public final void onEvent(Event event) {
		if(owner.lastFrame!=owner.body.getFrameIndex()){
			   if(owner.body.getFrameIndex()==owner.hitFrame){
			   owner.events.dispatch(new Event("attackEffect"));
			   }
			   if(owner.body.getFrameIndex()>=owner.targetFrame+1){
				   if(owner.flipped){
				   				owner.playIdle();
					   }else if(owner.reverse){
				   				owner.playForwardLoop();
				   			}else{
				   				if(owner.body.getFrameIndex()==owner.attackFrame&&owner.autoAdvance){
				   					owner.body.pause();
				   				}else{
				   					owner.events.dispatch(owner.completeEvent);
				   				}
				   			}
				   }
			  if(owner.lastFrame!=owner.body.getFrameIndex()){
				owner.lastFrame=owner.body.getFrameIndex();
				owner.updateParts();
			  }
			}
			
	}

}
