/*
 * Times a kind-2 effect by counting its enterFrame events on the card's shared counter: at 10 the
 * card attacks, and at 15 the linked card, if any, plays trails 5 and 6 and the effect is
 * disposed.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.effect.LevelEffect;

final class FrameCounterHandler extends BaseListener {
	final CardSprite card;
	private final CardSprite linkedCard;
	private final LevelEffect effect;
	FrameCounterHandler(CardSprite owner,CardSprite linked,LevelEffect levelEffect){card=owner;linkedCard=linked;effect=levelEffect;}

	@Override
	public final void onEvent(Event event) {
		card.frameCounter++;
		if(card.frameCounter==10){
			card.playAttack();
		}
		if(card.frameCounter==15){
			if(linkedCard!=null){
				linkedCard.playTrail(5);
				linkedCard.playTrail(6);
			}
			effect.dispose();
		}
	}

}
