/*
 * Scene whose start puts two things on the shake layer: a label that rewrites itself each frame,
 * and a hero card built through the sprite factory from fixed gear records.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.GameView;
import com.telrotro.engine.graphics.TextSprite;
import com.telrotro.pata.battle2.CardSprite;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.scene.SpriteFactory;
import com.telrotro.pata.assets.Gear;
import com.telrotro.pata.assets.Hero;

public final class SecondScene extends BaseScene {
	public SecondScene(GameView e, SceneManager d) {
		super(e, d);
	}

	@Override
	public void start() {
		// Layer 1 is added, while the label sits on layer 0.
		stage.setDrawEnabled(true);
		shake.addChild(1);
		final TextSprite label = new com.telrotro.engine.graphics.TextSprite();
		label.setText("\u5012\u8428\u5012\u8428");
		label.posX = 100;
		label.posY = 100;
		shake.getChild(0).addChild(label);
		resources.router.addTip("dsadsadasdsa" + Math.random());
		// EnterFrameAction holds this same label, so every frame it replaces the text set above
		// and shifts the label right.
		label.addListener("enterFrame", new EnterFrameAction(this,label));

		SpriteFactory factory = new SpriteFactory(resources);
		Hero unit = new Hero();
		Gear helmet = new Gear();
		helmet.id = 1;
		helmet.icon = 1;
		unit.helmet = helmet;
		// Weapon, armor and accessory are looked up as records 1, 10 and 20, and only the helmet
		// is built in place.
		unit.weapon = resources.data.getRecord(1);
		unit.armor = resources.data.getRecord(10);
		unit.accessory = resources.data.getRecord(20);
		unit.uniqueId = 1;
		CardSprite s = factory.createUnit(unit);
		// The card goes to (100, 100), is played in reverse, and is placed on layer 0 of shake.
		s.setX(100);
		s.setY(100);

		s.playReverse();
		shake.addListener(0, s);
	}
}
