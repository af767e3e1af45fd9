/*
 * A dialog that holds an EggHatchPanel and a UnitSelectPanel, both built over the shared image
 * cache. bindListeners ties panel event names to listener objects bound to this dialog. The result
 * handlers then update the current unit in the shared data, refresh the panels and dispatch events
 * from this dialog. show and showEggs put a panel onto the stage; pause removes every panel
 * listener, so bindListeners must run again before the panels report events, and after release the
 * dialog can no longer be used.
 */
package com.telrotro.pata.scene;

import com.telrotro.nodes.NodeList;
import com.telrotro.engine.events.Event;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.battle2.ChallengeMenu;
import com.telrotro.pata.battle2.EggHatchPanel;
import com.telrotro.pata.battle2.UnitSelectPanel;
import com.telrotro.pata.data.GameRequests;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.ui.CardDetailView;
import com.telrotro.pata.ui.EggSource;

import java.util.ArrayList;

public final class EggSellDialog extends SceneBase {
    private EggHatchPanel actorPanel = null;
    private UnitSelectPanel eggPanel = null;
    private SpriteFactory homeScreen = null;
    private NodeList stage = null;
    private SceneManager sceneManager = null;
    private ChallengeMenu context = null;
    
    /**
     * Parameters and fields are crossed: the SpriteFactory argument named context is stored in
     * homeScreen, and the ChallengeMenu argument named homeScreen is stored in context. Both
     * panels are built from sceneManager.scene, so the manager must already hold its cache.
     */
    public EggSellDialog(NodeList stage, SpriteFactory context, SceneManager sceneManager, ChallengeMenu homeScreen) {
        this.stage = stage;
        this.homeScreen = context;
        this.sceneManager = sceneManager;
        this.context = homeScreen;

        this.actorPanel = new EggHatchPanel(new CardDetailView(sceneManager.scene), context, sceneManager);
        this.eggPanel = new UnitSelectPanel(new EggSource(sceneManager.scene), context, sceneManager);
    }
    
    public final void bindListeners() {
        // Each event name gets a new listener object that holds this dialog.
        this.actorPanel.getEvents().addListener("close", new LoadCompleteListener(this));

        this.actorPanel.getEvents().addListener("back", new BackListener(this));
        this.actorPanel.getEvents().addListener("addActor", new RetryListener(this));
        this.actorPanel.getEvents().addListener("sellActor", new EnterLevelListener(this));
        
        this.actorPanel.getEvents().addListener("sellEgg", new StartBattleListener(this));
        this.actorPanel.getEvents().addListener("bornEgg", new PauseListener(this));

        this.eggPanel.getEvents().addListener("selectList", new ResumeListener(this));
        this.eggPanel.getEvents().addListener("close", new ShopOpenListener(this));
        this.eggPanel.getEvents().addListener("back", new MenuListener(this));
    }

    // 丢弃灵蛋或献祭战士后的结果处理
    protected final void onSellActorResult(int event, ApiResponse data, Hero target) {
        // A code of 1 means success; any other code only shows a tip that includes the code.
        if (data.code == 1) {
            // event 0 means an egg was discarded, and any other value means a warrior was
            // sacrificed. Only a sacrifice raises spirit.
            if (event == 0) {
                this.sceneManager.router.addTip("丢弃了这个灵蛋！");
            } else {
                this.sceneManager.router.addTip("献祭了这名战士！");
                
                this.sceneManager.data.getCurrentUnit().spirit++;
            }
            
            // Every battle slot holding the same typeId as the target is set to null, which leaves
            // a gap instead of shifting the later slots forward.
            for (int i = 0; i < this.sceneManager.data.getCurrentUnit().battleHeroes.length; i++) {
                Hero actor = this.sceneManager.data.getCurrentUnit().battleHeroes[i];
                if (actor != null && actor.typeId == target.typeId) {
                    this.sceneManager.data.getCurrentUnit().battleHeroes[i] = null;
                }
            }
            
            this.sceneManager.data.getCurrentUnit().config.removeActor(target.typeId);
            this.actorPanel.refresh(true, true);
            this.eggPanel.refreshList(true);

            // The panels are refreshed before the event is dispatched, so this dialog's listeners
            // see the updated lists.
            this.dispatch(new Event("sellActor"));
        } else {
            this.sceneManager.router.addTip("网络错误：" + data.code);
        }
    }

