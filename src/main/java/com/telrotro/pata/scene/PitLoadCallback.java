/*
 * Holds a Hero across an asynchronous request and sends the reply to
 * EggSellDialog.onSellActorResult, with a fixed first argument of 0, together with that Hero.
 */
package com.telrotro.pata.scene;

import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.net.BaseResponseListener;

final class PitLoadCallback extends BaseResponseListener
{
  final EggSellDialog owner;
  private final Hero hero;

  PitLoadCallback(EggSellDialog paramEggSellDialog, Hero paramHero)
  {
    this.owner = paramEggSellDialog;
    this.hero = paramHero;
  }

  @Override
  public final void onResponse(ApiResponse paramApiResponse)
  {
    this.owner.onSellActorResult(0, paramApiResponse, this.hero);
  }
}
