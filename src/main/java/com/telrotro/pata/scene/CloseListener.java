/*
 * Runs closePanels on its controller when the shop panel fires close, restoring the HUD, the touch
 * handlers and the opacity of every pit.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class CloseListener extends BaseListener
{
  final PitPanelController owner;

  CloseListener(PitPanelController paramPitPanelController)
  {
    this.owner = paramPitPanelController;
  }

  @Override
  public final void onEvent(Event paramEvent)
  {
    this.owner.closePanels();
  }
}
