/*
 * Runs the post-battle settlement for one stage. start builds a BattleHud and a BattleScreen,
 * binds their listeners and starts the screen half a second later. When the screen reports
 * complete, SettleStartListener sends the kill damage as experience, and SettlementDataHandler
 * then calls submitSettlement. That method saves progress and rewards on a finished battle and
 * removes used cards from the bag and battle slots. It then either returns home directly or sends
 * a battle report whose reply handler returns home.
 */
package com.telrotro.pata.scene2;

import com.google.gson.internal.LinkedTreeMap;
import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.GameView;
import com.telrotro.pata.AppConfig;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.data.FileStore;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.scene.BattleScreen;
import com.telrotro.pata.battle2.BattleHud;
import com.telrotro.pata.ui.BattleScene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ResultScene extends BaseScene {
    private ItemInfo stageData = null;
    /**
     * Package-visible so PendingTickListener and SettleStartListener can reach it; it stays null
     * until start runs.
     */
    BattleScreen settlement = null;
    private BattleHud network = null;

    public ResultScene(GameView view, SceneManager sceneManager, ItemInfo stage) {
        super(view, sceneManager);
        this.stageData = stage;
    }

    /**
     * Does nothing for item id 0. Otherwise it marks the stage cleared at stats index itemId minus
     * 1 (id 3 sets stats[2]) and advances progress with 7 and the id. It then sets the stage's
     * durability to 1 and rewrites the map file as id and state pairs for every stage.
     */
    private void saveStage() {if (this.stageData.itemId != 0) {
        this.resources.data.getCurrentUnit().stats[(this.stageData.itemId - 1)] = 1;
        StageManager.getInstance().advanceProgress(7, this.stageData.itemId, 1);
        this.stageData.durability = 1;
        Map<String, Object> data = new HashMap<>();

        ArrayList<LinkedTreeMap> currentList = new ArrayList<>();
        for (int i = 0; i < this.resources.data.getStages().size(); i++) {
            ItemInfo item = (ItemInfo) this.resources.data.getStages().get(i);
            LinkedTreeMap dict = new LinkedTreeMap();
            dict.put("id", item.itemId);
            dict.put("state", item.durability);
            currentList.add(dict);
        }
        data.put("list", currentList);
        FileStore.writeFile("map", FileStore.toJson(data));

    }}

    /**
     * Called by both battle reply handlers, and by submitSettlement when nothing needs sending. It
     * pauses the screen before switching to the home scene.
     */
    final void exitToMain() {
        this.resources.router.hideLoading();
        this.settlement.pause();
        this.resources.openScreen(this.homeScene);
    }
    /**
     * Relies on start having run, since network and settlement are only created there.
     */
    @Override public final void dispose() {
        this.network.disposeListeners();
        this.settlement.pause();
        this.settlement.reset();
        super.dispose();
    }
    /**
     * The HUD is built first because the BattleScreen constructor takes it. The complete listener
     * is added before the 500 ms timer starts the screen.
     */
    @Override public final void start() {
        this.network = new BattleHud(new BattleScene(this.resources.scene), this.resources, this.cardSet);
        this.pulse.addListener(0, this.network);
        this.settlement = new BattleScreen(this.stageData, this.shake, this.network, this.resources, this.pulse);
        this.network.bindListeners();
        this.settlement.bindListeners();
        this.settlement.addListener("complete", new SettleStartListener(this));
        super.start();
        new TimerStarter(500, new PendingTickListener(this));
    }
    protected final void submitSettlement() {
        ArrayList<Integer[]> enemyList = new ArrayList<>();
        ArrayList<Integer[]> cardList = new ArrayList<>();
        // defeat holds 1 when settlement.finished is true and 0 otherwise, and goes into the
        // battle report unchanged.
        int defeat = this.settlement.finished.booleanValue() ? 1 : 0;
        if (this.settlement.finished) {
            saveStage();
            // A positive bonus score is reported as the pair 666 and the score, and also added to
            // gold. A bonus of 50 adds {666, 50} to the list and 50 gold.
            if (this.settlement.bonusScore > 0) {
                Integer[] score = {666, this.settlement.bonusScore};
                enemyList.add(score);
                Player player = this.resources.data.getCurrentUnit();
                player.gold += score[1];
            }
            // Each defeated card is reported as an id and count pair and added to the bag as a
            // consumable.
            Iterator i = this.settlement.defeatedCards.iterator();
            while (i.hasNext()) {
                Skill card = (Skill) i.next();
                enemyList.add(new Integer[]{card.id, card.count});
                this.resources.data.getCurrentUnit().bag.addConsumable(card);
            }
        }

        // Runs whether or not the battle finished. Each active card is reported and its amount
        // consumed from the bag. Any battle slot holding that id is then emptied once the bag has
        // no entry for it or its count is 0 or less.
        Iterator it = this.settlement.activeCards.iterator();
        while (it.hasNext()) {
            Skill item = (Skill) it.next();
            cardList.add(new Integer[]{item.id, item.count});
            this.resources.data.getCurrentUnit().bag.consumeAmount(item);
            for (int i = 0; i < this.resources.data.getCurrentUnit().battleItems.length; i++) {
                Skill newItem = this.resources.data.getCurrentUnit().bag.findConsumable(item.id);
                if (newItem == null) {
                    for (int j = 0; j < this.resources.data.getCurrentUnit().battleItems.length; j++) {
                        if (this.resources.data.getCurrentUnit().battleItems[i] != null && this.resources.data.getCurrentUnit().battleItems[i].id == item.id) {
                            this.resources.data.getCurrentUnit().battleItems[i] = null;
                        }
                    }
                } else if (newItem.count <= 0) {
                    for (int j = 0; j < this.resources.data.getCurrentUnit().battleItems.length; j++) {
                        if (this.resources.data.getCurrentUnit().battleItems[i] != null && this.resources.data.getCurrentUnit().battleItems[i].id == item.id) {
                            this.resources.data.getCurrentUnit().battleItems[i] = null;
                        }
                    }
                }
            }
        }
        // A locked stage icon with a layout gives 100 gold, records the layout uid in
        // AppConfig.units and reports against that uid. With nothing to report, the scene returns
        // home at once. Otherwise it reports with uid 0 and the icon id.
        if (this.stageData.icon.layout != null && this.stageData.icon.locked) {
            this.resources.data.getCurrentUnit().gold += 100;
            AppConfig.units.add(this.stageData.icon.layout.uid);
            GameRequests.battle(this.stageData.icon.layout.uid, 0, enemyList, cardList, defeat, new SettleDoneHandler(this));
        } else if (cardList.size() <= 0 && enemyList.size() <= 0) {
            exitToMain();
        } else {
            GameRequests.battle(Long.valueOf(0L), this.stageData.icon.id, enemyList, cardList, defeat, new NoSettleHandler(this));
        }
    }
}
