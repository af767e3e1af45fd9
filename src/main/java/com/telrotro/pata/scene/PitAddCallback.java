/*
 * Keeps the TouchTarget at index 7 that selectLastPit chose and, when the upgradeLand reply
 * arrives, passes both to onPitReplaced, which swaps in the new slot Item and redraws that target.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.battle.TouchTarget;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class PitAddCallback extends BaseResponseListener
{
  final PitPanelController owner;
  private final TouchTarget target;

  PitAddCallback(PitPanelController paramPitPanelController, TouchTarget paramTouchTarget)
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
