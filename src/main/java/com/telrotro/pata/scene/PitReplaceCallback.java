/*
 * Used by requestRepair. It keeps the selected TouchTarget across the upgradeLand request and
 * passes the reply with it to onPitReplaced, so the update lands on the target fixed at request
 * time.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.battle.TouchTarget;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class PitReplaceCallback extends BaseResponseListener
{
  final PitPanelController owner;
  private final TouchTarget target;

  PitReplaceCallback(PitPanelController paramPitPanelController, TouchTarget paramTouchTarget)
  {
    this.owner = paramPitPanelController;
    this.target = paramTouchTarget;
  }

  @Override
  public final void onResponse(ApiResponse paramApiResponse)
  {
    this.owner.onPitReplaced(paramApiResponse, this.target);
  }
}
