/*
 * Shows a map of task stages on a TaskBoard and lets the player inspect and start one.
 * initTaskButtons ties stage i to the board point numbered by its itemId, unlocks points by
 * territory level, and selects stage 0. Clicking a point stores its stage index in selectedTask
 * and shows its details. showTaskDetail swaps between a cost view with hero icons and a drop list,
 * toggled by tableTask and tableTaskSelected. The start button reads the same selectedTask and
 * dispatches START_TASK_EVENT, and bindButtons must run for any of these controls to respond.
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.events.BaseListener;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.scene2.TaskScene;
import com.telrotro.pata.task.TaskBoard;
import com.telrotro.pata.task.TaskPoint;

import java.util.ArrayList;

public final class TaskScreen extends SceneNode {

   private com.telrotro.pata.ui.TaskScreen view = null;
   private int pageIndex = 0;
   private ArrayList tasks = null;
   private TextButton startButton = null;
   private TextButton closeButton = null;
   private ArrayList selections = new ArrayList();
   SceneManager context = null;
   private TaskBoard itemPanel = null;
   private Player player = null;
   /**
    * Index into context.data.getStages(), shared by point clicks, showTaskDetail and the start
    * button.
    */
   int selectedTask = 0;

   public TaskScreen(Sprite panel, SceneManager stage) {
	  super(panel);
      this.context = stage;
      this.player = this.context.data.getCurrentUnit();
      this.view = (com.telrotro.pata.ui.TaskScreen)panel;
      this.startButton = new TextButton(this.view.nextButtons);
      this.closeButton = new TextButton(this.view.backButton);
      this.closeButton.state = 1;
      this.itemPanel = new TaskBoard(this.context.scene);
      this.view.emptyGroup.addChild(this.itemPanel);
      // Runs last because it reads itemPanel and calls showTaskDetail on the view.
      this.initTaskButtons();
   }

   public final void showTaskDetail(Boolean show) {
      int width = 98;
      ItemInfo task = (ItemInfo)this.context.data.getStages().get(this.selectedTask);
      this.view.detailLabel.enabled = false;
      this.view.tableTask.enabled = false;
      this.view.tableTaskSelected.enabled = false;
      this.view.bigLabel.enabled = false;
      this.view.infoBg.enabled = false;
      this.view.soulIconSmall.enabled = false;
      // itemId is 1-based: itemId 3 puts the selection frame on points[2].
      this.view.cardSelect.posX = this.itemPanel.points[task.itemId - 1].posX;
      this.view.cardSelect.posY = this.itemPanel.points[task.itemId - 1].posY;
      this.view.descLabel.setText(task.itemDesc);
      // Centres by assuming 8 per character within 461, with integer division: 20 characters give
      // (461 - 160) / 2 - 10 = 140.
      this.view.descLabel.posX = (float)((461 - this.view.descLabel.getText().length() * 8) / 2 - 10);
      // The drop list is cleared in both modes, but infoBg children are cleared only in the cost
      // view.
      this.view.emptyPanel.removeAllChildren();
      if(show.booleanValue()) {
         this.view.detailLabel.enabled = true;
         this.view.tableTask.enabled = true;
         this.view.soulIconSmall.enabled = true;
         this.view.bigLabel.enabled = true;
         this.view.infoBg.enabled = true;
         this.view.bottomLine.enabled = true;
         this.view.topLine.posY = 72.75F;
         this.view.infoBg.clearChildren();

         // Hero head icons, chosen by formationPos, sit 71.5 apart.
         for(int i = 0; i < task.effect.skills.size(); ++i) {
            Hero hero = (Hero)task.effect.skills.get(i);
            Sprite icon = this.context.scene.getHeadIcon(hero.formationPos);
            icon.posX = (float)i * 71.5F;
            this.view.infoBg.addChild(icon);
         }

         this.view.detailLabel.setText(task.itemName);
         this.view.bigLabel.setText("-" + task.buyPrice);
      } else {
         this.view.tableTaskSelected.enabled = true;
         this.view.bottomLine.enabled = false;
         this.view.topLine.posY = 58.5F;
         ArrayList effects = new ArrayList();
         int itemIndex = 0;

         for(int i = 0; i < task.icon.enemies.size(); ++i) {
            Skill skill = (Skill)task.icon.enemies.get(i);
            // Skills with id 666 are skipped and itemIndex counts only shown ones, so boards pack
            // at x 0, 98, 196.
            if(skill.id != 666) {
               Texture texture = this.context.scene.getTexture("ui/Item_Board2.png");
               Sprite background = new Sprite(texture);
               background.posX = (float)(itemIndex * width);
               this.view.emptyPanel.addChild(background);
               Sprite icon = this.context.scene.getItemIcon(skill.id);
               icon.posX = -3F;
               icon.posY = -3F;
               background.addChild(icon);
               Label nameLabel = new Label();
               nameLabel.align = Label.ALIGN_CENTER;
               nameLabel.fontSize = 16;
               nameLabel.posX = background.getWidth() / 2F;
               nameLabel.posY = background.getHeight() + 5F;
               nameLabel.setText(skill.name);
               background.addChild(nameLabel);
               Label qualityLabel = new Label();
               qualityLabel.anchor = Label.ANCHOR_TOP;
               qualityLabel.align = Label.ALIGN_CENTER;
               qualityLabel.fontSize = 14;
               qualityLabel.posX = background.getWidth() / 2F;
               qualityLabel.posY = background.getHeight() + 24F;
               // 100 is tested first, so 100 gets the first tag while 101 falls to the "> 30"
               // branch. Both 30 and 6 get the third tag, and 5 or less gets the last.
               if(skill.sortOrder == 100) {
                  qualityLabel.setText("(大量)");
                  qualityLabel.color = -1;
               } else if(skill.sortOrder > 30) {
                  qualityLabel.setText("(常见)");
                  qualityLabel.color = -11406767;
               } else if(skill.sortOrder > 5) {
                  qualityLabel.setText("(稀少)");
                  qualityLabel.color = -12077572;
               } else {
                  qualityLabel.setText("(罕见)");
                  qualityLabel.color = -13312;
               }

               background.addChild(qualityLabel);

               ++itemIndex;
            }
         }
      }

   }

   private void initTaskButtons() {
      // Every connecting icon is hidden first; the loop below shows only those whose following
      // stage is unlocked.
      for(int i = 0; i < this.itemPanel.icons.length; ++i) {
         this.itemPanel.icons[i].enabled = false;
      }

      for(int i = 0; i < this.itemPanel.points.length; ++i) {
         // Stage i is read for every point, so getStages() needs at least as many entries as there
         // are points.
         ItemInfo task = (ItemInfo)this.context.data.getStages().get(i);
         TaskPoint point = this.itemPanel.points[task.itemId - 1];
         // kind stores the stage index so a click can map the point back to its stage.
         point.kind = i;
         point.enabled = false;
         // A task is tappable only when the player's territoryLevel reaches its quality.
         if(this.player.territoryLevel >= task.quality) {
            point.enabled = true;
         }

         // Frames come in groups of three per sellPrice: sellPrice 2 gives frame 9, or 7 when
         // durability is 1.
         point.setFrameStatic(3 + task.sellPrice * 3);
         if(task.durability == 1) {
            point.setFrameStatic(1 + task.sellPrice * 3);
         }

         // icons[i - 1] follows stage i's unlock state, so stage 0 has no icon of its own.
         if(i > 0) {
            Sprite icon = this.itemPanel.icons[i - 1];
            icon.enabled = false;
            if(this.player.territoryLevel >= task.quality) {
               icon.enabled = true;
            }
         }

         // The listener is added whether or not the point is enabled.
         point.addListener("onTouchClick", new BaseListener() {
            @Override
            public void onEvent(Event event) {
               selectedTask = ((TaskPoint)event.target).kind;
               showTaskDetail(Boolean.valueOf(true));
            }
         });
      }

      // Starts on stage 0 in the cost view.
      this.selectedTask = 0;
      this.showTaskDetail(Boolean.valueOf(true));
   }

   public final void bindButtons() {
      this.startButton.onPress(new BaseListener() {
         @Override
         public void onEvent(Event event) {
            ItemInfo task = (ItemInfo)context.data.getStages().get(selectedTask);
            // Starting is refused when buyPrice exceeds the player's spirit. Otherwise the task
            // itself travels as the event data.
            if(task.buyPrice > context.data.getCurrentUnit().spirit) {
               context.router.addTip("灵力不足，无法进行任务！");
            } else {
               Event startEvent = new Event(TaskScene.START_TASK_EVENT);
               startEvent.data = task;
               events.dispatch(startEvent);
            }
         }
      });
      this.closeButton.onPress(new BaseListener() {
         @Override
         public void onEvent(Event event) {
            events.dispatch(new Event("close"));
         }
      });
      // Tapping tableTask, shown in the cost view, switches to the drop list; tapping
      // tableTaskSelected switches back.
      this.view.tableTask.addListener("onTouchClick", new BaseListener() {
         @Override
         public void onEvent(Event event) {
            showTaskDetail(Boolean.valueOf(false));
         }
      });
      this.view.tableTaskSelected.addListener("onTouchClick", new BaseListener() {
         @Override
         public void onEvent(Event event) {
            showTaskDetail(Boolean.valueOf(true));
         }
      });
   }
}
