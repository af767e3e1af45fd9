package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

/**
 * Shows the soul top bar and HUD widgets; flag chooses between topPanel and the button group.
 */
final class ScreenToggleHandler extends BaseListener {
   final LoginScreen owner;
   private final Boolean flag;

   ScreenToggleHandler(LoginScreen screen, Boolean flag) {
      this.owner = screen;
      this.flag = flag;
   }

   @Override
   public final void onEvent(Event event) {
      this.owner.resetLayout();
      this.owner.view.topBarSoul.enabled = true;
      this.owner.view.settingButtonAlt.enabled = true;
      this.owner.view.soundButton.enabled = true;
      this.owner.view.atlas.enabled = true;
      this.owner.view.shopButton.enabled = true;
      this.owner.view.coinText.enabled = true;
      // soulText is turned on only while sound is enabled, and it is never turned off here.
      if(SoundManager.getInstance().soundEnabled) {
         this.owner.view.soulText.enabled = true;
      }

      this.owner.view.soulTimeText.enabled = true;
      this.owner.view.gemIcon.enabled = true;
      this.owner.view.topBarGem.enabled = true;
      this.owner.view.colorPlane.enabled = true;
      this.owner.view.topPanel.enabled = true;
      // These run after the enables above. When flag is true, the buttons, gem and color plane end
      // hidden and only topPanel shows. When it is false, the reverse. A null flag throws
      // NullPointerException on unboxing.
      this.owner.view.shopButton.enabled = !this.flag;
      this.owner.view.settingButtonAlt.enabled = !this.flag;
      this.owner.view.soundButton.enabled = !this.flag;
      this.owner.view.gemIcon.enabled = !this.flag;
      this.owner.view.topBarGem.enabled = !this.flag;
      this.owner.view.colorPlane.enabled = !this.flag;
      this.owner.view.topPanel.enabled = this.flag;
      // Same slide-in as the other handlers: from -262 to 12 over 100 ms.
      this.owner.view.topBarSoul.posX = -262.0F;
      TweenConfig config = new TweenConfig("easyIn");
      config.targetX = 12.0F;
      config.duration = 100L;
      (new Tweener()).start(this.owner.view.topBarSoul, config);
   }
}
