/*
 * A scene whose start does nothing beyond the base scene's start, so it adds no content of its
 * own.
 */
package com.telrotro.pata.scene2;

import com.telrotro.engine.GameView;
import com.telrotro.pata.battle2.ShopListPanel;
import com.telrotro.pata.data.SceneManager;

public final class FirstScene extends BaseScene {
	private ShopListPanel panel = null;

	public FirstScene(GameView e, SceneManager d) {
		super(e, d);
	}

	@Override
	public void start() {
		super.start();
	}
}