    protected final void onBornEggResult(ApiResponse data) {
        // Loading is hidden first, so both the early return below and a failed result leave it
        // hidden.
        this.sceneManager.router.hideLoading();

        if (data.code == 1) {
            // Progress advances only when every battle slot is filled: any null slot returns
            // early, and an empty array counts as full.
            for (int i = 0; i < this.sceneManager.data.getCurrentUnit().battleHeroes.length; i++) {
                if (this.sceneManager.data.getCurrentUnit().battleHeroes[i] == null) {
                    return;
                }
            }
            StageManager.getInstance().advanceProgress(6, 1, 1);
        }
    }

    public final void pause() {
        this.actorPanel.deactivate();
        this.actorPanel.getEvents().clearListeners();
        
        this.eggPanel.reset();
        this.eggPanel.getEvents().clearListeners();
        
    }

    public final void release() {
        // pause runs first so the panel listeners are removed. Afterwards the panels and the
        // manager are null, and any later call on this dialog throws NullPointerException.
        this.pause();
        this.clearListeners();
        this.actorPanel.update();
        this.actorPanel = null;

        this.eggPanel.update();
        this.eggPanel = null;

        this.sceneManager = null;
    }

    protected final void onSelectList(Event event) {
        this.eggPanel.refreshList(true);
        this.dispatch(event);
    }

    public final void show() {
        // The panel is added at index 0 of the stage.
        this.stage.addListener(0, this.actorPanel);
        this.actorPanel.activate();
    }

    protected final void onListUpdate(Event data) {
        // The payload must be an Object[] holding a Hero[] at index 0 and a Skill[] at index 1.
        Object[] postData = (Object[]) data.data;
        Hero[] selectedActors = (Hero[]) postData[0];
        Skill[] selectedItems = (Skill[]) postData[1];
        this.sceneManager.data.getCurrentUnit().battleHeroes = selectedActors;
        this.sceneManager.data.getCurrentUnit().battleItems = selectedItems;
        
        ArrayList actorTypes = new ArrayList();
        ArrayList itemIds = new ArrayList();
        // Exactly three ids are sent for each list, with 0 for missing or null entries; e.g.
        // heroes {typeId 5, null} become [5, 0, 0]. Entries past index 2 are stored on the unit
        // but not sent.
        for (int i = 0; i < 3; i++) {
            if (selectedActors.length > i) {
                if (selectedActors[i] != null) {
                    actorTypes.add(Integer.valueOf(selectedActors[i].typeId));
                } else {
                    actorTypes.add(Integer.valueOf(0));
                }
            } else {
                actorTypes.add(Integer.valueOf(0));
            }

            if (selectedItems.length > i) {
                if (selectedItems[i] != null) {
                    itemIds.add(Integer.valueOf(selectedItems[i].id));
                } else {
                    itemIds.add(Integer.valueOf(0));
                }
            } else {
                itemIds.add(Integer.valueOf(0));
            }
        }

        // The local unit is updated above in every case, but the loading indicator and the save
        // request happen only when the panel reports a change.
        if (this.eggPanel.changed) {
            this.sceneManager.router.showLoading();

            GameRequests.saveBattleList(actorTypes, itemIds, new ClickListener(this));
        }
    }

    public final void showEggs() {
        this.stage.addListener(0, this.eggPanel);
        this.eggPanel.show();
    }

    public final void hide() {
        // Invalidates both panels without removing them from the stage or clearing their
        // listeners.
        this.actorPanel.invalidate();

        this.eggPanel.invalidate();
    }

    public final void hideEggs() {
        this.eggPanel.invalidate();
    }
}
