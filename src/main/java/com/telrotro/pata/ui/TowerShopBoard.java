/*
 * Assembles the tower shop dialog once, in the constructor: the board image, close and buy
 * buttons, four item slots, price, name and plus labels, a selection frame and two animated
 * arrows. Each piece is a public field, so the code that drives the shop can set text, move the
 * frame or react to buttons. The selection frame is a child of the texture-less itemPanel
 * container rather than of the board itself. Both arrows are built from the same four frames, and
 * the right one is mirrored.
 */
package com.telrotro.pata.ui;

public final class TowerShopBoard extends com.telrotro.engine.graphics.Sprite {
    public com.telrotro.engine.graphics.Sprite shopBoard = null;
    public com.telrotro.engine.graphics.Sprite closeButton = null;
    public com.telrotro.engine.graphics.Sprite buyButton = null;

    public com.telrotro.engine.graphics.Sprite selectFrame = null;

    public com.telrotro.engine.graphics.Sprite itemPanel = null;
    public com.telrotro.engine.graphics.Sprite itemSlot1 = null;
    public com.telrotro.engine.graphics.Sprite itemSlot2 = null;
    public com.telrotro.engine.graphics.Sprite itemSlot3 = null;
    public com.telrotro.engine.graphics.Sprite itemSlot4 = null;

    public com.telrotro.engine.graphics.TextLabel priceText = null;
    public com.telrotro.engine.graphics.TextLabel nameText = null;
    public com.telrotro.engine.graphics.TextLabel plusText = null;

    public com.telrotro.engine.graphics.Sprite arrowLeft = null;
    public com.telrotro.engine.graphics.Sprite arrowRight = null;

    public com.telrotro.pata.data.ImageCache assetLoader = null;

    public TowerShopBoard(com.telrotro.pata.data.ImageCache imageCache) {
        com.telrotro.engine.graphics.Texture tempTexture = null;

        // Reused for both arrows and cleared before each fill, so that each arrow is built from
        // exactly the four arrow frames.
        java.util.ArrayList<com.telrotro.engine.graphics.Texture> textureList = new java.util.ArrayList<com.telrotro.engine.graphics.Texture>();

        assetLoader = imageCache;

        //load shop board texture
        tempTexture = assetLoader.getTexture("ui/Tower_Shop_Board.png");
        shopBoard = new com.telrotro.engine.graphics.Sprite(tempTexture);
        shopBoard.posX = 292.7f;
        shopBoard.posY = 48.3f;
        addChild(shopBoard);

        //load close button
        tempTexture = assetLoader.getTexture("ui/Button_Close_1.png");
        closeButton = new com.telrotro.engine.graphics.Sprite(tempTexture);
        closeButton.posX = 715.65f;
        closeButton.posY = 16.65f;
        addChild(closeButton);

        //load buy button
        tempTexture = assetLoader.getTexture("ui/Button_Buy.png");
        buyButton = new com.telrotro.engine.graphics.Sprite(tempTexture);
        buyButton.posX = 691.15f;
        buyButton.posY = 238.8f;
        addChild(buyButton);

        // A texture-less container over the board; selectFrame is its only child.
        itemPanel = new com.telrotro.engine.graphics.Sprite();
        itemPanel.posX = 314.6f;
        itemPanel.posY = 83.8f;
        addChild(itemPanel);

        //load item slots
        tempTexture = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        itemSlot1 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        itemSlot1.posX = 475.2f;
        itemSlot1.posY = 240.3f;
        addChild(itemSlot1);

        tempTexture = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        itemSlot2 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        itemSlot2.posX = 519.35f;
        itemSlot2.posY = 240.3f;
        addChild(itemSlot2);

        tempTexture = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        itemSlot3 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        itemSlot3.posX = 563.5f;
        itemSlot3.posY = 240.3f;
        addChild(itemSlot3);

        tempTexture = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        itemSlot4 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        itemSlot4.posX = 607.65f;
        itemSlot4.posY = 240.3f;
        addChild(itemSlot4);

        // priceText and nameText stay empty here; both sit left of the slots at x about 312, with
        // price at y 246.30 and name below it at 280.25.
        priceText = new com.telrotro.engine.graphics.TextLabel();
        priceText.posX = 312.2f;
        priceText.posY = 246.30f;
        priceText.color = android.graphics.Color.WHITE;
        priceText.fontSize = 20;
        priceText.fontName = "arial";
        addChild(priceText);

        nameText = new com.telrotro.engine.graphics.TextLabel();
        nameText.posX = 312.25f;
        nameText.posY = 280.25f;
        nameText.color = android.graphics.Color.WHITE;
        nameText.fontSize = 16;
        nameText.fontName = "arial";
        addChild(nameText);

        // At x 453.95 this sits just left of the first slot at 475.2, and it is the only shop
        // label that gets text in this constructor.
        plusText = new com.telrotro.engine.graphics.TextLabel();
        plusText.posX = 453.95f;
        plusText.posY = 243.70f;
        plusText.color = android.graphics.Color.WHITE;
        plusText.fontSize = 25;
        plusText.fontName = "arial";
        plusText.setText("+");
        addChild(plusText);

        tempTexture = assetLoader.getTexture("ui/Mid_Card_Select.png");
        selectFrame = new com.telrotro.engine.graphics.Sprite(tempTexture);
        // The clip rectangle covers the frame's whole texture, with width and height cast to int
        // and so truncated. Clipping therefore starts out showing the full frame.
        selectFrame.clipRect = new android.graphics.Rect(0, 0, (int) selectFrame.getWidth(), (int) selectFrame.getHeight());
        // Added to itemPanel instead of this board, so it is reached through that container.
        itemPanel.addChild(selectFrame);

        textureList.clear();
        textureList.add(assetLoader.getTexture("ui/Arrow_1_1.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_2.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_3.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_4.png"));
        // Frames are added in order 1 to 4, and both arrows use the same frameDelay of 4.
        arrowLeft = new com.telrotro.engine.graphics.Sprite(textureList);
        arrowLeft.posX = 273.50f;
        arrowLeft.posY = 90.600006f;
        arrowLeft.frameDelay = 4;
        addChild(arrowLeft);

        textureList.clear();
        textureList.add(assetLoader.getTexture("ui/Arrow_1_1.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_2.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_3.png"));
        textureList.add(assetLoader.getTexture("ui/Arrow_1_4.png"));
        arrowRight = new com.telrotro.engine.graphics.Sprite(textureList);
        // Same y as the left arrow, 90.600006, so both arrows sit on one line.
        arrowRight.posX = 814.40f;
        arrowRight.posY = 90.600006f;
        // mirrored horizontally to point the other way
        arrowRight.setScaleX(-1.0f);
        arrowRight.frameDelay = 4;
        addChild(arrowRight);
    }
}
