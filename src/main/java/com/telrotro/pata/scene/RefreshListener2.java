/*
 * Listens for the upgrade event that the controller's constructor registers on the detail panel,
 * and starts requestRepair for the selected pit.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class RefreshListener2 extends BaseListener
{
  final PitPanelController owner;

  RefreshListener2(PitPanelController paramPitPanelController)
  {
    this.owner = paramPitPanelController;
  }

  @Override
  public final void onEvent(Event paramEvent)
  {
    this.owner.requestRepair();
  }
}
