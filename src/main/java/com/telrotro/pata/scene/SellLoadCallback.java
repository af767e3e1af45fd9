/*
 * Goes through its SellConfirmListener to reach that listener's controller and passes the sell
 * reply to onPitSold, which shows the gold gained and clears the slot.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class SellLoadCallback extends BaseResponseListener
{
  final SellConfirmListener owner;

  SellLoadCallback(SellConfirmListener paramSellConfirmListener)
  {
    this.owner = paramSellConfirmListener;
  }

  @Override
  public final void onResponse(ApiResponse paramApiResponse)
  {
    this.owner.owner.onPitSold(paramApiResponse);
  }
}
