/*
 * Moves each spawned star by the velocity stored in its name as "x|y" and turns it 20 rotation
 * units per frame. Once the star reaches ±400 horizontally or ±240 vertically from starLayer's
 * origin, it is detached and stops listening.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;

final class StarMoveListener extends BaseListener
{
	final MissionResult owner;

	StarMoveListener(MissionResult missionResult) {
		owner = missionResult;
	}

	@Override
	public final void onEvent(Event event) {
		Sprite star = (Sprite)event.target;
		String speedX = star.name.split("\\|")[0];
		String speedY = star.name.split("\\|")[1];
		star.posX = (star.posX + Float.parseFloat(speedX));
		star.posY = (star.posY + Float.parseFloat(speedY));
		star.setRotation(star.getRotation() + 20);
		if ((star.posX <= -400) || (star.posX >= 400) || (star.posY <= -240) || 
		(star.posY >= 240))
		{
			star.removeListener("enterFrame");
			star.parent.removeChild(star);
		}
	}
}
