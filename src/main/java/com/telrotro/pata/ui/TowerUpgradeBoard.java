/*
 * Builds the tower upgrade dialog in its constructor, using textures from the ImageCache. It holds
 * a board background, close and upgrade buttons, three dividers that split the board into
 * sections, a five-frame level icon, two item icons, five material slots with value labels beside
 * them, a timer bar group, and title, level and footer text. Each piece is kept in a public field
 * so other code can change text or frames; only the materials heading gets its text here. The
 * local texture, sprite and list variables are reused from one piece to the next.
 */
package com.telrotro.pata.ui;

public final class TowerUpgradeBoard extends com.telrotro.engine.graphics.Sprite {
    public com.telrotro.engine.graphics.Sprite boardBackground = null, closeButton = null, upgradeButton = null;
    public com.telrotro.engine.graphics.Sprite levelIcons = null, firstItemIcon = null, secondItemIcon = null;
    public com.telrotro.engine.graphics.Sprite materialSlot1 = null, materialSlot2 = null, materialSlot3 = null;
    public com.telrotro.engine.graphics.Sprite materialSlot4 = null, materialSlot5 = null, colorPlane = null;
    public com.telrotro.engine.graphics.Sprite timeBar = null;
    public com.telrotro.engine.graphics.TextLabel levelText = null, titleText = null, rightValueText = null;
    public com.telrotro.engine.graphics.TextLabel valueText1 = null, valueText2 = null, valueText3 = null;
    public com.telrotro.engine.graphics.TextLabel valueText4 = null, valueText5 = null, footerText = null;
    public com.telrotro.engine.graphics.TextLabel materialsTitle = null;
    public com.telrotro.engine.graphics.Sprite dividerTop = null, dividerMiddle = null, dividerBottom = null;
    public com.telrotro.pata.data.ImageCache assetLoader = null;

