/*
 * Map marker sprite whose constructor loads nine textures through the given cache and passes them
 * to setTextures in a fixed order. Positions 0-2 hold the Drg images, 3-5 the Fight images and 6-8
 * the Boss images, each set numbered 1 to 3. Any code that picks a texture by index relies on this
 * order, so reordering the adds changes which image each index shows.
 */
package com.telrotro.pata.task;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class TaskPoint extends Sprite {

	public ImageCache loader	= null;

	public int kind		= 0;
	public Integer[] frameIds	= null;
	public int frameIndex2	= 0;


	public TaskPoint(ImageCache loader2) {
		super();
		this.loader	= loader2;

		ArrayList<Texture>	paths = new ArrayList<Texture>();

		paths.add(this.loader.getTexture("ui/Task_Point_Drg_1.png"));
		paths.add(this.loader.getTexture("ui/Task_Point_Drg_2.png"));
		paths.add(this.loader.getTexture("ui/Task_Point_Drg_3.png"));
		paths.add(this.loader.getTexture("ui/Task_Point_Fight_1.png"));
		paths.add(this.loader.getTexture("ui/Task_Point_Fight_2.png"));
		paths.add(this.loader.getTexture("ui/Task_Point_Fight_3.png"));
		paths.add(this.loader.getTexture("ui/Task_Point_Boss_1.png"));
		paths.add(this.loader.getTexture("ui/Task_Point_Boss_2.png"));
		paths.add(this.loader.getTexture("ui/Task_Point_Boss_3.png"));

		setTextures(paths);
	}

}
