/*
 * Scene node wrapping a sprite, with a public boxed enabled flag that starts true.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.nodes.SceneNode;

/**
 * 启用型按钮
 */
public class EnabledButton extends SceneNode {
	public EnabledButton(Sprite sprite) {
		super(sprite);
	}

	public Boolean enabled = true;
}
