/*
 * Lists the current unit's quests as rows that slide in from the left, then reports either the
 * chosen quest or a close to listeners. show loads the quest list, builds one row per quest and
 * tags each row's check button with its index. QuestListItemHandler turns a tap into selectedIndex
 * and calls hide(false). hide slides the list out, detaches it on a 200 timer and dispatches
 * QUEST_SELECTED with the chosen quest, or "close".
 */
package com.telrotro.pata.battle2;

import com.telrotro.nodes.SceneNode;
import com.telrotro.nodes.ui.TextButton;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.events.Event;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Chapter;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.event.EventNames;
import com.telrotro.pata.ui.QuestItemRow;
import com.telrotro.pata.ui.QuestScreen;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;
import java.util.ArrayList;

public final class QuestListPanel extends SceneNode {

    private QuestScreen scene = null;
    /**
     * Filled by show; hide(false) reads it, so show must run before a selection is reported.
     */
    private ArrayList quests = null;
    private TextButton closeButton = null;
    private SceneManager gameContext = null;
    /**
     * Row index that QuestListItemHandler writes before hide(false) reads it from quests.
     */
    int selectedIndex = 0;

    public QuestListPanel(QuestScreen scene, SceneManager gameContext) {
        super(scene);
        this.scene = scene;
        this.gameContext = gameContext;

        this.closeButton = new TextButton(scene.closeButton);
        this.closeButton.state = 1;
    }

    public final void hideCloseButton() {
        this.closeButton.release();
    }

    protected final void hide(Boolean isClose) {
        this.closeButton.release();

        // Exit tween: the list moves to x -150 and fades out over a duration of 200, and the timer
        // below uses the same 200 before detaching the node.
        TweenConfig config = new TweenConfig("easyIn");
        config.targetX = -150.0F;
        config.targetAlpha = 0;
        config.duration = 200L;

        new Tweener().start(this.scene, config);
        new TimerStarter(200, new QuestListHideHandler(this));
        // false means a row was chosen, so that quest is sent as QUEST_SELECTED; true sends
        // "close".
        if (!isClose.booleanValue()) {
            Chapter chapter = (Chapter) this.quests.get(this.selectedIndex);
            Event evt = new Event(EventNames.QUEST_SELECTED);
            evt.data = chapter;
            events.dispatch(evt);
        } else {
            events.dispatch(new Event("close"));
        }
    }

    @Override
    public final void update() {
        this.closeButton.release();
    }

    @Override
    public final void disable() {
        super.disable();

        if (this.target.parent != null)
            this.target.parent.removeChild(this.target);
    }

    public final void show() {
        this.closeButton.onPress(new QuestListCloseHandler(this));

        enable();

        this.quests = this.gameContext.data.getCurrentUnit().quests.getMembers();

        // Old rows are cleared first, so repeated show calls do not stack rows.
        this.scene.questSlot.clearChildren();

        for (int i = 0; i < this.quests.size(); i++) {
            Chapter chapter = (Chapter) this.quests.get(i);
            QuestItemRow row = new QuestItemRow(this.gameContext.scene);

            StageManager.getInstance();
            // The finished mark stays visible only for quests that StageManager reports as
            // complete.
            if (!StageManager.isComplete(chapter)) {
                row.finishedMark.enabled = false;
            }

            row.rowText.setText(chapter.name);
            Texture iconTexture = this.gameContext.scene.getTexture(new StringBuilder().append("icon/quest/").append(chapter.icon).append(".png").toString());
            Sprite icon = new Sprite(iconTexture);
            row.anchor.addChild(icon);

            row.posX = 1.5F;
            // Rows stack 74.5 apart: indices 0, 1 and 2 land at y 0, 74.5 and 149.
            row.posY = i * 74.5F;

            this.scene.questSlot.addChild(row);

            // The row index is stored as the button's name and QuestListItemHandler parses it
            // back, so the name must stay a plain integer.
            row.checkButton.name = String.valueOf(i);
            row.checkButton.addListener("onTouchClick", new QuestListItemHandler(this));
        }

        // Entry tween mirrors hide: start at x -150 and transparent, then move to x 0 and opacity
        // 100 over a duration of 200.
        this.scene.posY = 0.0F;
        this.scene.posX = -150.0F;
        this.scene.opacity = 0;

        TweenConfig config = new TweenConfig("easyIn");
        config.targetX = 0.0F;
        config.targetAlpha = 100;
        config.duration = 200L;

        new Tweener().start(this.scene, config);
    }
}
