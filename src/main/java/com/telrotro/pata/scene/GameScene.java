/*
 * Builds and runs a scrolling pit board scene: fifteen pit slots, a pair of fog sprites, and hero
 * actors driven by UnitAi, placed on layers inherited from BoardLayout. The constructor wires the
 * board and panel listeners, then starts a Timer whose ticks reach onUpdate through TimerHandler.
 * onUpdate refreshes pits, toolbar stats, newly maxed heroes and quest progress.
 * registerTouchHandlers links click, release and per-pit touch-down handlers, so a drag moves
 * layerEffectA and syncLayers makes the others follow. reset tears all this down and leaves actors
 * null, which only restart's guarded loop and spawnActors handle.
 */
package com.telrotro.pata.scene;

import com.telrotro.nodes.NodeList;
import com.telrotro.engine.core.Timer;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.Chapter;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.Player;
import com.telrotro.pata.assets.Rect2;
import com.telrotro.pata.assets.Skill;
import com.telrotro.pata.assets.Slots;
import com.telrotro.pata.battle.GameClock;
import com.telrotro.pata.battle.TouchTarget;
import com.telrotro.pata.battle.UnitAi;
import com.telrotro.pata.battle2.CardSprite;
import com.telrotro.pata.battle2.FriendPanel;
import com.telrotro.pata.battle2.ScrollPanel;
import com.telrotro.pata.battle2.UpgradePanel;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.data.SoundManager;
import com.telrotro.pata.data.StageManager;
import com.telrotro.pata.net.ApiResponse;
import com.telrotro.pata.scene2.TownScene;

import java.util.ArrayList;
import java.util.Iterator;

public final class GameScene extends BoardLayout
{
    /**
     * Player taken from the SceneManager in the constructor; its shop is passed to buildItems and
     * its pit history fills the slots.
     */
    Player level=null;
    public SpriteFactory factory=null;
    /**
     * UnitAi controllers, one per spawned hero. spawnActors replaces the list, onUpdate appends to
     * it and reset sets it to null.
     */
    private ArrayList  actors = new ArrayList();
    public SceneManager game = null;
    private ResponseParser playerHolder = null;
    /**
     * One TouchTarget per pit, indexed by pit number 0 to 14; buildItems fills it, and Item.slot
     * and the pit sprite's name index into it.
     */
    public ArrayList slots = new ArrayList();
    public FriendPanel panel = null;
    public UpgradePanel toolbar = null;
    private Timer timer = null;
    public PitPanelController board = null;
    /**
     * Created by createFog and moved again by TouchClickHandler each time a drag starts.
     */
    Sprite  fogFront = null;
    Sprite  fogBack = null;
    /**
     * Rank seen on the last tick; because it starts at 0, the first tick with a nonzero rank
     * refreshes the toolbar stats.
     */
    private int lastStage = 0;


    public GameScene(SceneManager engine, NodeList assets, NodeList pit, FriendPanel pan, UpgradePanel tool)
    {
        super(assets);

        this.game = engine;
        this.level = game.getPlayer();
        this.playerHolder = new ResponseParser(game.data);
        this.factory = new SpriteFactory(engine);

        this.panel = pan;
        this.toolbar = tool;

        // The board must exist before buildItems below, which calls board.refreshPitView for every
        // stored pit.
        this.board = new PitPanelController(this, pit);

        // Selling from the friend panel goes through ResetHandler to board.sellCurrentPit.
        this.panel.getEvents().addListener(TownScene.sellWidgetEvent, new ResetHandler(this));

        //a pit has been changed
        this.board.addListener("change", new ChangeHandler(this));

        // Pits and fog are built first, then the actors are added to layerEffectB, and the timer
        // is started last, after the slots and actors that onUpdate uses exist.
        buildItems(this.factory, this.level.shop);
        this.spawnActors();
        this.slideOut(1600);

        // TimerHandler turns each "timer" event into an onUpdate call.
        this.timer = new Timer( 1010L, 0 );
        this.timer.addListener("timer", new TimerHandler(this));
        this.timer.start();
    }

