/*
 * Builds a layered board scene and slides its layers sideways. The constructor stacks ten numbered
 * child layers on the given NodeList. buildItems creates a view through a SpriteFactory for each
 * slot group in a Slots workspace and puts each view on a fixed layer. slideOut tweens the layers
 * left by different fractions of one distance. The returned SceneBinder list ties each slot's
 * ItemSpec to its view and start offset, and the static layer indices link construction to every
 * later call.
 */
package com.telrotro.pata.scene;

import com.telrotro.nodes.NodeList;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.assets.ItemSpec;
import com.telrotro.pata.assets.Slots;
import com.telrotro.pata.battle.SceneBinder;
import com.telrotro.pata.battle2.CenterView;
import com.telrotro.tween.Tweener;
import com.telrotro.tween.TweenConfig;

import java.util.ArrayList;

public class BoardLayout extends SceneBase{
    /**
     * Layer indices run from 0 (root) up to 9 (top). They are static but not final, so changing
     * one after construction makes addListener and getChild point at a different child than the
     * constructor made for it.
     */
    public static int layerTop = 9;
    public static int layerOverlay = 8;
    public static int layerEffectC = 7;
    public static int layerEffectB = 6;
    public static int layerEffectA = 5;
    public static int layerSpriteC = 4;
    public static int layerSpriteB = 3;
    public static int layerSpriteA = 2;
    public static int layerBackground = 1;
    public static int layerRoot = 0;
    
    /**
     * The node tree that holds the layers; the constructor sets it and every other method reads
     * it.
     */
    protected NodeList scene = null;
    
    private Sprite tweens = null;
    
    /**
     * Calls update on the scene first, then adds one child per layer index in ascending order, 0
     * through 9, so each layer constant names an existing child before buildItems or slideOut use
     * it.
     */
    public BoardLayout(NodeList scene){
        this.scene = scene;
        
        this.scene.update();
        
        this.scene.addChild(layerRoot);
        this.scene.addChild(layerBackground);
        this.scene.addChild(layerSpriteA);
        this.scene.addChild(layerSpriteB);
        this.scene.addChild(layerSpriteC);
        this.scene.addChild(layerEffectA);
        this.scene.addChild(layerEffectB);
        this.scene.addChild(layerEffectC);
        this.scene.addChild(layerOverlay);
        this.scene.addChild(layerTop);
    }
    
