/*
 * Tap handler added to the sprite-A layer while a pit's detail or buy panel is open. A tap closes
 * the detail panel and hides the buy panel.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class RepairTouchListener extends BaseListener
{
  final PitPanelController owner;

  RepairTouchListener(PitPanelController paramPitPanelController)
  {
    this.owner = paramPitPanelController;
  }

  @Override
  public final void onEvent(Event paramEvent)
  {
    this.owner.detailPanel.close();
    this.owner.buyPanel.hide();
  }
}