    /**
     * Rebuilds actors from the heroes whose cooldown is not over, but only once the current unit's
     * attack reaches 4; below that the list stays empty. At attack 4 the loop stops at the first
     * such hero past index 0, so only the hero at index 0 can spawn; from attack 5 every eligible
     * hero spawns.
     */
    private void spawnActors()
    {
        actors = new ArrayList();
        if(game.data.getCurrentUnit().attack >= 4)
        {
            ArrayList all = level.config.getHeroes();

            for(int i=0; i<all.size(); i++)
            {
                Hero fighter = (Hero)all.get(i);

                if(fighter.isCooldownOver() == false)
                    {
                        if(game.data.getCurrentUnit().attack < 5)
                            if(i > 0)break;

                        CardSprite actor = factory.createUnit(fighter);
                        UnitAi ai = new UnitAi();
                        ai.setUnitData(fighter);
                        ai.bindBody(actor);
                        // Random x inside getSpawnRange: for example, level 2 gives 1100..2870, so
                        // a random value of 0.5 gives 1100 + 0.5 × 1770 = 1985.
                        actor.setX( (float)Math.random() * (this.getSpawnRange()[1] - this.getSpawnRange()[0]) + this.getSpawnRange()[0] ) ;
                        actor.setY(384);
                        ai.cancelTimers();
                        // The body goes onto layerEffectB, which syncLayers keeps level with
                        // layerEffectA during a drag.
                        this.scene.addListener(this.layerEffectB, actor);
                        actors.add(ai);
                    }
            }
        }
    }

    /**
     * The territory level sets the unit band: level 1 or below gives 1350..2635, level 2 gives
     * 1100..2870 and level 3 gives 550..3420. Higher levels keep 200..3000, and each call builds a
     * new array from the current level.
     */
    private float[] getSpawnRange()
    {
        float start = 200;
        float end = 3000;

        if(game.data.getCurrentUnit().territoryLevel <= 1) { start = 1350; end = 2635; }
        if(game.data.getCurrentUnit().territoryLevel == 2) { start = 1100; end = 2870; }
        if(game.data.getCurrentUnit().territoryLevel == 3) { start = 550; end = 3420; }

        float[] out = { start, end };
        return out;
    }

    /**
     * Ends any drag on the three effect layers and drops the enterFrame listener from
     * layerEffectC. It then sets the parallax layers from layerEffectB's x: for example, posX -900
     * gives -300, -450 and -600.
     */
    final void resetLayers()
    {
        this.scene.getChild(this.layerEffectA).stopDrag();
        this.scene.getChild(this.layerEffectC).stopDrag();

        this.scene.getChild(this.layerEffectB).stopDrag();

        this.scene.getChild(this.layerEffectC).removeListener("enterFrame");

        this.scene.getChild(this.layerSpriteA).posX = this.scene.getChild(this.layerEffectB).posX / 3;
        this.scene.getChild(this.layerSpriteB).posX = this.scene.getChild(this.layerEffectB).posX / 2;
        this.scene.getChild(this.layerSpriteC).posX = this.scene.getChild(this.layerEffectB).posX / 1.5f;
    }

    /**
     * Creates fifteen pit sprites 264 apart starting at x 56, so pit 14 sits at 3752, each wrapped
     * in a TouchTarget. It then applies the saved pit history and adds fog before returning
     * BoardLayout's buildItems result.
     */
    @Override
    protected final ArrayList buildItems(SpriteFactory factory, Slots collection)
    { //add pits
       
        ArrayList list = this.level.pits.getHistory();

        for(int i=0; i<15; i++)
        {
            TouchTarget slot = new TouchTarget();

            ScrollPanel pit = factory.createTowerPit();
            pit.setX( (float)(i * 264) + 56);
            pit.setY(320);

            this.scene.addListener(this.layerEffectA, pit);
            // The index stored as the name is what TouchDownHandler parses back to select the pit.
            pit.getTarget().name = "" + i;

            slot.setView(pit);
            pit.getTarget2().setFrameStatic(3);
            
            this.slots.add( slot );
        }

        // Each saved Item lands in the slot given by item.slot, which must be 0 to 14 or
        // ArrayList.get throws.
        for(int i = 0; i<list.size(); i++)
        {
            Item item = (Item)list.get(i);
            TouchTarget slot = (TouchTarget)this.slots.get( item.slot );
            slot.setSlotData(item);
            this.board.refreshPitView( slot );
        }

        this.createFog();

        return super.buildItems(factory, collection);
    }

