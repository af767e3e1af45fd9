/*
 * Runs the login and register boards. It wraps the view's sprites in TextButtons, feeds four text
 * fields from the shared TextInput, switches and saves the sound setting, slides boards away with
 * tweens, and reports each user choice as an event for the owning scene. selectField records the
 * active field in fieldIndex, and the TextInput "change" listener uses it to decide where typed
 * text goes. The two password fields keep their raw text in account and password and display
 * asterisks. bindEvents adds every button and touch listener, and update releases or removes every
 * one of them before calling super.update.
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.nodes.ui.TextInput;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.data.FileStore;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.scene2.LoginScene;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

import java.util.HashMap;
import java.util.Map;

public final class LoginScreen extends SceneNode {

   com.telrotro.pata.ui.LoginScreen view = null;
   private TextButton submitButton = null;
   private TextButton registerButton = null;
   private TextButton backButton = null;
   private TextButton accountButton = null;
   private TextButton passwordButton = null;
   private TextButton guestButton = null;
   private TextButton cancelButton = null;
   private TextButton soundButton = null;
   private TextButton helpButton = null;
   /**
    * Which field (0 to 3) receives TextInput changes; set by selectField.
    */
   int fieldIndex = 0;
   /**
    * Raw text of field 1, shown as asterisks in passwordLabel.
    */
   String account = "";
   /**
    * Raw text of field 3, shown as asterisks in passwordValueLabel.
    */
   String password = "";
   /**
    * Cleared by hideBottomPanel, showPanel and hidePanel, and set again by show.
    */
   public boolean shown = true;

   public LoginScreen(com.telrotro.pata.ui.LoginScreen panel) {
	  super(panel);
      this.view = panel;
      this.submitButton = new TextButton(panel.startButton);
      panel.titleBg.triangleIndices = new int[]{255, 255, 255};
      panel.titleBg.pressed = true;
      this.registerButton = new TextButton(panel.settingButton);
      this.backButton = new TextButton(panel.closeButton);
      this.backButton.state = 1;
      this.accountButton = new TextButton(panel.registerButton);
      this.passwordButton = new TextButton(panel.registerButtonSmall);
      this.guestButton = new TextButton(panel.loginButton);
      this.cancelButton = new TextButton(panel.logoutButton);
      this.soundButton = new TextButton(panel.feedbackButton);
      this.helpButton = new TextButton(panel.forgetButton);
      panel.hintLabel.setText("声音  开");
      // Fills all four fields with their grey placeholder texts, which selectField later
      // recognises by exact text.
      this.setupFields();
      // The music buttons stay hidden until toggleSound enables one of them; resetLayout hides
      // them again.
      panel.musicOffButton.enabled = false;
      panel.musicOnButton.enabled = false;
      panel.hintLabel.enabled = false;
      Boolean inputSelectEnabled = Boolean.valueOf(false);
      panel.inputSelect.enabled = inputSelectEnabled.booleanValue();
      panel.inputSelect.posX = 0F;
      panel.inputSelect.posY = 0F;
   }

   // Focuses one of the four input fields and opens the text input for it
   void selectField(int index) {
      TextInput.filterEnabled = true;
      TextInput.passwordMode = false;
      fieldIndex = index;
      // A field's label is cleared only while it still shows its placeholder, so selecting it
      // again keeps what was typed. Fields 1 and 3 reopen TextInput with the stored raw text
      // rather than the asterisk label, and pass true where the plain fields pass false.
      if(index == 0) {
         if(view.usernameLabel.getText().equals("帐号/邮箱")) {
            view.usernameLabel.color = -16777216;
            view.usernameLabel.setText("");
         }

         TextInput.show(view.usernameLabel.getText(), Boolean.valueOf(false));
      }

      if(index == 1) {
         if(view.passwordLabel.getText().equals("输入密码")) {
            view.passwordLabel.color = -16777216;
            view.passwordLabel.setText("");
         }

         TextInput.show(account, Boolean.valueOf(true));
      }

      if(index == 2) {
         if(view.usernameValueLabel.getText().equals("帐号/邮箱")) {
            view.usernameValueLabel.color = -16777216;
            view.usernameValueLabel.setText("");
         }

         TextInput.show(view.usernameValueLabel.getText(), Boolean.valueOf(false));
      }

      if(index == 3) {
         if(view.passwordValueLabel.getText().equals("输入密码")) {
            view.passwordValueLabel.color = -16777216;
            view.passwordValueLabel.setText("");
         }

         TextInput.show(password, Boolean.valueOf(true));
      }

   }

   void requestSettings() {
      events.dispatch(new Event(LoginScene.SETTING_EVENT));
   }

   // State 0 turns the sound on, any other value turns it off; the choice is saved
   void toggleSound(int state) {
      if(state == 0) {
         SoundManager.getInstance().soundEnabled = true;
         // Sound 1 plays only when sound is being switched on.
         SoundManager.getInstance().playSound(1);
         this.view.musicOnButton.enabled = true;
         this.view.musicOffButton.enabled = false;
         this.view.hintLabel.setText("声音  开");
      } else {
         SoundManager.getInstance().soundEnabled = false;
         this.view.musicOnButton.enabled = false;
         this.view.musicOffButton.enabled = true;
         this.view.hintLabel.setText("声音  关");
      }

      // Whatever state was passed, the resulting setting is saved as a map with one "sound" entry,
      // written to the "system" file.
      Boolean soundEnabled = SoundManager.getInstance().soundEnabled;
      Map map = new HashMap();
      map.put("sound", soundEnabled);
      FileStore.writeFile("system", FileStore.toJson(map));
   }

   void hideBottomPanel() {
      shown = false;
      // The handler is scheduled with a delay of 200 while the bottom board tweens to x = -262
      // with duration 100; the close button is disabled at once.
      new TimerStarter(200, new ShowPanelHandler(this));
      this.view.closeButton.enabled = false;
      TweenConfig tween = new TweenConfig("easyIn");
      tween.targetX = -262F;
      tween.duration = 100L;
      (new Tweener()).start(this.view.blackBoardBottom, tween);
   }

   void submitLogin() {
      Event event = new Event(LoginScene.LOGIN_EVENT);
      // values[0] is whatever usernameLabel shows now: the placeholder if field 0 was never
      // edited, or the player-name text after setPlayerName. values[1] is the raw field 1 text.
      Object[] values = new Object[2];
      values[1] = account;
      values[0] = this.view.usernameLabel.getText();
      event.data = values;
      events.dispatch(event);
   }

   void submitRegister() {
      Event event = new Event(LoginScene.REGISTER_EVENT);
      // Same layout as submitLogin, built from field 2's label and the raw field 3 text.
      Object[] values = new Object[2];
      values[1] = password;
      values[0] = this.view.usernameValueLabel.getText();
      event.data = values;
      events.dispatch(event);
   }

   /**
    * Hides every board element, input box, label and music control, leaving only the close button
    * enabled.
    */
   final void resetLayout() {
      this.view.blackBoardTop.enabled = false;
      this.view.blackBoardBottom.enabled = false;
      this.view.inputBoxA.enabled = false;
      this.view.inputBoxB.enabled = false;
      this.view.usernameLabel.enabled = false;
      this.view.passwordLabel.enabled = false;
      this.view.forgetButton.enabled = false;
      this.view.registerButton.enabled = false;
      this.view.loginButton.enabled = false;
      this.view.logoutButton.enabled = false;
      this.view.inputBoxIconA.enabled = false;
      this.view.inputBoxIconB.enabled = false;
      this.view.usernameValueLabel.enabled = false;
      this.view.passwordValueLabel.enabled = false;
      this.view.registerButtonSmall.enabled = false;
      this.view.closeButton.enabled = true;
      this.view.musicOnButton.enabled = false;
      this.view.musicOffButton.enabled = false;
      this.view.hintLabel.enabled = false;
   }

   public final void setupFields() {
      // Colour and text are both reset, so earlier input disappears from the labels, while account
      // and password keep their values.
      this.view.usernameLabel.color = -6710887;
      this.view.passwordLabel.color = -6710887;
      this.view.usernameValueLabel.color = -6710887;
      this.view.passwordValueLabel.color = -6710887;
      this.view.usernameLabel.setText("帐号/邮箱");
      this.view.passwordLabel.setText("输入密码");
      this.view.usernameValueLabel.setText("帐号/邮箱");
      this.view.passwordValueLabel.setText("输入密码");
      String prefix = "未登录 ";
      
      this.view.startLabel.setText(prefix);
   }

   public final void showPanel(Boolean mode) {
      // Same sequence as hidePanel, but it slides the top board and hands mode to
      // ScreenToggleHandler; closeTween and openTween are one object.
      shown = false;
      new TimerStarter(200, new ScreenToggleHandler(this, mode));
      this.view.closeButton.enabled = false;
      TweenConfig closeTween = new TweenConfig("easyIn");
      closeTween.targetX = -262F;
      closeTween.duration = 100L;
      TweenConfig openTween = closeTween;
      (new Tweener()).start(this.view.blackBoardTop, openTween);
   }

   public final void setStatus(String message) {
      this.view.startLabel.setText(message);
   }

   @Override
   public final void update() {
      // Releases all nine buttons and removes every listener bindEvents added, so bindEvents must
      // run again before the screen reacts to input.
      this.submitButton.release();
      this.registerButton.release();
      this.backButton.release();
      this.accountButton.release();
      this.guestButton.release();
      this.passwordButton.release();
      this.cancelButton.release();
      this.soundButton.release();
      this.helpButton.release();
      TextInput.stage.removeListener("change");
      this.view.inputBoxA.removeListener("onTouchDown");
      this.view.inputBoxB.removeListener("onTouchDown");
      this.view.inputBoxIconA.removeListener("onTouchDown");
      this.view.inputBoxIconB.removeListener("onTouchDown");
      this.view.musicOnButton.removeListener("onTouchDown");
      this.view.musicOffButton.removeListener("onTouchDown");
      super.update();
   }

   public final void setPlayerName(String name) {
      // The label now holds prefixed text that selectField does not treat as a placeholder, so
      // selecting field 0 opens TextInput with that text.
      this.view.usernameLabel.color = -1;
      this.view.usernameLabel.setText("玩家：" + name);
   }

   public final void bindEvents() {
      this.submitButton.onPress(new BaseListener() {
         @Override
         public void onEvent(Event event) {
            events.dispatch(new Event(LoginScene.START_EVENT));
         }
      });
      this.registerButton.onPress(new RefreshHandler(this));
      this.backButton.onPress(new FlushHandler(this));
      this.accountButton.onPress(new ResetHandler2(this));
      this.guestButton.onPress(new PauseHandler(this));
      this.passwordButton.onPress(new ResumeHandler(this));
      this.cancelButton.onPress(new StopButtonsHandler(this));
      this.soundButton.onPress(new CloseAllHandler(this));
      this.helpButton.onPress(new StartPanelHandler(this));
      // Fields 0 and 2 show the text as typed. Fields 1 and 3 store it and show one asterisk per
      // character, so "abc" becomes "***", and switch the label to the same colour selectField
      // gives typed text.
      TextInput.stage.addListener("change", new BaseListener() {
         @Override
         public void onEvent(Event event) {
            String text = (String)event.data;
            int i;
            if(fieldIndex == 0) {
               view.usernameLabel.setText(text);
            }

            if(fieldIndex == 1) {
               account = text;
               String mask = "";

               for(i = 0; i < account.length(); ++i) {
                  mask = mask + "*";
               }

               view.passwordLabel.color = -16777216;
               view.passwordLabel.setText(mask);
            }

            if(fieldIndex == 2) {
               view.usernameValueLabel.setText(text);
            }

            if(fieldIndex == 3) {
               password = text;
               String mask = "";

               for(i = 0; i < password.length(); ++i) {
                  mask = mask + "*";
               }

               view.passwordValueLabel.color = -16777216;
               view.passwordValueLabel.setText(mask);
            }

         }
      });
      this.view.inputBoxA.addListener("onTouchDown", new BaseListener() {
         @Override
         public void onEvent(Event event) {
            selectField(0);
         }
      });
      this.view.inputBoxB.addListener("onTouchDown", new BaseListener() {
         @Override
         public void onEvent(Event event) {
            selectField(1);
         }
      });
      // The icon boxes and music buttons use separate handler classes, while the two text boxes
      // call selectField directly.
      this.view.inputBoxIconA.addListener("onTouchDown", new ModeTwoHandler(this));
      this.view.inputBoxIconB.addListener("onTouchDown", new ModeThreeHandler(this));
      this.view.musicOnButton.addListener("onTouchDown", new ToggleOneHandler(this));
      this.view.musicOffButton.addListener("onTouchDown", new ToggleZeroHandler(this));
   }

   public final void show() {
      // resetLayout runs first so the board elements are hidden before shown is set.
      this.resetLayout();
      shown = true;
   }

   public final void hidePanel() {
      shown = false;
      // Same timing as hideBottomPanel, but it finishes through EasyInFadeHandler.
      new TimerStarter(200, new EasyInFadeHandler(this));
      this.view.closeButton.enabled = false;
      TweenConfig tweenA = new TweenConfig("easyIn");
      tweenA.targetX = -262F;
      tweenA.duration = 100L;
      TweenConfig tweenB = tweenA;
      (new Tweener()).start(this.view.blackBoardBottom, tweenB);
   }

   protected final void requestLogout() {
      events.dispatch(new Event(LoginScene.LOGOUT_EVENT));
   }

   protected final void requestPassword() {
      Event event = new Event("getPass");
      events.dispatch(event);
   }
}
