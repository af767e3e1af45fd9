package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

/**
 * Shows the soul bar, exit button, HUD, mail and reward panels, and the soul timer tips, then
 * slides the soul bar in.
 */
final class ShowPanelHandler extends BaseListener {
   final LoginScreen owner;

   ShowPanelHandler(LoginScreen screen) {
      this.owner = screen;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.resetLayout();
      this.owner.view.topBarSoul.enabled = true;
      this.owner.view.exitButton.enabled = true;
      this.owner.view.hudBar.enabled = true;
      this.owner.view.mailPanel.enabled = true;
      this.owner.view.rewardPanel.enabled = true;
      this.owner.view.soulTimeTips.enabled = true;
      // From x = -262 to 12 over 100 ms.
      this.owner.view.topBarSoul.posX = -262.0F;
      TweenConfig config = new TweenConfig("easyIn");
      config.targetX = 12.0F;
      config.duration = 100L;
      (new Tweener()).start(this.owner.view.topBarSoul, config);
   }
}
