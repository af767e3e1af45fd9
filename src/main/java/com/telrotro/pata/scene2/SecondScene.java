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
		// Frame 1 is animated, while the label sits on static frame 0.
		stage.setVisible(true);
		shake.setFrameAnimated(1);
		final TextSprite label = new com.telrotro.engine.graphics.TextSprite();
		label.setText("\u5012\u8428\u5012\u8428");
		label.posX = 100;
		label.posY = 100;
		label.dragBounds = -1;
		shake.setFrameStatic(0).addChild(label);
		resources.router.showToast("dsadsadasdsa" + Math.random());
		// After this, the label changes its text and position on every enterFrame.
		label.addListener("enterFrame", new EnterFrameAction(this,label));

		// The unit is built from one hand-made helmet plus the gear returned for ids 1, 10 and 20.
		SpriteFactory factory = new SpriteFactory(resources);
		Hero unit = new Hero();
		Gear helmet = new Gear();
		helmet.type = 1;
		helmet.level = 1;
		unit.helmet = helmet;
		unit.weapon = resources.data.getGear(1);
		unit.armor = resources.data.getGear(10);
		unit.accessory = resources.data.getGear(20);
		unit.uniqueId = 1;
		CardSprite s = factory.createUnit(unit);
		// The card is set to 100 by 100, played in reverse, and placed at child index 0 of core.
		s.setWidth(100);
		s.setHeight(100);

		s.playReverse();
		core.addChildAt(0, s);
	}
}
