/*
 * Sprite container that bursts particles: emit adds a random number of ball or spark children,
 * each carrying its own velocity, scale and ParticleUpdater that moves and removes it.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.data.ImageCache;

public final class ParticleSpawner extends Sprite {

	// image cache
	private ImageCache atlas = null;
	
	public ParticleSpawner(final ImageCache scope) {
		atlas = scope;
	}
	
	public final void emit(final int style) {
		
		// generate particle amount
		int amount = (int)(Math.random() * 20f + 6f);
		// Math.random() * 20 + 6 truncates to between 6 and 25 particles.
		for(int i = 0; i < amount; i++) {
			
			// compose particle
			Sprite spark = null;
			if(style == 0) {
				spark = new Sprite(atlas.getTexture("ui/Ball.png"));
			}
			if(style == 1) {
				spark = new Sprite(atlas.getTexture("ui/Spark.png"));
			}
			spark.setOffset(spark.getWidth() / 2f, spark.getHeight() / 2f);
			// name holds the per-frame x and y velocity as "x|y"
			spark.name = (int)(Math.random() * 20f) + "|" + (int)(Math.random() * -25f + 10f);
			// The name just set holds x from 0 to 19 and y from -14 to 10, since the cast
			// truncates toward zero; scale is drawn from 0 up to 2.
			float scale = (float)(Math.random() * 2f);
			spark.setScaleX(scale);
			spark.setScaleY(scale);
			
			// compose particle iterator
			this.addChild(spark);
			spark.addListener("enterFrame", new ParticleUpdater(this));
			
		}		
		
	}
	

}
