/*
 * Forwards every event from a Projectile's timer to that projectile's initLayout, one flight step
 * per tick.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ProjectileTimerListener extends BaseListener
{
	final Projectile owner;

	ProjectileTimerListener(Projectile owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onEvent(Event event)
	{
		owner.initLayout();
	}
}
