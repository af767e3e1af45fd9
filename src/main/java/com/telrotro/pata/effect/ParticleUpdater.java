/*
 * Per-frame step for one particle: reads its velocity back from the name set by ParticleSpawner,
 * moves it, with horizontal speed multiplied by the parent's scaleX, and shrinks it until
 * disposal.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

final class ParticleUpdater extends BaseListener {

	final ParticleSpawner spawner;

	ParticleUpdater(final ParticleSpawner spawner) {
		this.spawner = spawner;
	}
	
	@Override
	public final void onEvent(final Event e) {

		// get particle
		final Sprite spark = ((Sprite)e.target);

		// prepare vars
		final String x = spark.name.split("\\|")[0];
		final String y = spark.name.split("\\|")[1];

		// update particle
		spark.posX += Float.parseFloat(x) * spark.parent.getScaleX();
		spark.posY += Float.parseFloat(y);
		// Shrinking by 0.1 per frame, a particle spawned at scale 1.5 lasts about 15 frames.
		spark.setScaleX(spark.getScaleX() - 0.1f);
		spark.setScaleY(spark.getScaleY() - 0.1f);

		// dispose particle
		if(spark.getScaleX() <= 0 || spark.getScaleY() <= 0) {
			spark.dispose();
		}

	}
	
}
