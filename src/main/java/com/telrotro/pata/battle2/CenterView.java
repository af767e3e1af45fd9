/*
 * Scene node whose centerView sets the sprite offset to half its size, so a 64 by 32 sprite gets
 * offset 32, 16.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.nodes.SceneNode;

/**
 * 居中视图
 */
public final class CenterView extends SceneNode {
	public CenterView(Sprite sprite) {
		super(sprite);
	}

	public final void centerView() {
		float offsetX = target.getWidth() / 2f;
		float offsetY = target.getHeight() / 2f;
		target.setOffset(offsetX, offsetY);
	}
}
