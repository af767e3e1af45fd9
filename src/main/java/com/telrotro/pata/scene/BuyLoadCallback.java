/*
 * Carries the Item whose stone was hit across the asynchronous breakStone request, then passes the
 * reply and that same Item to onHpUpdated so the new durability is stored on it.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.assets.Item;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class BuyLoadCallback extends BaseResponseListener
{
  final PitPanelController owner;
  private final Item item;

  BuyLoadCallback(PitPanelController paramPitPanelController, Item paramItem)
  {
    this.owner = paramPitPanelController;
    this.item = paramItem;
  }

  @Override
  public final void onResponse(ApiResponse paramApiResponse)
  {
    this.owner.onHpUpdated(paramApiResponse, this.item);
  }
}
