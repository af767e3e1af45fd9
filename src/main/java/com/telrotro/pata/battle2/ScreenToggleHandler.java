package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

/**
 * Shows the bottom board; flag chooses between the logout button and the login form.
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
      this.owner.view.blackBoardBottom.enabled = true;
      this.owner.view.registerButton.enabled = true;
      this.owner.view.forgetButton.enabled = true;
      this.owner.view.usernameLabel.enabled = true;
      this.owner.view.loginButton.enabled = true;
      this.owner.view.hintLabel.enabled = true;
      // musicOnButton is turned on only while sound is enabled, and it is never turned off here.
      if(SoundManager.getInstance().soundEnabled) {
         this.owner.view.musicOnButton.enabled = true;
      }

      this.owner.view.musicOffButton.enabled = true;
      this.owner.view.inputBoxA.enabled = true;
      this.owner.view.inputBoxB.enabled = true;
      this.owner.view.passwordLabel.enabled = true;
      this.owner.view.logoutButton.enabled = true;
      // These run after the enables above. When flag is true, the login form ends
      // hidden and only logoutButton shows. When it is false, the reverse. A null flag throws
      // NullPointerException on unboxing.
      this.owner.view.loginButton.enabled = !this.flag;
      this.owner.view.registerButton.enabled = !this.flag;
      this.owner.view.forgetButton.enabled = !this.flag;
      this.owner.view.inputBoxA.enabled = !this.flag;
      this.owner.view.inputBoxB.enabled = !this.flag;
      this.owner.view.passwordLabel.enabled = !this.flag;
      this.owner.view.logoutButton.enabled = this.flag;
      // Same slide-in as the other handlers: from -262 to 12 over 100 ms.
      this.owner.view.blackBoardBottom.posX = -262.0F;
      TweenConfig config = new TweenConfig("easyIn");
      config.targetX = 12.0F;
      config.duration = 100L;
      (new Tweener()).start(this.owner.view.blackBoardBottom, config);
   }
}
