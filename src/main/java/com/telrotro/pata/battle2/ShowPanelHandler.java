/*
 * Calls resetLayout before enabling the register-form widgets, then starts the same easyIn slide
 * that EasyInFadeHandler uses for the top board.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

/**
 * Shows the bottom board with the register form (input icons, value labels and register button), then
 * slides the board in.
 */
final class ShowPanelHandler extends BaseListener {
   final LoginScreen owner;

   ShowPanelHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.resetLayout();
      this.owner.view.blackBoardBottom.enabled = true;
      this.owner.view.registerButtonSmall.enabled = true;
      this.owner.view.inputBoxIconA.enabled = true;
      this.owner.view.inputBoxIconB.enabled = true;
      this.owner.view.usernameValueLabel.enabled = true;
      this.owner.view.passwordValueLabel.enabled = true;
      // Starting at -262 and tweening to 12 over 100 ms moves the board 274 units on every run,
      // independent of where an earlier tween left it.
      this.owner.view.blackBoardBottom.posX = -262.0F;
      TweenConfig config = new TweenConfig("easyIn");
      config.targetX = 12.0F;
      config.duration = 100L;
      (new Tweener()).start(this.owner.view.blackBoardBottom, config);
   }
}