    /**
     * Clicks and releases are caught scene-wide, while touch-downs are caught only on each pit's
     * target sprite; unregisterTouchHandlers removes them by event name.
     */
    public final void registerTouchHandlers()
    {
        //dragscene
        this.scene.getOwner().getScene().dispatcher.addListener("onTouchClick", new TouchClickHandler(this));
        this.scene.getOwner().getScene().dispatcher.addListener("onTouchUp", new TouchUpHandler(this));

        for(int i=0; i<this.slots.size(); i++)
        {
            TouchTarget slot = (TouchTarget)this.slots.get(i);
            ScrollPanel sprite = slot.getView();
            if(sprite != null)sprite.getTarget().addListener("onTouchDown", new TouchDownHandler(this) );
        }

    }

    public final void unregisterTouchHandlers()
    {
        this.scene.getOwner().getScene().dispatcher.removeListener("onTouchClick");
        this.scene.getOwner().getScene().dispatcher.removeListener("onTouchUp");

        // Also drops any "eggBron" listener on the server clock.
        this.game.getServerClock().removeListener("eggBron");

        for(int i=0; i<this.slots.size(); i++)
        {
            TouchTarget slot = (TouchTarget)this.slots.get(i);
            ScrollPanel sprite = slot.getView();

            // clearListeners removes every listener on the pit target, not only the touch-down
            // one.
            if(sprite != null)sprite.getTarget().clearListeners();
        }

        // Stops any drag still running and realigns the parallax layers.
        this.resetLayers();
    }

    @Override
    public final void reset()
    {
        super.reset();

        unregisterTouchHandlers();
        // Clearing listeners detaches TimerHandler, so later ticks no longer reach onUpdate.
        timer.clearListeners();
        timer.destroy();
        SoundManager.getInstance().stopMusic();

        for(int i=0; i<this.actors.size(); i++)
        {
            UnitAi item = (UnitAi)this.actors.get(i) ;

            if(item != null)item.dispose();
        }

        this.actors.clear();
        this.actors = null;
    }

    /**
     * Replaces the fog pair: any previous sprites are disposed first. For territory level 3 or
     * below, two Fog.png sprites go onto layerEffectC at y 260, with the front one mirrored by
     * scale -1 and placed further right. Level 1 places them at 2935 and 1050, and level 3 at 3720
     * and 250.
     */
    public final void createFog()
    {
        if(this.fogFront != null){ this.fogFront.dispose(); this.fogBack.dispose(); }

        if(game.data.getCurrentUnit().territoryLevel <= 3)
        {
            this.fogFront = new Sprite(this.game.scene.getTexture("ui/Fog.png"));
            this.fogFront.setScaleX(-1);
                                                           
            this.fogBack = new Sprite(this.game.scene.getTexture("ui/Fog.png"));
            this.fogFront.posY = 260;
            this.fogBack.posY = 260;

            this.scene.getChild(this.layerEffectC).addChild(this.fogFront);
            this.scene.getChild(this.layerEffectC).addChild(this.fogBack);

            if(game.data.getCurrentUnit().territoryLevel <= 1)
            {
               this.fogFront.posX = 2935;
               this.fogBack.posX = 1050;
            }

            if(game.data.getCurrentUnit().territoryLevel == 2)
            {
               this.fogFront.posX = 3170;
               this.fogBack.posX = 800;
            }

            if(game.data.getCurrentUnit().territoryLevel == 3)
            {
               this.fogFront.posX = 3720;
               this.fogBack.posX = 250;
            }
        }
    }

    /**
     * Removes layerEffectB from the scene, then disposes the current actors if the list exists;
     * the null check lets this run after reset. It then respawns the actors and applies their
     * movement limits.
     */
    public final void restart()
    {
        this.scene.removeChild(this.layerEffectB);

        for(int i=0; this.actors != null && i<this.actors.size(); i++)
        {
            UnitAi item = (UnitAi)this.actors.get(i) ;

            if(item != null)item.dispose();
        }

        this.spawnActors(); //create the actors

        this.positionActors();
    }