    public TowerUpgradeBoard(com.telrotro.pata.data.ImageCache imageCache) {
        com.telrotro.engine.graphics.Texture tempTexture = null;
        com.telrotro.engine.graphics.Sprite tempSprite = null;
        java.util.ArrayList<com.telrotro.engine.graphics.Texture> tempTextureList = new java.util.ArrayList<com.telrotro.engine.graphics.Texture>();

        assetLoader = imageCache;

        tempTexture = assetLoader.getTexture("ui/Tower_Board.png");
        boardBackground = new com.telrotro.engine.graphics.Sprite(tempTexture);
        // The background starts 23.5 below the origin while the close button's y is -8.65, so the
        // button's top lies above the board's top edge.
        boardBackground.posY = 23.5f;
        addChild(boardBackground);

        tempTexture = assetLoader.getTexture("ui/Button_Close_1.png");
        closeButton = new com.telrotro.engine.graphics.Sprite(tempTexture);
        closeButton.posX = 296.35f;
        closeButton.posY = -8.65f;
        addChild(closeButton);

        tempTexture = assetLoader.getTexture("ui/Line_3.png");
        dividerTop = new com.telrotro.engine.graphics.Sprite(tempTexture);
        // All three dividers use the same scaleActorTo arguments (8, 1, 342, 1) and x 18.3. They
        // differ only in y: 131.15, 153.85 and 255.85.
        com.telrotro.pata.data.DisplayUtil.scaleActorTo(8, 1, 342, 1, dividerTop);
        dividerTop.posX = 18.3f;
        dividerTop.posY = 131.15f;
        addChild(dividerTop);

        tempTexture = assetLoader.getTexture("ui/Line_3.png");
        dividerMiddle = new com.telrotro.engine.graphics.Sprite(tempTexture);
        com.telrotro.pata.data.DisplayUtil.scaleActorTo(8, 1, 342, 1, dividerMiddle);
        dividerMiddle.posX = 18.3f;
        dividerMiddle.posY = 153.85f;
        addChild(dividerMiddle);

        tempTexture = assetLoader.getTexture("ui/Line_3.png");
        dividerBottom = new com.telrotro.engine.graphics.Sprite(tempTexture);
        com.telrotro.pata.data.DisplayUtil.scaleActorTo(8, 1, 342, 1, dividerBottom);
        dividerBottom.posX = 18.3f;
        dividerBottom.posY = 255.85f;
        addChild(dividerBottom);

        // The upgrade button is built from a one-texture list rather than the single-texture
        // constructor used elsewhere. The list is cleared first because it is shared with
        // levelIcons next.
        tempTextureList.clear();
        tempTextureList.add(assetLoader.getTexture("ui/Button_Uplv.png"));
        upgradeButton = new com.telrotro.engine.graphics.Sprite(tempTextureList);
        upgradeButton.posX = 287.95f;
        upgradeButton.posY = 256.5f;
        addChild(upgradeButton);

        tempTextureList.clear();
        tempTextureList.add(assetLoader.getTexture("ui/LV1.png")); //0
        tempTextureList.add(assetLoader.getTexture("ui/LV2.png")); //1
        tempTextureList.add(assetLoader.getTexture("ui/LV3.png")); //2
        tempTextureList.add(assetLoader.getTexture("ui/LV4.png")); //3
        tempTextureList.add(assetLoader.getTexture("ui/LV5.png")); //4
        levelIcons = new com.telrotro.engine.graphics.Sprite(tempTextureList);
        levelIcons.posX = 16.45f;
        levelIcons.posY = 47.50f;
        addChild(levelIcons);

        tempTexture = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        firstItemIcon = new com.telrotro.engine.graphics.Sprite(tempTexture);
        firstItemIcon.posX = 25.7f;
        firstItemIcon.posY = 84.5f;

        tempTexture = assetLoader.getTexture("ui/Icon_Time.png");
        // The time icon becomes a child of firstItemIcon, placed 2.25 in from its corner on both
        // axes, and only then is firstItemIcon added to the board.
        tempSprite = new com.telrotro.engine.graphics.Sprite(tempTexture);
        firstItemIcon.addChild(tempSprite);
        tempSprite.posX = 2.25f;
        tempSprite.posY = 2.25f;
        tempSprite = null;

        addChild(firstItemIcon);

        tempTexture = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        secondItemIcon = new com.telrotro.engine.graphics.Sprite(tempTexture);
        secondItemIcon.posX = 223.15f;
        secondItemIcon.posY = 84.5f;
        addChild(secondItemIcon);

        // One texture fetch is shared by all five material slots.
        tempTexture = assetLoader.getTexture("ui/Icon_Item_Sq.png");

        // The slots form two rows: three at y 164.95 (x 25.7, 139.7, 253.15) and two at y 208.9 (x
        // 25.7, 139.7).
        materialSlot1 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        materialSlot1.posX = 25.7f;
        materialSlot1.posY = 164.95f;
        addChild(materialSlot1);

        materialSlot2 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        materialSlot2.posX = 139.7f;
        materialSlot2.posY = 164.95f;
        addChild(materialSlot2);

        materialSlot3 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        materialSlot3.posX = 253.15f;
        materialSlot3.posY = 164.95f;
        addChild(materialSlot3);

        materialSlot4 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        materialSlot4.posX = 25.7f;
        materialSlot4.posY = 208.9f;
        addChild(materialSlot4);

        materialSlot5 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        materialSlot5.posX = 139.7f;
        materialSlot5.posY = 208.9f;
        addChild(materialSlot5);

        // rightValueText sits at x 360.3, right of secondItemIcon at 223.15, on the item-icon row
        // (y 92 against 84.5).
        rightValueText = new com.telrotro.engine.graphics.TextLabel();
        rightValueText.posX = 360.3f;
        rightValueText.posY = 92.00f;
        rightValueText.color = android.graphics.Color.WHITE;
        rightValueText.fontSize = 18;
        rightValueText.fontName = "arial";
        addChild(rightValueText);

        // Each value label sits beside its slot. For example, x 66.8 is the slot's 25.7 plus 41.1,
        // and y 168.45 is the slot's 164.95 plus 3.5. valueText3 at 294.8 is 41.65 right of its
        // slot at 253.15.
        valueText1 = new com.telrotro.engine.graphics.TextLabel();
        valueText1.posX = 66.8f;
        valueText1.posY = 168.45f;
        valueText1.color = android.graphics.Color.WHITE;
        valueText1.fontSize = 18;
        valueText1.fontName = "arial";
        addChild(valueText1);

        valueText2 = new com.telrotro.engine.graphics.TextLabel();
        valueText2.posX = 180.8f;
        valueText2.posY = 168.45f;
        valueText2.color = android.graphics.Color.WHITE;
        valueText2.fontSize = 18;
        valueText2.fontName = "arial";
        addChild(valueText2);

        valueText3 = new com.telrotro.engine.graphics.TextLabel();
        valueText3.posX = 294.8f;
        valueText3.posY = 168.45f;
        valueText3.color = android.graphics.Color.WHITE;
        valueText3.fontSize = 18;
        valueText3.fontName = "arial";
        addChild(valueText3);

        valueText4 = new com.telrotro.engine.graphics.TextLabel();
        valueText4.posX = 66.8f;
        valueText4.posY = 212.45f;
        valueText4.color = android.graphics.Color.WHITE;
        valueText4.fontSize = 18;
        valueText4.fontName = "arial";
        addChild(valueText4);

        valueText5 = new com.telrotro.engine.graphics.TextLabel();
        valueText5.posX = 180.8f;
        valueText5.posY = 212.45f;
        valueText5.color = android.graphics.Color.WHITE;
        valueText5.fontSize = 18;
        valueText5.fontName = "arial";
        addChild(valueText5);

        // The only label here given a box (245.5 by 56), and it has no font name. It starts at y
        // 257.15, just under the bottom divider at 255.85, and its box ends at x 264.4, left of
        // the upgrade button at 287.95.
        footerText = new com.telrotro.engine.graphics.TextLabel();
        footerText.posX = 18.9f;
        footerText.posY = 257.15f;
        footerText.setWidth(245.5f);
        footerText.setHeight(56.00f);
        footerText.color = android.graphics.Color.WHITE;
        footerText.fontSize = 16;
        addChild(footerText);

        // Fixed heading placed between the top divider (131.15) and the middle divider (153.85),
        // above the material slots.
        materialsTitle = new com.telrotro.engine.graphics.TextLabel();
        materialsTitle.posX = 19.00f;
        materialsTitle.posY = 132.85f;
        materialsTitle.color = android.graphics.Color.WHITE;
        materialsTitle.fontSize = 16;
        materialsTitle.setText("升级材料");
        addChild(materialsTitle);

        titleText = new com.telrotro.engine.graphics.TextLabel();
        titleText.posX = 17.45f;
        titleText.posY = 51.85f;
        titleText.color = android.graphics.Color.WHITE;
        titleText.fontSize = 18;
        titleText.fontName = "arial";
        addChild(titleText);

        // timeBar, colorPlane and levelText are added in that order and overlap on the first item
        // icon's row: the bar at 66.2, 86.85, the plane at 67.5, 91.75 and the text at 94, 90.35.
        tempTexture = assetLoader.getTexture("ui/Bar_Time_board.png");
        timeBar = new com.telrotro.engine.graphics.Sprite(tempTexture);
        timeBar.posX = 66.20f;
        timeBar.posY = 86.85f;
        com.telrotro.pata.data.DisplayUtil.scaleActorTo(128.00f, 32.00f, 144.00f, 32.00f, timeBar);
        addChild(timeBar);

        tempTexture = assetLoader.getTexture("ui/Color_Plane.png");
        colorPlane = new com.telrotro.engine.graphics.Sprite(tempTexture);
        colorPlane.posX = 67.50f;
        colorPlane.posY = 91.75f;
        // The plane starts 1.3 right of and 4.9 below the bar's position. Its last two
        // scaleActorTo arguments (138, 20) are smaller than the bar's (144, 32).
        com.telrotro.pata.data.DisplayUtil.scaleActorTo(32.0f, 32.0f, 138.0f, 20.0f, colorPlane);
        // Writes three fixed values into the first three entries of triangleIndices and sets
        // pressed. The TreadSelectBoard backdrop instead assigns the shared DisplayUtil.colorBlack
        // array to the same field.
        colorPlane.triangleIndices[0] = 120;
        colorPlane.triangleIndices[1] = 215;
        colorPlane.triangleIndices[2] = 237;
        colorPlane.pressed = true;
        addChild(colorPlane);

        levelText = new com.telrotro.engine.graphics.TextLabel();
        levelText.posX = 94.00f;
        levelText.posY = 90.35f;
        levelText.color = android.graphics.Color.WHITE;
        levelText.fontSize = 18;
        levelText.fontName = "arial";
        addChild(levelText);
    }
}
