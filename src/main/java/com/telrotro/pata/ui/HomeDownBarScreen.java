/*
 * Builds the home page's bottom bar as one sprite tree. The constructor loads each texture from
 * the shared ImageCache and places the buttons on an 800x480 layout, mostly measured from the
 * bottom edge. It nests the ball counter under the ball icon and the quest notice under the quest
 * button, and adds a full-screen shade last. After construction, startBlink attaches a
 * QuestBlinkListener once; each frame that listener reads questNotice and writes this object's
 * blinkStep. initLayout stops the blink by resetting the notice's position, frame, listeners and
 * the blinking flag.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class HomeDownBarScreen extends Sprite {

    public Sprite downBar = null;	// the board in the downer of the home page
    public Sprite sellButton = null;
    public Sprite taskButton = null;
    public Sprite questButton = null;
    public Sprite mixButton = null;
    public Sprite mapButton = null;
    public Sprite friendButton = null;
    public Sprite giftButton = null;
    public Sprite letterButton = null;
    public Sprite backButton = null;
    public Sprite treadButton = null;
    public Sprite addButton = null;
    public Sprite battleButton = null;
    public Sprite deleteButton = null;
    public Sprite ballIcon = null;
    public TextLabel ballCounter = null;
    public Sprite questNotice = null;

    public ImageCache assetLoader = null;// this takes charge of image and resource loading

    /**
     * Scratch slot reused for every texture the constructor loads; after construction it still
     * holds the last one, Quest_Fin.
     */
    private Texture pendingTexture = null;

    public HomeDownBarScreen(ImageCache imageCache) {
        assetLoader = imageCache;	// get imageCache from parent

        ArrayList<Texture> questIconList = new ArrayList<Texture>();

        pendingTexture = assetLoader.getTexture("ui/Scene_Home_DownBar.png");
        downBar = new Sprite(pendingTexture);
        // 480 - 97 = 383 puts the bar's origin 97 px above the bottom of the 480-high layout.
        downBar.posY = 480 - 97;

        pendingTexture = assetLoader.getTexture("ui/Button_Map.png");
        mapButton = new Sprite(pendingTexture);
        mapButton.posX = 800 - 85.4f;
        mapButton.posY = 480 - 79.15f;

        // Some buttons share one spot: sellButton, addButton and letterButton all land on (709.6,
        // 400.85), taskButton and deleteButton on (631, 402.85), and friendButton and backButton
        // on (22, 402.85). Because all of them are added as children, they overlap there.
        pendingTexture = assetLoader.getTexture("ui/Button_Sell.png");
        sellButton = new Sprite(pendingTexture);
        sellButton.posX = 800 - 90.4f;
        sellButton.posY = 480 - 79.15f;

        pendingTexture = assetLoader.getTexture("ui/Button_Task.png");
        taskButton = new Sprite(pendingTexture);
        taskButton.posX = 800 - 169;
        taskButton.posY = 480 - 77.15f;

        // Unlike the other buttons, the quest button sits near the top: 480 - 403 = 77.
        pendingTexture = assetLoader.getTexture("ui/Button_Quest.png");
        questButton = new Sprite(pendingTexture);
        questButton.posX = 22;
        questButton.posY = 480 - 403;

        pendingTexture = assetLoader.getTexture("ui/Button_Friend.png");
        friendButton = new Sprite(pendingTexture);
        friendButton.posX = 22;
        friendButton.posY = 480 - 77.15f;

        pendingTexture = assetLoader.getTexture("ui/Ball_2.png");
        ballIcon = new Sprite(pendingTexture);
        ballIcon.posX = 64;
        ballIcon.posY = 480 - 90.15f;

        // ballCounter is a child of ballIcon, so its position (9.75, 5.75) is measured from the
        // icon, not from the bar.
        ballCounter = new TextLabel();
        ballCounter.fontName = TextLabel.FONT_PRIMARY;
        ballCounter.fontSize = 18;
        ballCounter.posX = 9.75f;
        ballCounter.posY = 5.75f;
        ballCounter.wordWrap = true;
        ballIcon.addChild(ballCounter);

        pendingTexture = assetLoader.getTexture("ui/Button_MixS.png");
        mixButton = new Sprite(pendingTexture);
        mixButton.posX = 800 - 255.6f;
        mixButton.posY = 480 - 79.15f;

        pendingTexture = assetLoader.getTexture("ui/Button_Add_2.png");
        addButton = new Sprite(pendingTexture);
        addButton.posX = 800 - 90.4f;
        addButton.posY = 480 - 79.15f;

        pendingTexture = assetLoader.getTexture("ui/Button_Back_3.png");
        backButton = new Sprite(pendingTexture);
        backButton.posX = 22;
        backButton.posY = 480 - 77.15f;

        pendingTexture = assetLoader.getTexture("ui/Button_Letter.png");
        letterButton = new Sprite(pendingTexture);
        letterButton.posX = 800 - 90.4f;
        letterButton.posY = 480 - 79.15f;

        pendingTexture = assetLoader.getTexture("ui/Button_Del.png");
        deleteButton = new Sprite(pendingTexture);
        deleteButton.posX = 800 - 169;
        deleteButton.posY = 480 - 77.15f;

        // taskButton/deleteButton, battleButton, treadButton and giftButton form a row 78.6 px
        // apart: x = 631, 552.4, 473.8 and 395.2.
        pendingTexture = assetLoader.getTexture("ui/Button_Battle_2.png");
        battleButton = new Sprite(pendingTexture);
        battleButton.posX = 800 - 247.6f;
        battleButton.posY = 480 - 77.15f;

        pendingTexture = assetLoader.getTexture("ui/Button_Tread.png");
        treadButton = new Sprite(pendingTexture);
        treadButton.posX = 800 - 326.2f;
        treadButton.posY = 480 - 77.15f;

        pendingTexture = assetLoader.getTexture("ui/Button_Gift.png");
        giftButton = new Sprite(pendingTexture);
        giftButton.posX = 800 - 404.8f;
        giftButton.posY = 480 - 77.15f;

        //shade plane on top of everything
        pendingTexture = assetLoader.getTexture("ui/Color_Plane.png");
        // planeBackground is a field declared near the end of the class. Here the 32x32 plane is
        // stretched to the whole 800 by 480 layout at opacity 60.
        planeBackground = new Sprite(pendingTexture);
        planeBackground.opacity = 60;
        planeBackground.triangleIndices = DisplayUtil.colorBlack;
        planeBackground.pressed = true;
        DisplayUtil.scaleActorTo(32, 32, 800, 480, planeBackground);

        questIconList.clear();
        pendingTexture = assetLoader.getTexture("ui/Quest_Not_Fin.png");
        questIconList.add(pendingTexture);
        pendingTexture = assetLoader.getTexture("ui/Quest_Fin.png");
        questIconList.add(pendingTexture);
        // The notice is built from a two-texture list, not-finished first and finished second, so
        // setFrameStatic chooses between them by index. Since it is a child of questButton, (2.15,
        // -33.3) is relative to the button.
        questNotice = new Sprite(questIconList);
        questButton.addChild(questNotice);
        questNotice.posX = 2.15f;
        questNotice.posY = -33.3f;
        questNotice.setFrameStatic(1);

        // The order of addChild calls sets the child order; every overlapping button is added, and
        // planeBackground goes in after all of them.
        addChild(downBar);
        addChild(taskButton);
        addChild(mapButton);
        addChild(mixButton);
        addChild(questButton);
        addChild(sellButton);
        addChild(friendButton);
        addChild(backButton);
        addChild(addButton);
        addChild(battleButton);
        addChild(giftButton);
        addChild(deleteButton);
        addChild(letterButton);
        addChild(treadButton);
        addChild(ballIcon);
        addChild(planeBackground);
    }

    /**
     * Puts the notice back at rest (y -33.3f, frame 1) and clears its listeners, which detaches
     * the blink listener. It also resets blinking so that the next startBlink attaches a new
     * listener.
     */
    public void initLayout() {
        blinking = false;
        questNotice.posY = -33.3f;
        questNotice.setFrameStatic(1);
        questNotice.clearListeners();
    }

    /**
     * Guards startBlink so that only one blink listener is attached at a time, until initLayout
     * clears the flag.
     */
    private Boolean blinking = false;

    /**
     * step is the frame the notice shows while blinking. The position restarts at -33.3f, midway
     * between the listener's turning points -37.3f and -29.3f.
     */
    public void startBlink(int step) {
        if (blinking == false) {
            blinking = true;
            questNotice.posY = -33.3f;
            questNotice.setFrameStatic(step);
            questNotice.addListener("enterFrame", new QuestBlinkListener(this));
        }
    }

    public Sprite planeBackground;
    /**
     * The per-frame y change applied by QuestBlinkListener. It is package-private so the listener
     * can set it to 1 or -1 at the turning points; it is not reset by initLayout.
     */
    float blinkStep = 1f;
}