    /**
     * Limits each actor to the spawn range inset by 200 on both sides; at level 1 that gives 1550
     * to 2435.
     */
    public final void positionActors()
    {
        //set limits
        for(int i=0; i<this.actors.size(); i++)
        {
            UnitAi ai = (UnitAi)actors.get(i);
            float padding = 200;
            ai.setLimits(this.getSpawnRange()[0] + padding, this.getSpawnRange()[1] - padding);
        }
    }

    /**
     * Calls cancelTimers on every actor; actors must not be null here.
     */
    public final void updateActors()
    {
        for(int i=0; i<actors.size(); i++)
        {
            UnitAi ai = (UnitAi)actors.get(i) ;
            ai.cancelTimers();
        }
    }

    /**
     * Runs each frame during a drag. layerEffectB and layerEffectC copy layerEffectA's x, and the
     * sprite layers follow at a third, a half and two thirds of it: for example, -1200 gives -400,
     * -600 and -800.
     */
    protected final void syncLayers()
    {
        this.scene.getChild(this.layerEffectC).posX = this.scene.getChild(this.layerEffectA).posX;
        this.scene.getChild(this.layerEffectB).posX = this.scene.getChild(this.layerEffectA).posX;

        this.scene.getChild(this.layerSpriteA).posX = this.scene.getChild(this.layerEffectA).posX / 3;
        this.scene.getChild(this.layerSpriteB).posX = this.scene.getChild(this.layerEffectA).posX / 2;
        this.scene.getChild(this.layerSpriteC).posX = this.scene.getChild(this.layerEffectA).posX / 1.5f;
    }

    protected final void onUpdate()
    {
        // Pit states refresh only once attack exceeds 2 and the scene's player is the current
        // unit.
        if(game.data.getCurrentUnit().attack > 2) { if( this.game.getPlayer() == this.game.data.getCurrentUnit() ) this.board.refreshPitStates(); }

        // Toolbar stats are recomputed only when the rank changes.
        if(this.lastStage != this.game.data.getCurrentUnit().rank)
            {
                this.lastStage = this.game.data.getCurrentUnit().rank;
                this.toolbar.updateStats();
            }

        this.toolbar.setHintVisible(this.game.data.getCurrentUnit().rank < 5);
        this.toolbar.setTimeText( GameClock.tickCountdown );
        

        // A hero with a running cooldown and isMaxed set gets a new actor. Clearing the flag first
        // means this happens once per time the flag is set. Its x falls from 100 up to 3200, and
        // its limits are fixed at 100..3100 rather than the territory range.
        for(int i=0; i<this.game.data.getCurrentUnit().config.getHeroes().size(); i++)
        {
            Hero hero = (Hero)this.game.data.getCurrentUnit().config.getHeroes().get(i) ;

             if( hero.isCooldownOver() == false &&
                 hero.isMaxed == true )
                 {
                     hero.isMaxed = false;
                    
                     CardSprite actor = factory.createUnit(hero);

                     UnitAi ai = new UnitAi();
                     ai.setUnitData(hero);
                     ai.bindBody(actor);
                     actor.setX( (float)(Math.random() * 3100.0) + 100);
                     actor.setY(384);
                     ai.cancelTimers();
                     this.scene.addListener(this.layerEffectB, actor);

                     actors.add(ai);

                     ai.setLimits(100, 3100);
                 }
        }

        // rule.left picks the kind of rule and rule.top its parameter. Kinds 12, 9 and 8 report a
        // counted value to advanceProgress, and kinds 2 and 3 mark that a mission exists. With no
        // chapters, the panel goes to mode 0.
        if(this.game.data.getCurrentUnit().quests.getMembers().size() > 0)
        {
            // hasMission is not reset for each chapter, so once set it stays true for later
            // chapters in the same tick.
            Boolean hasMission = false;
            Iterator iterator = this.game.data.getCurrentUnit().quests.getMembers().iterator();
            while(iterator.hasNext())
                {
                    Chapter chapter = (Chapter)iterator.next();

                    //for each rule/task
                    for(Rect2 rule : (ArrayList<Rect2>)chapter.actions)
                        {
                            if(rule.left == 12)
                            {
                                int eq = 0;
                                // Counts heroes at or above level rule.top: for example, top 3
                                // with hero levels 2, 3 and 5 gives 2.
                                for(Hero member : (ArrayList<Hero>)this.game.data.getCurrentUnit().config.getHeroes() )
                                    {
                                        if(member.level >= rule.top)eq++;
                                    }

                                StageManager.getInstance().advanceProgress(rule.left, rule.top, eq);
                            }

                            if(rule.left == 9)
                            {
                                int eq = this.game.data.getCurrentUnit().config.getHeroes().size();
                                StageManager.getInstance().advanceProgress(rule.left, rule.top, eq);
                            }

                            if(rule.left == 8)
                            {
                                // Progress is reported only when the bag holds the consumable.
                                Skill st = this.game.data.getCurrentUnit().bag.findConsumable(rule.top);

                                if(st != null)
                                {
                                    StageManager.getInstance().advanceProgress(rule.left, rule.top, st.count);
                                }
                            }

                            if(    rule.left == 3 ||
                                   rule.left == 2)
                                       hasMission = true;

                        }

                    // The panel mode is set once per chapter, so with several chapters the last
                    // one decides: mode 2 when complete, otherwise mode 1 with hasMission.
                    if(StageManager.getInstance().isComplete(chapter))
                        this.panel.setMode(2, false);
                        else this.panel.setMode(1, hasMission);

                }
        }
        else this.panel.setMode(0, false);
    }

