/*
 * Builds the home menu panel as a fixed sprite tree in the constructor, with each texture taken
 * from the ImageCache passed in. A shaded backdrop and three pairs of mirrored frame boxes go into
 * rootPanel. The board, four menu buttons, three lock icons and a close button are added directly
 * to this sprite after rootPanel. The public fields give other code access to the board, the
 * buttons and the locks.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

public final class HomeScreen extends Sprite {

    public Sprite rootPanel = null;			//master container

    public Sprite boardImage = null;		//title board of the page

    public Sprite closeButton = null;		// close the page

    public Sprite battleButton = null;		// battle

    public Sprite shopButton = null;		// shop

    public Sprite soldierButton = null;		// soldier info

    public Sprite itemButton = null;		// items

    public Sprite lockIconTop = null;		// lock image
    public Sprite lockIconMiddle = null;	// lock image
    public Sprite lockIconBottom = null;	// lock image

    public ImageCache assetLoader = null;	// image loader

    public HomeScreen(ImageCache imageCache) {
        // Reused for each texture in turn. Each mirrored box below relies on it still holding the
        // texture of its left twin, so a new load must not be placed between the two.
        Texture atlasImage = null;		// image blank

        assetLoader = imageCache;	// get imageCache from parent

        // setup root panel
        rootPanel = new Sprite();
        rootPanel.posX = 0;
        rootPanel.posY = 0;
        addChild(rootPanel);

        // shade panel
        atlasImage = assetLoader.getTexture("ui/Color_Plane.png");
        Sprite colorPlane = new Sprite(atlasImage);
        // Stretches the 32x32 plane to 500 by 317 at (146, 110.5), so it covers x 146–646 and y
        // 110.5–427.5.
        DisplayUtil.scaleActorTo(32, 32, 500, 317, colorPlane);
        colorPlane.posX = 146;
        colorPlane.posY = 110.5f;
        colorPlane.triangleIndices = DisplayUtil.colorBlack;
        colorPlane.pressed = true;
        rootPanel.addChild(colorPlane);

        // top left box
        atlasImage = assetLoader.getTexture("ui/Home_Box_1.png");
        Sprite box1 = new Sprite(atlasImage);
        box1.posX = 26 + 1.05f;
        box1.posY = 47 + 4.45f;
        rootPanel.addChild(box1);

        // top right box
        Sprite box1r = new Sprite(atlasImage);
        box1r.posX = 773.85f;
        box1r.posY = 51.45f;
        // A -1 x scale mirrors the box. For each pair the left and right x add to 800.9 (27.05 +
        // 773.85, 153.05 + 647.85), so the right box mirrors its twin across the 800 width.
        box1r.setScaleX(-1f);
        rootPanel.addChild(box1r);

        // mid left box
        atlasImage = assetLoader.getTexture("ui/Home_Box_2.png");
        Sprite box2 = new Sprite(atlasImage);
        box2.posX = 153.05f;
        box2.posY = 47.95f;
        rootPanel.addChild(box2);

        // mid right box
        Sprite box2r = new Sprite(atlasImage);
        box2r.posX = 647.85f;
        box2r.posY = 47.95f;
        box2r.setScaleX(-1f);
        rootPanel.addChild(box2r);

        // bottom left box
        atlasImage = assetLoader.getTexture("ui/Home_Box_3.png");
        Sprite box3 = new Sprite(atlasImage);
        box3.posX = 153.05f;
        box3.posY = 425.85f;
        rootPanel.addChild(box3);

        // bottom right box
        Sprite box3r = new Sprite(atlasImage);
        box3r.posX = 647.85f;
        box3r.posY = 425.85f;
        box3r.setScaleX(-1f);
        rootPanel.addChild(box3r);

        // board image
        atlasImage = assetLoader.getTexture("ui/Home_Board.png");
        boardImage = new Sprite(atlasImage);
        boardImage.posX = 146 + 0.7f;
        boardImage.posY = 91 + 0.2f;
        // Added to this sprite rather than rootPanel, so the board and the sprites after it come
        // after the whole backdrop in child order.
        addChild(boardImage);

        // soldier button
        atlasImage = assetLoader.getTexture("ui/Button_Soldier.png");
        soldierButton = new Sprite(atlasImage);
        soldierButton.posX = 239f;
        soldierButton.posY = 150f;
        addChild(soldierButton);

        // item button
        atlasImage = assetLoader.getTexture("ui/Button_Item.png");
        itemButton = new Sprite(atlasImage);
        itemButton.posX = 433;
        itemButton.posY = 150f;
        addChild(itemButton);

        // battle button
        atlasImage = assetLoader.getTexture("ui/Button_Battle.png");
        battleButton = new Sprite(atlasImage);
        battleButton.posX = 239.95f;
        battleButton.posY = 277f;
        addChild(battleButton);

        // shop button
        atlasImage = assetLoader.getTexture("ui/Button_Shop.png");
        shopButton = new Sprite(atlasImage);
        shopButton.posX = 433;
        shopButton.posY = 277f;
        addChild(shopButton);

        // three lock images
        atlasImage = assetLoader.getTexture("ui/Lock.png");
        // Each lock sits 105 px right of a button on the same row: item 433 to 538, battle 239.95
        // to 344.95, shop 433 to 538. The soldier button has no lock.
        lockIconTop = new Sprite(atlasImage);
        lockIconTop.posX = 540 - 2f;
        lockIconTop.posY = 150f;
        addChild(lockIconTop);

        lockIconMiddle = new Sprite(atlasImage);
        lockIconMiddle.posX = 344.95f;
        lockIconMiddle.posY = 277f;
        addChild(lockIconMiddle);

        lockIconBottom = new Sprite(atlasImage);
        lockIconBottom.posX = 540f - 2f;
        lockIconBottom.posY = 277f;
        addChild(lockIconBottom);

        // close button
        atlasImage = assetLoader.getTexture("ui/Button_Close_1.png");
        closeButton = new Sprite(atlasImage);
        // Resolves to (659.8, 75.35), the same spot ItemScreen gives its close button.
        closeButton.posX = 640 + 19.8f ;
        closeButton.posY = 75 + 0.35f ;
        addChild(closeButton);
    }
}
