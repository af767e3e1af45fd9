/*
 * Calls owner.resetLayout first, then enables blackBoardTop and hands it to a new Tweener with an
 * "easyIn" config.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

/**
 * Shows blackBoardTop and slides it in from the left.
 */
final class EasyInFadeHandler extends BaseListener {
   final LoginScreen owner;

   EasyInFadeHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.resetLayout();
      this.owner.view.blackBoardTop.enabled = true;
      // Placing the board at -262 before the tween makes each run travel the same 274 units to x
      // 12 in 100 ms, whatever position the board had.
      this.owner.view.blackBoardTop.posX = -262.0F;
      TweenConfig config = new TweenConfig("easyIn");
      config.targetX = 12.0F;
      config.duration = 100L;
      (new Tweener()).start(this.owner.view.blackBoardTop, config);
   }
}
