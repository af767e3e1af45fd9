/*
 * Added to the sprite-B layer by selectPit while the shop panel is open. A tap there closes the
 * shop panel.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class TouchSkipListener extends BaseListener
{
  final PitPanelController owner;

  TouchSkipListener(PitPanelController paramPitPanelController)
  {
    this.owner = paramPitPanelController;
  }

  @Override
  public final void onEvent(Event paramEvent)
  {
    this.owner.shopPanel.close();
  }
}
