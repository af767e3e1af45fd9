/*
 * Forwards the reply to the build request made in requestBuild to the owning PitPanelController's
 * onPitLoaded, which checks the code and fills the selected slot.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class BuildLoadCallback extends BaseResponseListener
{
  final PitPanelController owner;

  BuildLoadCallback(PitPanelController paramPitPanelController)
  {
    this.owner = paramPitPanelController;
  }

  @Override
  public final void onResponse(ApiResponse paramApiResponse)
  {
    this.owner.onPitLoaded(paramApiResponse);
  }
}
