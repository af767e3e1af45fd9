/*
 * Runs when the confirmation shown by sellCurrentPit is accepted. It sends a sell request with the
 * 1-based slot, read from selectedIndex at confirm time, and the id of the captured target's Item,
 * and routes the reply through SellLoadCallback.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.battle.TouchTarget;
import com.telrotro.pata.data.GameRequests;

final class SellConfirmListener extends BaseListener
{
  final PitPanelController owner;
  private final TouchTarget target;

  SellConfirmListener(PitPanelController paramPitPanelController, TouchTarget paramTouchTarget)
  {
    this.owner = paramPitPanelController;
    this.target = paramTouchTarget;
  }

  @Override
  public final void onEvent(Event paramEvent)
  {
    GameRequests.sellTower(this.owner.selectedIndex + 1, this.target.getSlotData().id, new SellLoadCallback(this));
  }
}
