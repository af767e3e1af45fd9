/*
 * Builds one quest entry once, in the constructor, as a fixed layout of child sprites: a
 * background image, an unlock icon, a divider line and two white text labels. The labels get no
 * text here, so a caller fills them through the public fields. Every texture comes from the
 * ImageCache argument, so it must not be null.
 */
package com.telrotro.pata.ui;

public final class QuestItemPanel extends com.telrotro.engine.graphics.Sprite {
    /**
     * Only the constructor reads it, to fetch textures.
     */
    private com.telrotro.pata.data.ImageCache assetLoader = null;

    public com.telrotro.engine.graphics.Sprite unlockIcon = null;
    public com.telrotro.engine.graphics.Sprite spacer = null;
    public com.telrotro.engine.graphics.Sprite questItem = null;
    public com.telrotro.engine.graphics.Sprite divider = null;
    public com.telrotro.engine.graphics.TextLabel titleText = null;
    public com.telrotro.engine.graphics.TextLabel descriptionText = null;


    public QuestItemPanel(com.telrotro.pata.data.ImageCache imageCache) {
        com.telrotro.engine.graphics.Texture tempTexture;

        assetLoader = imageCache;

        tempTexture = assetLoader.getTexture("ui/Quest_Item.png");
        questItem = new com.telrotro.engine.graphics.Sprite(tempTexture);
        addChild(questItem);

        // Has no texture and only marks the point 41, 34.75 inside the panel.
        spacer = new com.telrotro.engine.graphics.Sprite();
        spacer.posX = 41.00f;
        spacer.posY = 34.75f;
        addChild(spacer);

        tempTexture = assetLoader.getTexture("ui/Unlock.png");
        unlockIcon = new com.telrotro.engine.graphics.Sprite(tempTexture);
        // The negative x places the icon left of the panel's origin.
        unlockIcon.posX = -29.75f;
        unlockIcon.posY = 20.0f;
        addChild(unlockIcon);

        tempTexture = assetLoader.getTexture("ui/Line_3.png");
        divider = new com.telrotro.engine.graphics.Sprite(tempTexture);
        divider.posX = 78.75f;
        divider.posY = 25.50f;
        com.telrotro.pata.data.DisplayUtil.scaleActorTo(8.0f, 1.0f, 393.30f, 1.0f, divider);
        addChild(divider);

        titleText = new com.telrotro.engine.graphics.TextLabel();
        titleText.fontSize = 20;
        // The title's x of 78.7 matches the divider (78.75) and the description (78.70), so all
        // three share one left edge. Vertically the title sits at y 2, the line at 25.5 and the
        // description just below at 27.85.
        titleText.posX = 78.7f;
        titleText.posY = 2.00f;
        titleText.color = android.graphics.Color.WHITE;
        addChild(titleText);

        descriptionText = new com.telrotro.engine.graphics.TextLabel();
        descriptionText.fontSize = 16;
        descriptionText.posX = 78.70f;
        descriptionText.posY = 27.85f;
        // A width of 395.10 is close to the 393.30 passed for the divider, so the text box lines
        // up with the line above it.
        descriptionText.setWidth(395.10f);
        descriptionText.setHeight(38.00f);
        descriptionText.color = android.graphics.Color.WHITE;
        addChild(descriptionText);
    }
}
