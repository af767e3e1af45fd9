/*
 * Handles a hero pick in SoulMergePanel. The event's index selects a candidate and its card, and
 * the card's rendered sprite fills the first free hero slot. The row's checks and the panel's
 * merge state are then refreshed.
 */
package com.telrotro.pata.battle2;

import android.graphics.Rect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Hero;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

final class HeroSelectedListener extends BaseListener {
	final SoulMergePanel owner;

	HeroSelectedListener(SoulMergePanel panel) {
		super();
		owner = panel;
	}

	@Override
	public final void onEvent(Event event) {
		// event.data must be an Integer index valid for both candidates and cards, which
		// loadHeroes keeps parallel.
		int i = ((Integer) event.data).intValue();
		Hero card = (Hero) owner.candidates.get(i);
		CardSprite cardSprite = (CardSprite) owner.cards.get(i);
		cardSprite.flipped = true;
		cardSprite.playIdle();
		Sprite hero = cardSprite.renderToSprite();
		hero.posX = -85F;
		hero.posY = -65F;
		hero.clipRect = new Rect(85, 64, 275, 250);

		// The left slot fills first, and a hero already in either slot is not placed again. With
		// both slots full nothing is placed, but the refresh below still runs.
		if (owner.left == null) {
			if (owner.right != card && owner.left != card) {
				owner.view.glowA.enabled = true;
				owner.view.deleteA.enabled = true;
				owner.view.glowA.setLabel(card.name,
						card.level, hero, 1);
				owner.left = card;
				owner.leftIndex = i;
				// The glow starts at y 99 and transparent, then tweens to y 129 and full opacity;
				// removeHero tweens it back to 99.
				owner.view.glowA.posY = 99F;
				owner.view.glowA.opacity = 0;

				TweenConfig tweenCfg = new TweenConfig("easyIn");
				tweenCfg.targetAlpha = 100;
				tweenCfg.targetY = 129F;
				tweenCfg.duration = 100L;
				Tweener tweener = new Tweener();
				tweener.start(owner.view.glowA, tweenCfg);
			}
		} else if (owner.right == null && owner.right != card
				&& owner.left != card) {
			owner.view.glowB.enabled = true;
			owner.view.deleteB.enabled = true;
			owner.view.glowB.setLabel(card.name,
					card.level, hero, 2);
			owner.right = card;
			owner.rightIndex = i;
			owner.view.glowB.posY = 99F;
			owner.view.glowB.opacity = 0;

			TweenConfig tweenCfg = new TweenConfig("easyIn");
			tweenCfg.targetAlpha = 100;
			tweenCfg.targetY = 129F;
			tweenCfg.duration = 100L;
			Tweener tweener = new Tweener();
			tweener.start(owner.view.glowB, tweenCfg);
		}
		int[] selected = { owner.leftIndex, owner.rightIndex };
		// Manual mode checks the two slot indices. Auto mode checks leftMatched when the picked
		// hero's type is in the current unit's config, else rightMatched.
		if (!owner.autoMode) {
			owner.leftRow.setSelection(selected,
					Boolean.valueOf(false),
					2);
		} else if (owner.soulInfo.data
				.getCurrentUnit().config.findHero(card.typeId) != null) {
			owner.leftRow.setSelection(
					owner.leftMatched, Boolean.valueOf(false),
					2);
		} else {
			owner.leftRow.setSelection(
					owner.rightMatched, Boolean.valueOf(false),
					2);
		}
		owner.updateMergeState();
		owner.updateHeroButtons();
	}
}
