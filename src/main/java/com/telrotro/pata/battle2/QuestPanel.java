/*
 * Shows the details of one quest: title, info text, NPC portrait, each requirement with its
 * progress and the reward items, plus buttons that report back to listeners. show and
 * initListeners both draw the view through populate. initListeners also wires the buttons and,
 * after a 200 timer, has QuestEnterHandler slide the panel in and enable it. The refresh, reward
 * and accept buttons all dispatch QUEST_ACTION with the quest through onCloseRequest. Back and
 * close go through hide, which slides the panel out, detaches it on a timer and sends "back" or
 * "close".
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.TextSprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Chapter;
import com.telrotro.pata.assets.Rect2;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.event.EventNames;
import com.telrotro.pata.ui.QuestDetailScreen;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;
import java.util.ArrayList;

public final class QuestPanel extends SceneNode {
    /**
     * Package-visible so QuestEnterHandler can position and tween it.
     */
    QuestDetailScreen scene = null;

    private ArrayList items = null;

    private TextButton closeButton = null;
    private TextButton backButton = null;
    private TextButton refreshButton = null;
    private TextButton acceptButton = null;
    private TextButton rewardButton = null;

    private SceneManager gameContext = null;
    /**
     * Quest on display; populate does nothing while it is null.
     */
    private Chapter quest = null;

    /**
     * Shared by hide and update; it releases four of the five buttons and leaves back as it is.
     */
    private void hideButtons() {
        this.closeButton.release();
        this.refreshButton.release();
        this.rewardButton.release();
        this.acceptButton.release();
    }

    public QuestPanel(QuestDetailScreen scene, SceneManager gameContext) {
        super(scene);

        this.scene = scene;
        this.gameContext = gameContext;

        this.backButton = new TextButton(this.scene.backButton);
        this.backButton.state = 2;

        this.closeButton = new TextButton(this.scene.closeButton);
        this.closeButton.state = 1;

        this.refreshButton = new TextButton(this.scene.getButton);

        this.rewardButton = new TextButton(this.scene.giveButton);

        this.acceptButton = new TextButton(this.scene.battleButton);

        // Starts disabled, which also detaches the screen from any parent; QuestEnterHandler
        // enables it later, once initListeners has scheduled it.
        disable();
    }

    private void populate() {
        if (this.quest != null) {
            this.scene.titleText.setText(this.quest.name);
            this.scene.infoText.setText(this.quest.info);

            // The first field of the first dialog entry is read as the NPC id, giving a path such
            // as icon/npc/12/1_S.png; an empty dialogs list or a non-numeric id throws here.
            String[] npcConf = (String[]) this.quest.dialogs.get(0);
            int npcId = Integer.parseInt(npcConf[0]);
            Texture npcTexture = this.gameContext.scene.getTexture(new StringBuilder().append("icon/npc/").append(npcId).append("/1_S.png").toString());
            Sprite npcSprite = new Sprite(npcTexture);

            this.scene.titleBackground.clearChildren();
            this.scene.titleBackground.addChild(npcSprite);

            this.scene.itemSlotA.clearChildren();

            // allDone starts true and can only turn false, so after k passes it tells whether the
            // first k requirements are all met. With no requirements the loop never runs, allDone
            // stays true, the buttons keep their earlier state and the completion text replaces
            // the info.
            Boolean allDone = Boolean.valueOf(true);
            for (int index = 0; index < this.quest.actions.size(); index++) {
                // left is the requirement kind, top the target id or level, bottom the progress
                // and right the goal; bottom below right means unfinished.
                Rect2 req = (Rect2) this.quest.actions.get(index);

                TextSprite reqText = new TextSprite();
                reqText.fontSize = 16;
                reqText.posX = 20.0F;

                // Three rows per column; the fourth requirement starts a second column.
                if (index >= 3)
                    reqText.posX = 243.0F;

                // Rows fall at y 3, 24 and 45. Indices 3 to 5 sit in the second column at x 243.
                reqText.posY = index % 3 * 21 + 3;

                if (req.bottom < req.right) {
                    allDone = Boolean.valueOf(false);
                }
                // Kinds 0, 2, 3, 7, 8 and 11 look up a name from top, and kind 12 prints top as
                // the level; a kind matched by none of the checks leaves the label empty.
                String label = "";

                if (req.left == 0) {
                    label = new StringBuilder().append("建造一座").append(this.gameContext.data.getSlot(req.top).name).toString();
                }

                if (req.left == 1) {
                    label = new StringBuilder().append("破坏岩石障碍").toString();
                }

                if (req.left == 9) {
                    label = "增加新战士";
                }

                if (req.left == 3) {
                    label = new StringBuilder().append("消灭").append(this.gameContext.data.getTrigger(req.top).title).toString();
                }

                if (req.left == 2) {
                    label = new StringBuilder().append("防守").append(this.gameContext.data.getTrigger(req.top).title)
                            .append("的进攻").toString();
                }

                if (req.left == 5)
                    label = new StringBuilder().append("快速孵化战士").toString();
                if (req.left == 4)
                    label = "合魂新战士";
                if (req.left == 7) {
                    label = new StringBuilder().append("占领 ").append(this.gameContext.data.findStage(req.top).itemDesc).toString();
                }

                if (req.left == 8) {
                    label = new StringBuilder().append("提供物品 ").append(this.gameContext.data.getItem(req.top).name).toString();
                }

                if (req.left == 6)
                    label = "布置战斗列表";
                if (req.left == 10)
                    label = "拜访朋友";
                if (req.left == 12) {
                    label = new StringBuilder().append(" 提升战士到Lv").append(req.top).toString();
                }
                if (req.left == 11) {
                    label = new StringBuilder().append("杀死 ").append(this.gameContext.data.getUnit(req.top).name).toString();
                }
                // The buttons are reset and set again for every requirement, so the last pass,
                // which has seen every requirement, decides the state left after the loop.
                this.refreshButton.disable();
                // enabledFlag is set back to true on every pass; only the final else branch sets
                // it false.
                this.refreshButton.getTarget().pressed = false;
                this.refreshButton.enabledFlag = true;

                this.acceptButton.disable();
                this.rewardButton.disable();
                // If all requirements so far are finished, refresh is live. Unfinished kinds 3 and
                // 2 use accept and kind 8 uses reward. Any other case shows refresh tinted, with
                // enabledFlag false.
                if (allDone.booleanValue()) {
                    // Example with two requirements, the first at 3/3 and the second of kind 3 at
                    // 1/5: the last pass sees allDone false and an unfinished kind 3, so only
                    // accept ends up enabled. If the first were 1/5 and the last 5/5, the last
                    // pass would fall through to the tinted refresh.
                    this.refreshButton.enable();
                } else if (req.bottom < req.right && (req.left == 3 || req.left == 2)) {
                    this.acceptButton.enable();
                } else if (req.bottom < req.right && req.left == 8) {
                    this.rewardButton.enable();
                } else {
                    this.refreshButton.enable();
                    DisplayUtil.applyDisabledTint(this.refreshButton.getTarget());

                    this.refreshButton.enabledFlag = false;
                }

                // Example: a requirement at 2 of 5 reads its label, a full-width colon, then 2/5.
                reqText.setText(label + "：" + req.bottom + "/" + req.right);
                this.scene.itemSlotA.addChild(reqText);
            }

            // When every requirement is met, the quest's own info text is replaced by a fixed
            // completion message.
            if (allDone.booleanValue()) {
                this.scene.infoText.setText("大人！您已经完成我们的祈愿了哦！请收下我们献给您的贡品！");
            }
            this.scene.itemSlotB.clearChildren();
            this.scene.rewardText.setText("贡品");

            for (int index = 0; index < this.quest.awards.size(); index++) {
                Skill reward = (Skill) this.quest.awards.get(index);

                Texture boardTexture = this.gameContext.scene.getTexture("ui/Item_Board.png");
                Sprite board = new Sprite(boardTexture);

                // Rewards run left to right 132 apart: the boards for indices 0, 1 and 2 sit at x
                // 78, 210 and 342, and their name and count texts at 142, 274 and 406.
                board.posX = index * 132 + 78;
                board.posY = 5.05F;

                Sprite itemSprite = this.gameContext.scene.getItemIcon(reward.iconId);
                itemSprite.posX = -2.0F;
                itemSprite.posY = -2.0F;

                board.addChild(itemSprite);

                this.scene.itemSlotB.addChild(board);

                TextSprite nameText = new TextSprite();
                nameText.fontSize = 16;
                nameText.posX = index * 132 + 142;
                nameText.posY = 12.45F;

                nameText.setText(reward.name);
                this.scene.itemSlotB.addChild(nameText);

                TextSprite countText = new TextSprite();
                countText.align = TextSprite.ALIGN_CENTER;
                countText.fontSize = 16;
                countText.posX = index * 132 + 142;
                countText.posY = 33.35F;

                countText.setText("" + reward.count);
                this.scene.itemSlotB.addChild(countText);
            }
        }
    }

    /**
     * One event serves refresh, reward and accept alike; it carries the quest but nothing that
     * tells which button was pressed.
     */
    protected final void onCloseRequest() {
        Event evt = new Event(EventNames.QUEST_ACTION);
        evt.data = this.quest;

        events.dispatch(evt);
    }

    /**
     * Slides to x -150 and transparent over a duration of 200, with a 200 timer that disables and
     * detaches. false sends "back" and true sends "close", as chosen by QuestBackHandler and
     * QuestCloseHandler.
     */
    public final void hide(Boolean isClose) {
        hideButtons();

        TweenConfig config = new TweenConfig("easyIn");
        config.targetX = -150.0F;
        config.targetAlpha = 0;
        config.duration = 200L;

        new Tweener().start(this.scene, config);
        new TimerStarter(200, new QuestHideHandler(this));

        if (!isClose.booleanValue()) {
            events.dispatch(new Event("back"));
        } else {
            events.dispatch(new Event("close"));
        }
    }

    /**
     * Only swaps the quest and redraws the view; it neither wires buttons nor plays the entry
     * tween.
     */
    public final void show(Chapter quest) {
        this.quest = quest;
        populate();
    }

    @Override
    public final void update() {
        // Releases the same buttons that hide releases before its tween.
        hideButtons();
    }

    @Override
    public final void disable() {
        super.disable();

        // The null check lets disable run when the screen is already detached, as it is when the
        // constructor calls disable.
        if (this.target.parent != null)
            this.target.parent.removeChild(this.target);
    }

    /**
     * Wires all five buttons, draws the view at once, then schedules QuestEnterHandler after 200
     * to slide the panel in and enable it.
     */
    public final void initListeners() {
        this.closeButton.onPress(new QuestCloseHandler(this));

        this.backButton.onPress(new QuestBackHandler(this));

        this.refreshButton.onPress(new QuestRefreshHandler(this));

        this.rewardButton.onPress(new QuestRewardHandler(this));

        this.acceptButton.onPress(new QuestAcceptHandler(this));

        populate();

        new TimerStarter(200, new QuestEnterHandler(this));
    }
}
