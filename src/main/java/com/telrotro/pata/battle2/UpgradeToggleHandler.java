/*
 * Bound to the top button by bindListeners; each press flips owner.expanded, then shows or hides
 * settingButtonAlt and enables or disables the middle and bottom buttons to match.
 */
package com.telrotro.pata.battle2;

import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;

final class UpgradeToggleHandler extends BaseListener {
   final UpgradePanel owner;

   UpgradeToggleHandler(UpgradePanel panel) {
      this.owner = panel;
   }

   @Override
   public final void onEvent(Event event) {
      // XOR with true negates the flag; a null expanded throws on unboxing.
      this.owner.expanded = Boolean.valueOf(this.owner.expanded ^ true);
      if(this.owner.expanded) {
         this.owner.stage.settingButtonAlt.enabled = true;
         this.owner.middleButton.enable();
         this.owner.bottomButton.enable();
      } else {
         this.owner.stage.settingButtonAlt.enabled = false;
         this.owner.middleButton.disable();
         this.owner.bottomButton.disable();
      }
   }
}
