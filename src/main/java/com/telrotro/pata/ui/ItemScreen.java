/*
 * Builds the item and material screen as one sprite tree in the constructor, using textures from
 * the ImageCache passed in. It first makes a container holding a shaded backdrop and mirrored
 * frame boxes. It then adds tab sprites in a normal form and a raised selected form. Next come a
 * detail panel and a material panel that share one origin, each with empty labels, square icons
 * and an action button. Two animated arrows, a card highlight, and close and back buttons follow.
 * The mainPanel field is reassigned partway through, so after construction it points at the
 * default box sprite, not the first container.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class ItemScreen extends Sprite {

    public Sprite unusedRoot = null;
    public Sprite mainPanel = null;
    public Sprite detailPanel = null;
    public Sprite materialPanel = null;
    public Sprite itemTable = null;
    public Sprite materialTable = null;
    public Sprite btItemTable = null;
    public Sprite stoneTable = null;
    public Sprite mixTable = null;
    public Sprite itemTableSelected = null;
    public Sprite materialTableSelected = null;
    public Sprite btItemTableSelected = null;
    public Sprite stoneTableSelected = null;
    public Sprite mixTableSelected = null;
    public Sprite detailIcon = null;
    public Sprite materialIcon1 = null;
    public Sprite materialIcon2 = null;
    public Sprite materialIcon3 = null;
    public Sprite mixButton = null;
    public Sprite sellButton = null;
    public Sprite closeButton = null;
    public Sprite backButton = null;
    public Sprite leftArrow = null;
    public Sprite rightArrow = null;
    public Sprite detailDivider = null;
    public Sprite materialDivider = null;
    public Sprite materialLine = null;
    public TextLabel titleText = null;
    public TextLabel countText = null;
    public TextLabel nameText = null;
    public TextLabel subText = null;
    public TextLabel materialTitleText = null;
    public TextLabel materialCountText = null;
    public TextLabel materialNameText = null;
    public TextLabel materialPriceText = null;
    public TextLabel materialQtyText = null;
    public TextLabel materialTextLeft = null;
    public TextLabel materialTextMid = null;
    public TextLabel materialTextRight = null;
    public Sprite extraPanel = null;
    public Sprite selectedCardHighlight = null;
    public Sprite cardSelectPanel = null;
    public Sprite spareView = null;
    public ImageCache assetLoader = null;// this takes charge of image and resource loading

    public ItemScreen(ImageCache imageCache) {
        Texture atlasImage = null;		// image blank
        // textureList first collects the two material tab textures; it is then cleared and
        // refilled with four frames for each arrow in turn.
        ArrayList<Texture> textureList = null;	// images blank

        assetLoader = imageCache;

        textureList = new ArrayList<Texture>();

        // main panel
        mainPanel = new Sprite();
        mainPanel.posX = 0;
        mainPanel.posY = 0;
        addChild(mainPanel);

        atlasImage = assetLoader.getTexture("ui/Color_Plane.png");
        Sprite colorPlane = new Sprite(atlasImage);
        // Same backdrop as the home screen: the 32x32 plane stretched to 500 by 317 at (146,
        // 110.5).
        DisplayUtil.scaleActorTo(32, 32, 500, 317, colorPlane);
        colorPlane.posX = 146;
        colorPlane.posY = 110.5f;
        colorPlane.triangleIndices = DisplayUtil.colorBlack;
        colorPlane.pressed = true;
        mainPanel.addChild(colorPlane);

        // top left box
        atlasImage = assetLoader.getTexture("ui/Item_Box_1.png");
        Sprite itemBox1 = new Sprite(atlasImage);
        itemBox1.posX = 26.05f;
        itemBox1.posY = 47 + 4.45f;
        mainPanel.addChild(itemBox1);

        // top right box
        Sprite itemBox1r = new Sprite(atlasImage);
        itemBox1r.posX = 772.85f;
        itemBox1r.posY = 51.45f;
        // A -1 x scale mirrors each right box. The top pair's x values add to 798.9 (26.05 +
        // 772.85), while the middle and bottom pairs add to 800.9.
        itemBox1r.setScaleX(-1);
        mainPanel.addChild(itemBox1r);

        // mid left box
        atlasImage = assetLoader.getTexture("ui/Item_Box_2.png");
        Sprite itemBox2 = new Sprite(atlasImage);
        itemBox2.posX = 153.05f;
        itemBox2.posY = 47.95f;
        mainPanel.addChild(itemBox2);

        // mid right box
        Sprite itemBox2r = new Sprite(atlasImage);
        itemBox2r.posX = 647.85f;
        itemBox2r.posY = 47.95f;
        itemBox2r.setScaleX(-1);
        mainPanel.addChild(itemBox2r);

        // bottom left box
        atlasImage = assetLoader.getTexture("ui/Item_Box_3.png");
        Sprite itemBox3 = new Sprite(atlasImage);
        itemBox3.posX = 153.05f;
        // 480 - 54.15 = 425.85, the same y HomeScreen uses for its bottom boxes.
        itemBox3.posY = 480 - 54.15f;
        mainPanel.addChild(itemBox3);

        // bottom right box
        Sprite itemBox3r = new Sprite(atlasImage);
        itemBox3r.posX = 647.85f;
        itemBox3r.posY = 480 - 54.15f;
        itemBox3r.setScaleX(-1);
        mainPanel.addChild(itemBox3r);

        // item list table
        atlasImage = assetLoader.getTexture("ui/Table_Item.png");
        // Tabs share y 110.25 and step along x by 70.65. itemTable and btItemTable both start at
        // 147.5, materialTable is at 218.15 and stoneTable at 147.5 + 2 × 70.65 = 288.8.
        itemTable = new Sprite(atlasImage);
        itemTable.posX = 147.5f;
        itemTable.posY = 110.25f;

        atlasImage = assetLoader.getTexture("ui/Table_Material.png");
        textureList.add(atlasImage);
        materialTable = new Sprite(atlasImage);
        materialTable.posX = 147.5f + 70.65f;
        materialTable.posY = 110.25f;
        addChild(materialTable);

        atlasImage = assetLoader.getTexture("ui/Table_BtItem.png");
        btItemTable = new Sprite(atlasImage);
        btItemTable.posX = 147.5f;
        btItemTable.posY = 110.25f;
        addChild(btItemTable);

        atlasImage = assetLoader.getTexture("ui/Table_Stone.png");
        stoneTable = new Sprite(atlasImage);
        stoneTable.posX = 147.5f + 141.3f;
        stoneTable.posY = 110.25f;
        addChild(stoneTable);

        atlasImage = assetLoader.getTexture("ui/Table_Mix.png");
        mixTable = new Sprite(atlasImage);
        mixTable.posX = 147.5f + 347.25f;
        // 480 - 369.75 = 110.25 keeps the mix tab on the same row as the other tabs, at x 494.75.
        mixTable.posY = 480 - 369.75f;
        addChild(mixTable);

        // detail list table (replaces the main panel reference)
        atlasImage = assetLoader.getTexture("ui/Item_Box_Def.png");
        // From here on, mainPanel names the Item_Box_Def sprite at (147.5, 149.9). The first
        // container, with the backdrop and boxes, stays a child of this screen but is no longer
        // reachable through the field.
        mainPanel = new Sprite(atlasImage);
        mainPanel.posX = 147.5f;
        mainPanel.posY = 480 - 330.1f;
        addChild(mainPanel);

        // item list table selected
        atlasImage = assetLoader.getTexture("ui/Table_Item_S.png");
        itemTableSelected = new Sprite(atlasImage);
        itemTableSelected.posX = 147.5f;
        // Each selected tab is its normal tab raised 16 px, at y 94.25 instead of 110.25, with the
        // same x.
        itemTableSelected.posY = 94.25f;

        atlasImage = assetLoader.getTexture("ui/Table_Material_S.png");
        textureList.add(atlasImage);
        materialTableSelected = new Sprite(atlasImage);
        materialTableSelected.posX = 147.5f + 70.65f;
        materialTableSelected.posY = 94.25f;
        addChild(materialTableSelected);

        atlasImage = assetLoader.getTexture("ui/Table_BtItem_S.png");
        btItemTableSelected = new Sprite(atlasImage);
        btItemTableSelected.posX = 147.5f;
        btItemTableSelected.posY = 94.25f;
        addChild(btItemTableSelected);

        atlasImage = assetLoader.getTexture("ui/Table_Stone_S.png");
        stoneTableSelected = new Sprite(atlasImage);
        stoneTableSelected.posX = 147.5f + 141.3f;
        stoneTableSelected.posY = 94.25f;
        addChild(stoneTableSelected);

        atlasImage = assetLoader.getTexture("ui/Table_Mix_S.png");
        mixTableSelected = new Sprite(atlasImage);
        mixTableSelected.posX = 147.5f + 347.25f;
        // 110.25 - 16 = 94.25, matching the other selected tabs.
        mixTableSelected.posY = 480 - 369.75f - 16f;
        addChild(mixTableSelected);

        // detail item box
        detailPanel = new Sprite();
        // detailPanel and materialPanel both sit at (167.25, 156.8), so their children share one
        // local grid and overlap on screen.
        detailPanel.posX = 147.5f + 19.75f;
        detailPanel.posY = 480 - 323.2f;
        addChild(detailPanel);

        titleText = new TextLabel();
        titleText.posX = 0;
        titleText.posY = 3.45f;
        // Every label in both panels uses color -1, an int with every bit set.
        titleText.color = -1;
        titleText.fontSize = 20;
        titleText.fontName = "simhei";
        // Labels start empty and are filled later through the public fields.
        titleText.setText("");
        detailPanel.addChild(titleText);

        subText = new TextLabel();
        subText.posX = 1.45f;
        subText.posY = 81.35f;
        subText.color = -1;
        subText.fontSize = 14;
        subText.fontName = "arial";
        subText.setText("");
        detailPanel.addChild(subText);

        nameText = new TextLabel();
        nameText.posX = 44.15f;
        nameText.posY = 37.25f;
        nameText.color = -1;
        nameText.fontSize = 16;
        nameText.fontName = "simhei";
        // nameText starts at x 44.15, right of detailIcon at 1.05, and is limited to 295 px wide.
        nameText.setWidth(295.0f);
        nameText.setText("");
        detailPanel.addChild(nameText);

        countText = new TextLabel();
        countText.posX = 293.3f;
        // countText shares the title row (y 3.45) at x 293.3; materialCountText uses the same spot
        // in the material panel.
        countText.posY = 3.45f;
        countText.color = -1;
        countText.fontSize = 16;
        countText.fontName = "arial";
        countText.setText("");
        detailPanel.addChild(countText);

        atlasImage = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        detailIcon = new Sprite(atlasImage);
        detailIcon.posX = 1.05f;
        detailIcon.posY = 39.65f;
        detailPanel.addChild(detailIcon);

        atlasImage = assetLoader.getTexture("ui/Line_3.png");
        detailDivider = new Sprite(atlasImage);
        // Line_3 is stretched 42.46 times along x and placed at y 27.1, under the title row;
        // materialDivider repeats it in the material panel.
        detailDivider.setScaleX(42.46f);
        detailDivider.posX = -0.5f;
        detailDivider.posY = 27.1f;
        detailPanel.addChild(detailDivider);

        atlasImage = assetLoader.getTexture("ui/Button_Sell.png");
        sellButton = new Sprite(atlasImage);
        // Local (375.75, 27.95) inside detailPanel resolves to (543, 184.75) on screen.
        sellButton.posX = 375.75f;
        sellButton.posY = 27.95f;
        detailPanel.addChild(sellButton);

        // detail material box
        materialPanel = new Sprite();
        materialPanel.posX = 147.5f + 19.75f;
        materialPanel.posY = 480 - 323.2f;
        addChild(materialPanel);

        materialTitleText = new TextLabel();
        materialTitleText.posX = 0f;
        materialTitleText.posY = 3.45f;
        materialTitleText.color = -1;
        materialTitleText.fontSize = 20;
        materialTitleText.fontName = "simhei";
        materialTitleText.setText("");
        materialPanel.addChild(materialTitleText);

        materialNameText = new TextLabel();
        // The three labels at y 80.95 sit under the three material icons: x 8.55, 49.25 and 90.25
        // against icons at 1.55, 41.55 and 83.15.
        materialNameText.posX = 8.55f;
        materialNameText.posY = 80.95f;
        materialNameText.color = -1;
        materialNameText.fontSize = 14;
        materialNameText.fontName = "arial";
        materialNameText.setText("");
        materialPanel.addChild(materialNameText);

        materialPriceText = new TextLabel();
        materialPriceText.posX = 49.25f;
        materialPriceText.posY = 80.95f;
        materialPriceText.color = -1;
        materialPriceText.fontSize = 14;
        materialPriceText.fontName = "arial";
        materialPriceText.setText("");
        materialPanel.addChild(materialPriceText);

        materialQtyText = new TextLabel();
        materialQtyText.posX = 90.25f;
        materialQtyText.posY = 80.95f;
        materialQtyText.color = -1;
        materialQtyText.fontSize = 14;
        materialQtyText.fontName = "arial";
        materialQtyText.setText("");
        materialPanel.addChild(materialQtyText);

        materialTextLeft = new TextLabel();
        materialTextLeft.posX = 125.85f;
        materialTextLeft.posY = 62.85f;
        materialTextLeft.color = -1;
        materialTextLeft.fontSize = 16;
        materialTextLeft.fontName = "simhei";
        // materialTextLeft is a 213 by 64 box at (125.85, 62.85), just below materialLine at y
        // 57.75. materialTextMid sits above that line at y 37.
        materialTextLeft.setWidth(213);
        materialTextLeft.setHeight(64);
        materialTextLeft.setText("");
        materialPanel.addChild(materialTextLeft);

        materialCountText = new TextLabel();
        materialCountText.posX = 293.3f;
        materialCountText.posY = 3.45f;
        materialCountText.color = -1;
        materialCountText.fontSize = 16;
        materialCountText.fontName = "arial";
        materialCountText.setText("");
        materialPanel.addChild(materialCountText);

        materialTextMid = new TextLabel();
        materialTextMid.posX = 125.85f;
        materialTextMid.posY = 37.0f;
        materialTextMid.color = -1;
        materialTextMid.fontSize = 16;
        materialTextMid.fontName = "arial";
        materialTextMid.setText("");
        materialPanel.addChild(materialTextMid);

        materialTextRight = new TextLabel();
        materialTextRight.posX = 288.85f;
        materialTextRight.posY = 35.15f;
        materialTextRight.color = -1;
        materialTextRight.fontSize = 16;
        materialTextRight.fontName = "arial";
        materialTextRight.setText("");
        materialPanel.addChild(materialTextRight);

        atlasImage = assetLoader.getTexture("ui/Button_Mix.png");
        mixButton = new Sprite(atlasImage);
        // Local (376.2, 27.4) is nearly the spot of sellButton in the detail panel (375.75,
        // 27.95), so the two action buttons line up when the panels swap.
        mixButton.posX = 376 + 0.2f;
        mixButton.posY = 27.4f;
        materialPanel.addChild(mixButton);

        atlasImage = assetLoader.getTexture("ui/Line_4.png");
        materialLine = new Sprite(atlasImage);
        // Line_4 is stretched 25.96 times along x from x 127.7, just right of the text column at
        // 125.85.
        materialLine.setScaleX(25.96f);
        materialLine.posX = 127.7f;
        materialLine.posY = 57.75f;
        materialPanel.addChild(materialLine);

        atlasImage = assetLoader.getTexture("ui/Line_3.png");
        materialDivider = new Sprite(atlasImage);
        materialDivider.setScaleX(42.46f);
        materialDivider.posX = -0.5f;
        materialDivider.posY = 27.1f;
        materialPanel.addChild(materialDivider);

        atlasImage = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        // Three copies of the square icon, about 40 px apart at x 1.55, 41.55 and 83.15.
        materialIcon1 = new Sprite(atlasImage);
        materialIcon1.posX = 1.55f;
        materialIcon1.posY = 39.65f;
        materialPanel.addChild(materialIcon1);

        atlasImage = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        materialIcon2 = new Sprite(atlasImage);
        materialIcon2.posX = 41.55f;
        materialIcon2.posY = 39.65f;
        materialPanel.addChild(materialIcon2);

        atlasImage = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        materialIcon3 = new Sprite(atlasImage);
        materialIcon3.posX = 83.15f;
        materialIcon3.posY = 39.65f;
        materialPanel.addChild(materialIcon3);

        // left arrow
        textureList.clear();
        textureList.add(assetLoader.getTexture("ui/Arrow_1_1.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_2.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_3.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_4.png"));
        // The left arrow is built from the four Arrow_1 frames and animates with frameDelay 4.
        leftArrow = new Sprite(textureList);
        leftArrow.posX = 115.5f;
        leftArrow.posY = 480 - 189.4f;
        leftArrow.frameDelay = 4;
        addChild(leftArrow);

        // right arrow
        textureList.clear();
        textureList.add(assetLoader.getTexture("ui/Arrow_1_1.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_2.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_3.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_4.png"));
        rightArrow = new Sprite(textureList);
        rightArrow.posX = 685.5f - 1.1f;
        rightArrow.posY = 480 - 189.4f;
        // Flipped with a -1 x scale. 115.5 + 684.4 = 799.9, so the two arrows mirror each other
        // across the width at y 290.6.
        rightArrow.setScaleX(-1);
        rightArrow.frameDelay = 4;
        addChild(rightArrow);

        // extra panel
        extraPanel = new Sprite();
        extraPanel.posX = 169.05f;
        // 480 - 189.5 = 290.5, 0.1 above the arrows' y; the card highlight sits at this
        // container's origin.
        extraPanel.posY = 480 - 189.5f;
        addChild(extraPanel);

        atlasImage = assetLoader.getTexture("ui/Mid_Card_Select.png");
        selectedCardHighlight = new Sprite(atlasImage);
        extraPanel.addChild(selectedCardHighlight);

        // close button
        atlasImage = assetLoader.getTexture("ui/Button_Close_1.png");
        closeButton = new Sprite(atlasImage);
        closeButton.posX = 640 + 19.8f;
        closeButton.posY = 75 + 0.35f;
        addChild(closeButton);

        // back button
        atlasImage = assetLoader.getTexture("ui/Button_Back.png");
        backButton = new Sprite(atlasImage);
        // 147.5 - 70.75 = 76.75 puts the back button left of the tab row, on the same y (75.35) as
        // the close button.
        backButton.posX = 147.5f - 70.75f;
        backButton.posY = 75 + 0.35f;
        addChild(backButton);
    }
}
