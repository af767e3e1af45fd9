/*
 * Shows a mission's results on a MissionResult panel and ends with a "complete" event, fired
 * either by the return button or when the countdown reaches zero. The node starts disabled, and
 * showResults or finish enables it and sets the panel's stage. The countdown timer is shared
 * between startCountdown and the button listener, which destroys and clears it before dispatching.
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.Timer;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.ui.MissionResult;

import java.util.ArrayList;

public final class HomeReturnScreen extends SceneNode {

	MissionResult game = null;
   private TextButton returnButton = null;
   int countdown = 0;
   Timer countdownTimer = null;

   public HomeReturnScreen(Sprite panel) {
	  super(panel);
      // The panel must be a MissionResult or this cast throws.
      this.game = (MissionResult) panel;
      this.returnButton = new TextButton(game.nextButton);
      super.disable();
   }

   public final void bindReturnButton() {
	  returnButton.onPress(new BaseListener() {
         @Override
         public void onEvent(Event event) {
            if(countdownTimer != null) {
               countdownTimer.destroy();
               countdownTimer = null;
            }

            events.dispatch(new Event("complete"));
         }
      });
   }

   /**
    * index counts only the skills that are shown, so icons stay packed: if the second skill has
    * version 666, the third goes to slot 1 at x = 1 * 83.7 - 6 = 77.7. Skills beyond the number of
    * labels are ignored.
    */
   public final void showResults(ArrayList skills, int soldierCount) {
	  super.enable();
      MissionResult game = this.game;
      int index = 0;
      for(int i = 0; i < game.labels.size(); ++i) {
         if(i <= skills.size() - 1) {
            Skill skill = (Skill)skills.get(i);
            if(skill.version != 666) {
               Label label = (Label)game.labels.get(index);
               label.setText(skill.name + " x " + skill.count);
               Sprite sprite = game.resources.getItemIcon(skill.id);
               sprite.posX = (float)index * 83.7F - 6F;
               sprite.posY = -2F;
               game.missionEmpty.addChild(sprite);
               ++index;
            }
         }
      }

      game.rightCountLabel.setText(String.valueOf(soldierCount));
      this.game.setStage(0);
   }

   public final void startCountdown(int seconds) {
	  countdown = seconds;
      countdownTimer = new Timer(1000L, seconds);
      countdownTimer.addListener("timer", new BaseListener() {
         @Override
         public void onEvent(Event event) {
        	HomeReturnScreen screen = HomeReturnScreen.this;
            // Decrements before updating the label, so startCountdown(3) shows 2, 1, 0 and
            // dispatches "complete" on the third tick.
            screen.countdown = screen.countdown - 1;
            game.redLabel.setText(countdown + "秒后返回家园");
            if(countdown <= 0) {
               countdownTimer.destroy();
               events.dispatch(new Event("complete"));
            }
         }
      });
      countdownTimer.start();
   }

   public final void unbindReturnButton() {
      returnButton.release();
   }

   public final void finish() {
      super.enable();
      game.setStage(1);
   }
}