    /**
     * Pauses the owner's scene while it creates and attaches views, and resumes it just before
     * returning. Slots of groups D, C, A and B, in that order, each get a view placed and scaled
     * from its ItemSpec, plus a SceneBinder added to the result. The background, sky and star
     * views get no binder, so the list holds only slot views, and an empty group adds nothing.
     */
    protected ArrayList buildItems(SpriteFactory factory, Slots workspace){
        scene.getOwner().getScene().setPaused(true);
        
        ArrayList boards = new ArrayList();
        SceneBinder binder;
        CenterView view;
        ItemSpec config;
        
        // The background is built from the workspace count, the same value that later decides
        // whether the sky is added; it goes on the root layer scaled 50 by 30.
        view = factory.createBackground(workspace.count);
        binder = new SceneBinder();
        binder.setPanel(view);
        
        view.getTarget().setScaleX(50f);
        view.getTarget().setScaleY(30f);
        
        scene.addListener(layerRoot, view);
        // Type A views go on sprite layer A and type B views on sprite layer B. Neither records a y
        // offset in its binder.
        ArrayList items = workspace.getSlotsByType(ItemSpec.GROUP_D);
        for(int i=0; i<items.size(); i++){
            config = (ItemSpec)items.get(i);
            view = factory.createBackgroundLayer(config.kind);
            binder = new SceneBinder();
            binder.setConfig(config);
            binder.setPanel(view);
            view.setX(config.x);
            view.setY(config.y);
            view.getTarget().setScaleX(config.scaleX);
            view.getTarget().setScaleY(config.scaleY);
            binder.offsetX = config.x;
            boards.add(binder);
            scene.addListener(layerSpriteA, view);
        }
        
        items = workspace.getSlotsByType(ItemSpec.GROUP_C);
        for(int i=0; i<items.size(); i++){
            config = (ItemSpec)items.get(i);
            view = factory.createWidget(config.kind);
            binder = new SceneBinder();
            binder.setConfig(config);
            binder.setPanel(view);
            view.setX(config.x);
            view.setY(config.y);
            view.getTarget().setScaleX(config.scaleX);
            view.getTarget().setScaleY(config.scaleY);
            binder.offsetX = config.x;
            boards.add(binder);
            scene.addListener(layerSpriteB, view);
        }
        
        // Type C views go on effect layer C. Types C and D also store their y in the binder.
        items = workspace.getSlotsByType(ItemSpec.GROUP_A);
        for(int i=0; i<items.size(); i++){
            config = (ItemSpec)items.get(i);
            view = factory.createGrass(config.kind);
            binder = new SceneBinder();
            binder.setConfig(config);
            binder.setPanel(view);
            view.setX(config.x);
            view.setY(config.y);
            view.getTarget().setScaleX(config.scaleX);
            view.getTarget().setScaleY(config.scaleY);
            binder.offsetX = config.x;
            binder.offsetY = config.y;
            boards.add(binder);
            scene.addListener(layerEffectC, view);
        }
        
        items = workspace.getSlotsByType(ItemSpec.GROUP_B);
        for(int i=0; i<items.size(); i++){
            config = (ItemSpec)items.get(i);
            view = factory.createGrassFront(config.kind);
            binder = new SceneBinder();
            binder.setConfig(config);
            binder.setPanel(view);
            view.setX(config.x);
            view.setY(config.y);
            view.getTarget().setScaleX(config.scaleX);
            view.getTarget().setScaleY(config.scaleY);
            // Group B views are the only slot views set as not touchable.
            view.getTarget().touchable = false;
            binder.offsetX = config.x;
            binder.offsetY = config.y;
            boards.add(binder);
            
            // Group B goes on sprite layer C, not on an effect layer, so slideOut moves it by
            // length / 1.5.
            scene.addListener(layerSpriteC, view);
        }
        
        // Only a workspace with count 4 gets the sky. That is four sky views at x 0, 256,
        // 512 and 768 (the first and last both sky 1), plus five star views with frame values 1,
        // 3, 6, 8 and 11.
        if(workspace.count==4){
            view = factory.createSky(1);
            view.setX(0);
            scene.addListener(layerBackground, view);
            view = factory.createSky(2);
            view.setX(256);
            scene.addListener(layerBackground, view);
            view = factory.createSky(3);
            view.setX(512);
            scene.addListener(layerBackground, view);
            view = factory.createSky(1);
            view.setX(768);
            scene.addListener(layerBackground, view);
            
            view = factory.createStars();
            view.setX(41);
            view.setY(89);
            view.getTarget().setFrameAnimated(1);
            scene.addListener(layerBackground, view);
            view = factory.createStars();
            view.setX(571);
            view.setY(184);
            view.getTarget().setFrameAnimated(3);
            scene.addListener(layerBackground, view);
            view = factory.createStars();
            view.setX(217);
            view.setY(158);
            view.getTarget().setFrameAnimated(6);
            scene.addListener(layerBackground, view);
            view = factory.createStars();
            view.setX(460);
            view.setY(67);
            view.getTarget().setFrameAnimated(8);
            scene.addListener(layerBackground, view);
            view = factory.createStars();
            view.setX(734);
            view.setY(100);
            view.getTarget().setFrameAnimated(11);
            scene.addListener(layerBackground, view);
        }
        
        scene.getOwner().getScene().setPaused(false);
        
        return boards;
    }
    
    /**
     * Starts six easyOut tweens at once, each with duration 400 and each moving one layer to a
     * target x. Effect layers A, B and C go to -length. Sprite layers A, B and C go to a third, a
     * half and two thirds of it, so for length 900 they end at -300, -450 and -600. The root,
     * background, overlay and top layers are not tweened, so the sky and the root background stay
     * where they are.
     */
    public final void slideOut(float length){
        TweenConfig config = new TweenConfig("easyOut");
        config.targetX = -length;
        config.duration = 400;
        new Tweener().start(scene.getChild(layerEffectA), config);
        
        config = new TweenConfig("easyOut");
        config.targetX = -length;
        config.duration = 400;
        new Tweener().start(scene.getChild(layerEffectC), config);
        
        config = new TweenConfig("easyOut");
        config.targetX = -length;
        config.duration = 400;
        new Tweener().start(scene.getChild(layerEffectB), config);
        
        config = new TweenConfig("easyOut");
        config.targetX = -length / 3;
        config.duration = 400;
        new Tweener().start(scene.getChild(layerSpriteA), config);
        
        config = new TweenConfig("easyOut");
        config.targetX = -length / 2;
        config.duration = 400;
        new Tweener().start(scene.getChild(layerSpriteB), config);
        
        config = new TweenConfig("easyOut");
        config.targetX = -length / 1.5f;
        config.duration = 400;
        new Tweener().start(scene.getChild(layerSpriteC), config);
    }
    
    /**
     * Calls update on the scene, the same call the constructor makes before it adds layers; the
     * layers are not added again here.
     */
    public void reset(){
        scene.update();
    }
    
}
