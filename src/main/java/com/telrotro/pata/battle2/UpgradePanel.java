/*
 * Wraps HomeScene's settingButton, soundButton and exitButton in TextButtons and shows the current
 * unit's gold, gem and spirit on the top bar. The constructor wires the three top-bar areas to a
 * fixed tip, while button presses act only after bindListeners. The expanded flag is shared with
 * UpgradeToggleHandler, and fadeOutPanel disables the middle and bottom buttons.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.scene2.TownScene;
import com.telrotro.pata.ui.HomeScene;
import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.tween.TweenConfig;
import com.telrotro.tween.Tweener;

/**
 * Top-bar menu: three buttons over stage widgets, coin, gem and soul readouts, and a collapsible
 * settingButton.
 */
public final class UpgradePanel extends SceneNode {
   TextButton bottomButton;
   /**
    * Menu open state; starts false, flipped by UpgradeToggleHandler and set back to false by both
    * fade methods.
    */
   Boolean expanded;
   HomeScene stage;
   TextButton middleButton;
   private TextButton topButton;
   private SceneManager session;

   public UpgradePanel(HomeScene stage, SceneManager session) {
      super(stage);
      this.stage = null;
      this.session = null;
      this.topButton = null;
      this.middleButton = null;
      this.bottomButton = null;
      this.expanded = false;
      this.stage = stage;
      this.session = session;
      // The mapping settingButton to top, soundButton to middle and exitButton to bottom is what
      // the handlers and bindListeners rely on.
      this.topButton = new TextButton(this.stage.settingButton);
      this.middleButton = new TextButton(this.stage.soundButton);
      this.bottomButton = new TextButton(this.stage.exitButton);
      this.stage.topBar.addListener("onTouchDown", new PanelTouchHandlerA(this));
      this.stage.topBarSoul.addListener("onTouchDown", new PanelTouchHandlerB(this));
      this.stage.topBarGem.addListener("onTouchDown", new PanelTouchHandlerC(this));
      this.stage.settingButtonAlt.enabled = false;
      this.stage.settingButtonAlt.touchable = false;
      // The timer tip starts hidden, so setTimeText changes nothing until setHintVisible(true) is
      // called.
      this.setHintVisible(Boolean.valueOf(false));
   }

   protected final void showNotOpen() {
      this.session.router.addTip("\u5662\uff01\u73b0\u5728\u8fd9\u4e2a\u529f\u80fd\u8fd8\u6ca1\u5f00\u653e\u54e6\uff01");
   }

   public final void setHintVisible(Boolean visible) {
      this.stage.soulTimeTips.enabled = visible;
   }

   @Override
   public final void update() {
      this.startButtons();
   }

   /**
    * Formats seconds as zero-padded minutes and seconds plus " +1"; 125 gives "02:05 +1", and
    * minutes are not capped, so 6000 gives "100:00 +1".
    */
   public final void setTimeText(int seconds) {
      if(this.stage.soulTimeTips.enabled) {
         TextLabel label = this.stage.soulTimeText;
         String minutes = "" + seconds / 60;
         String rest = "" + seconds % 60;
         if(minutes.length() < 2) {
            minutes = "0" + minutes;
         }

         if(rest.length() < 2) {
            rest = "0" + rest;
         }

         label.setText(minutes + ":" + rest + " +1");
      }
   }

   public final void bindListeners() {
      this.topButton.onPress(new UpgradeToggleHandler(this));
      this.bottomButton.onPress(new ShowFeatureHandler(this));
      // HideHandler sets the middle button unpressed and ShowHandler sets it pressed, each also
      // dispatching the matching sound event.
      this.middleButton.onPressWithCancel(new HideHandler(this), new ShowHandler(this));
   }

   public final void startButtons() {
      this.topButton.release();
      this.bottomButton.release();
      this.middleButton.release();
   }

   public final void updateStats() {
      this.stage.coinText.setText("" + this.session.data.getCurrentUnit().gold);
      this.stage.gemText.setText("" + this.session.data.getCurrentUnit().gem);
      // Level 0 is handled first so the bar never scales by spirit / 0; this branch also leaves
      // the sound state unsent.
      if(this.session.data.getCurrentUnit().level == 0) {
         this.stage.soulText.setText("0/0");
         this.stage.colorPlane.setScaleX(0.0F);
      } else {
         String souls = this.session.data.getCurrentUnit().spirit + "/" + this.session.data.getCurrentUnit().level;
         this.stage.soulText.setText(souls);
         // The bar grows linearly to 2.81 at spirit equal to level; 3 of 6 gives 0.5 * 2.81 =
         // 1.405, and spirit above level exceeds 2.81.
         float scale = this.session.data.getCurrentUnit().spirit * 1.0F / this.session.data.getCurrentUnit().level * 2.81F;
         this.stage.colorPlane.setScaleX(scale);
         this.updateMessage(SoundManager.getInstance().soundEnabled);
      }
   }

   public final void stopButtons() {
      this.middleButton.disable();
      this.bottomButton.disable();
   }

   /**
    * Slides settingButton so its center sits at 26 plus half its height, fully opaque, over 300 ms.
    */
   public final void fadeInPanel() {
      this.expanded = false;
      TweenConfig config = new TweenConfig("easyIn");
      config.targetY = 26.0F + this.stage.settingButton.getHeight() / 2.0F;
      config.targetAlpha = 100;
      config.duration = 300L;
      (new Tweener()).start(this.stage.settingButton, config);
   }

   /**
    * Collapses the menu: it hides the alt setting button, disables its buttons and fades settingButton
    * out at y = -24.
    */
   public final void fadeOutPanel() {
      this.expanded = false;
      this.stage.settingButtonAlt.enabled = false;
      this.middleButton.disable();
      this.bottomButton.disable();
      TweenConfig config = new TweenConfig("easyIn");
      config.targetY = -24.0F;
      config.targetAlpha = 0;
      config.duration = 300L;
      (new Tweener()).start(this.stage.settingButton, config);
   }

   /**
    * Sets the middle button to match soundOn and dispatches the matching TownScene event; a null
    * soundOn throws when unboxed in the if.
    */
   private void updateMessage(Boolean soundOn) {
      this.middleButton.setPressed(soundOn);
      if(soundOn) {
         this.events.dispatch(new Event(TownScene.soundOnEvent));
      } else {
         this.events.dispatch(new Event(TownScene.soundOffEvent));
      }
   }
}