    /**
     * Clears old focus sprites, then highlights according to the current unit's attack. Attack 0
     * focuses pit 7, 1 focuses pits 6 and 8, and 2 focuses pit 6. Attack 3 to 9 or 14 focuses the
     * friend panel at one of the fixed offsets, and any other value shows no focus.
     */
    public final void showStageHint()
    {
        StageManager.getInstance().clearSprites();

        if(this.game.data.getCurrentUnit().attack == 0)
        {
            TouchTarget slot = (TouchTarget)slots.get(7);
            StageManager.getInstance().addFocus(slot.getView().getTarget(), 80, 0);
        }

        if(this.game.data.getCurrentUnit().attack == 1)
        {
            TouchTarget first = (TouchTarget)slots.get(6);
            StageManager.getInstance().addFocus(first.getView().getTarget(), 80, 0);

            TouchTarget second = (TouchTarget)slots.get(8);
            StageManager.getInstance().addFocus(second.getView().getTarget(), 80, 0);
        }

        if(this.game.data.getCurrentUnit().attack == 2)
        {
            TouchTarget slot = (TouchTarget)slots.get(6);
            StageManager.getInstance().addFocus(slot.getView().getTarget(), 80, 0);
        }

        if(this.game.data.getCurrentUnit().attack == 3)
            StageManager.getInstance().addFocus( this.panel.getTarget(), 54, 109);

        if(this.game.data.getCurrentUnit().attack == 4)
            StageManager.getInstance().addFocus( this.panel.getTarget(), 746.6f, 432.85f);

        if(this.game.data.getCurrentUnit().attack == 5)
            StageManager.getInstance().addFocus( this.panel.getTarget(), 746.6f, 432.85f);

        if(this.game.data.getCurrentUnit().attack == 6)
            StageManager.getInstance().addFocus( this.panel.getTarget(), 746.6f, 432.85f);

        if(this.game.data.getCurrentUnit().attack == 7)
            StageManager.getInstance().addFocus( this.panel.getTarget(), 54, 109);

        if(this.game.data.getCurrentUnit().attack == 8)
            StageManager.getInstance().addFocus( this.panel.getTarget(), 746.6f, 432.85f);

        if(this.game.data.getCurrentUnit().attack == 9)
            StageManager.getInstance().addFocus( this.panel.getTarget(), 54, 109);

        if(this.game.data.getCurrentUnit().attack == 14)
            StageManager.getInstance().addFocus( this.panel.getTarget(), 54, 432.85f);

    }

    /**
     * Copies the "player" JSON object of a server response into the current unit through the
     * static parsePlayer, then refreshes the toolbar.
     */
    public final void updatePlayer(ApiResponse r)
    {
        ResponseParser.parsePlayer(r.getJsonObject("player"), this.game.data.getCurrentUnit());
        this.toolbar.updateStats();
    }
}
