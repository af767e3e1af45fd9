/*
 * Tap handler added to the sprite-B layer while a pit's detail or buy panel is open. A tap there
 * closes the detail panel and hides the buy panel.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class ExtraTouchListener extends BaseListener
{
  final PitPanelController owner;

  ExtraTouchListener(PitPanelController paramPitPanelController)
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
