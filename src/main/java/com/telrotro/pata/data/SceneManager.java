/*
 * Switches the engine between scenes and holds what scenes share: the image cache, the player and
 * battle data passed in when a scene is opened, and the game clock. Each switch pauses the engine,
 * disposes the old scene and all cached textures, builds a fresh ImageCache, then builds the scene
 * chosen by name and resumes. The openScreen variants store their argument before switching, and
 * the stored value is kept for later switches.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.GameView;
import com.telrotro.engine.core.Timer;
import com.telrotro.pata.Main;
import com.telrotro.pata.assets.ItemInfo;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.battle.GameClock;
import com.telrotro.pata.scene2.BaseScene;
import com.telrotro.pata.scene2.FirstScene;
import com.telrotro.pata.scene2.LoginScene;
import com.telrotro.pata.scene2.ResultScene;
import com.telrotro.pata.scene2.Scene;
import com.telrotro.pata.scene2.SecondScene;
import com.telrotro.pata.scene2.TaskScene;
import com.telrotro.pata.scene2.TownScene;

/**
 * 切换场景并保存场景之间共享的数据
 */
public final class SceneManager {
    public DataManager data = null;
    public ImageCache scene = null;
    public TipScreen router = null;

    private Scene screen = null;
    private GameView engine = null;
    private Main activity = null;
    private Player player = null;
    private ItemInfo actorPool = null;
    private GameClock serverClock = null;
    private Timer assetCache = null;

    public SceneManager(GameView engine, Main activity) {
        this.engine = engine;
        this.activity = activity;
    }

    private void changeScreen(String screenName) {
        // Names are compared by reference, so callers must pass the BaseScene constants
        // themselves; an equal string built elsewhere matches nothing.
        if (screenName ==  BaseScene.titleScene || screenName == BaseScene.testScene) {
            loadScreen(screenName);
        } else {
            loadScreen(screenName);
        }
    }

    private void loadScreen(String screenName) {
        // The engine is paused and drawing is turned off before the old scene and textures are
        // freed. Only the pause is undone at the end of this method.
        this.engine.setPaused(true);
        this.engine.setDrawEnabled(false);

        if (this.screen != null) {
            this.screen.dispose();
            this.screen = null;
        }
        com.telrotro.engine.graphics.TextureManager.clear();
        if (this.scene != null) {
            this.scene.releaseAll();
            this.scene = null;
        }
        this.engine.flushTextures();
        this.engine.clearNodes();
        System.gc();
        // The new cache is created before the scene is built, because scenes receive this manager
        // and can read scene while they are being built, as EggSellDialog's constructor does.
        this.scene = new ImageCache();
        this.scene.setActivity(this.activity);

        if (screenName == BaseScene.battleScene) {
            this.screen = new ResultScene(this.engine, this, this.actorPool);
        }
        if (screenName == BaseScene.homeScene) {
            this.screen = new TownScene(this.engine, this, this.player);
        }
        if (screenName == BaseScene.analysisScene) {
            this.screen = new TaskScene(this.engine, this);
        }
        if (screenName == BaseScene.titleScene) {
            this.screen = new LoginScene(this.engine, this);
        }
        if (screenName == BaseScene.shopScene) {
            this.screen = new FirstScene(this.engine, this);
        }
        if (screenName == BaseScene.testScene) {
            this.screen = new SecondScene(this.engine, this);
        }

        // A name that matches none of the cases leaves screen null here, and start throws
        // NullPointerException while the engine is still paused.
        this.screen.start();
        this.engine.setPaused(false);
    }

    public final GameClock getServerClock() {
        // Null until startClock has been called.
        return this.serverClock;
    }

    public final void startClock(Player players) {
        this.serverClock = new GameClock();
        // The player data is set on the clock class before the new instance starts.
        GameClock.setGameData(players);
        this.serverClock.start();
    }

    public final void openScreen(String screenName) {
        this.changeScreen(screenName);
    }

    public final void openScreenWithActors(String screenName, ItemInfo battleData) {
        this.actorPool = battleData;

        this.changeScreen(screenName);
    }

    public final void openScreenWithPlayer(String screenName, Player player) {
        this.player = player;

        this.changeScreen(screenName);
    }

    public final Player getPlayer() {
        return this.player;
    }
}
