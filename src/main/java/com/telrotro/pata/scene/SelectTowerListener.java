/*
 * Receives the shop panel's buy event and passes its data, cast to Item, to requestBuild. Data
 * that is not an Item throws ClassCastException here.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Item;

final class SelectTowerListener extends BaseListener
{
  final PitPanelController owner;

  SelectTowerListener(PitPanelController paramPitPanelController)
  {
    this.owner = paramPitPanelController;
  }

  @Override
  public final void onEvent(Event paramEvent)
  {
    this.owner.requestBuild((Item)paramEvent.data);
  }
}
