/*
 * Builds a three-card selection dialog around a mid-size board. The icon slot, divider, title
 * label, three card slots and close button are all children of midBoard, and midBoard is the only
 * child added to this sprite. A large translucent plane is configured and stored in colorPlane,
 * and other code decides where it goes.
 */
package com.telrotro.pata.ui;

public final class TreadSelectBoard extends com.telrotro.engine.graphics.Sprite {
    public com.telrotro.engine.graphics.Sprite midBoard = null;
    public com.telrotro.engine.graphics.Sprite closeButton = null;
    public com.telrotro.engine.graphics.Sprite iconSlot = null;
    public com.telrotro.engine.graphics.Sprite divider = null;
    public com.telrotro.engine.graphics.TextLabel titleText = null;

    public com.telrotro.engine.graphics.Sprite cardSlot1 = null;
    public com.telrotro.engine.graphics.Sprite cardSlot2 = null;
    public com.telrotro.engine.graphics.Sprite cardSlot3 = null;
    public com.telrotro.engine.graphics.Sprite colorPlane = null;
    public com.telrotro.pata.data.ImageCache assetLoader = null;

    public TreadSelectBoard(com.telrotro.pata.data.ImageCache imageCache) {
        com.telrotro.engine.graphics.Texture tempTexture = null;

        assetLoader = imageCache;

        // dimmed backdrop, built but not added as a child here
        tempTexture = assetLoader.getTexture("ui/Color_Plane.png");
        colorPlane = new com.telrotro.engine.graphics.Sprite(tempTexture);
        // Opacity 60 with the shared DisplayUtil.colorBlack array in triangleIndices, plus pressed
        // set; this is the same field pattern the upgrade board's plane uses with its own values.
        colorPlane.opacity = 60;
        colorPlane.triangleIndices = com.telrotro.pata.data.DisplayUtil.colorBlack;
        colorPlane.pressed = true;
        // Passes 800 by 480 where the upgrade board's plane passes 138 by 20. The negative
        // position -221.5, -85 starts the plane up and to the left of this board's origin.
        com.telrotro.pata.data.DisplayUtil.scaleActorTo(32.0f, 32.0f, 800.0f, 480.0f, colorPlane);
        colorPlane.posX = -221.5f;
        colorPlane.posY = -85.00f;

        tempTexture = assetLoader.getTexture("ui/Mid_Board.png");
        midBoard = new com.telrotro.engine.graphics.Sprite(tempTexture);
        addChild(midBoard);

        tempTexture = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        iconSlot = new com.telrotro.engine.graphics.Sprite(tempTexture);
        iconSlot.posX = 12.5f;
        iconSlot.posY = 12.5f;
        midBoard.addChild(iconSlot);

        tempTexture = assetLoader.getTexture("ui/Line_3.png");
        divider = new com.telrotro.engine.graphics.Sprite(tempTexture);
        com.telrotro.pata.data.DisplayUtil.scaleActorTo(8, 1, 342, 1, divider);
        divider.posX = 7.5f;
        divider.posY = 55.6f;
        midBoard.addChild(divider);

        titleText = new com.telrotro.engine.graphics.TextLabel();
        // Sets fontName to TextLabel.DEFAULT_FONT explicitly, where the other boards either use
        // "arial" or leave the font name unset.
        titleText.fontName = com.telrotro.engine.graphics.TextLabel.DEFAULT_FONT;
        titleText.fontSize = 16;
        titleText.color = android.graphics.Color.WHITE;
        titleText.posX = 56.55f;
        titleText.posY = 28.20f;
        midBoard.addChild(titleText);

        tempTexture = assetLoader.getTexture("ui/Tread_Card.png");
        // The cards share y 63.5 and step about 116.2 in x: 7.5, 123.7, 239.95. Each one fetches
        // the same texture path again.
        cardSlot1 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        cardSlot1.posX = 7.5f;
        cardSlot1.posY = 63.5f;
        midBoard.addChild(cardSlot1);

        tempTexture = assetLoader.getTexture("ui/Tread_Card.png");
        cardSlot2 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        cardSlot2.posX = 123.7f;
        cardSlot2.posY = 63.5f;
        midBoard.addChild(cardSlot2);

        tempTexture = assetLoader.getTexture("ui/Tread_Card.png");
        cardSlot3 = new com.telrotro.engine.graphics.Sprite(tempTexture);
        cardSlot3.posX = 239.95f;
        cardSlot3.posY = 63.5f;
        midBoard.addChild(cardSlot3);

        tempTexture = assetLoader.getTexture("ui/Button_Close_3.png");
        closeButton = new com.telrotro.engine.graphics.Sprite(tempTexture);
        closeButton.posX = 323.20f;
        // A y of -29.50 puts the button's top above midBoard's top edge, since midBoard sits at
        // this board's origin.
        closeButton.posY = -29.50f;
        midBoard.addChild(closeButton);
    }
}
