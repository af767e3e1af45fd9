/*
 * Carries the pit's Item and its ScrollPanel across the earnLand request made in openPitPanel. It
 * then passes the reply with both to onRepairDone, which stores the new timestamp, adds the
 * dropped items to the bag and plays the reward effects.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.assets.Item;
import com.telrotro.pata.battle2.ScrollPanel;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class UpgradeLoadCallback extends BaseResponseListener
{
  final PitPanelController owner;
  private final Item item;
  private final ScrollPanel panel;

  UpgradeLoadCallback(PitPanelController paramPitPanelController, Item paramItem, ScrollPanel paramScrollPanel)
  {
    this.owner = paramPitPanelController;
    this.item = paramItem;
    this.panel = paramScrollPanel;
  }

  @Override
  public final void onResponse(ApiResponse paramApiResponse)
  {
    this.owner.onRepairDone(paramApiResponse, this.item, this.panel);
  }
}
