/*
 * Builds a letter dialog as a sprite tree in the constructor. A mid board is the only direct
 * child, and every other visible part hangs from it, so all their positions are relative to the
 * board's origin. The board holds an input frame, an icon, sender, date and body labels, two
 * divider lines, a block of four ruled lines, and buttons. Some buttons share a spot: okButton
 * with replyButton, and closeButtonSecondary with rejectButton. A full-size shade plane is also
 * built and positioned, and the public fields let other code fill the labels and reach the
 * buttons.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

public final class LetterDialog extends Sprite {

    public Sprite letterBoard = null;	// the page itself
    public Sprite lineTop = null;		// line at the top
    public Sprite lineBottom = null;	// line at the bottom

    public Sprite lineBox = null;			//container

    public Sprite letterIcon = null;		//symbol of notice

    public Sprite inputField = null;		//input box

    public TextLabel senderText = null;	//sender name

    public TextLabel dateText = null;		//when the letter is sent

    public TextLabel bodyText = null;		//body of the letter

    public Sprite confirmButtonAlt = null;

    public Sprite cancelButton = null;

    public Sprite closeButtonSecondary = null;

    public Sprite okButton = null;

    public Sprite replyButton = null;

    public Sprite rejectButton = null;

    public Sprite closeTopButton = null;			//close the whole screen

    public Sprite planeBackground = null;	//plane shading this whole page

    public ImageCache assetLoader = null;// this takes charge of image and resource loading

    public LetterDialog(ImageCache loader) {
        Texture atlasImage = null;        // image blank
        assetLoader = loader;        // get imageCache from parent

        // background plane
        atlasImage = assetLoader.getTexture("ui/Color_Plane.png");
        planeBackground = new Sprite(atlasImage);
        planeBackground.opacity = 60;
        planeBackground.triangleIndices = DisplayUtil.colorBlack;
        planeBackground.pressed = true;
        // The plane is stretched to 800 by 480 at opacity 60. Its offset (-221.5, -85) puts its
        // origin at (0, 0) whenever it shares a coordinate space with this dialog and the dialog
        // sits at (221.5, 85).
        DisplayUtil.scaleActorTo(32, 32, 800, 480, planeBackground);
        planeBackground.posX = 0 - 221.5f;
        planeBackground.posY = 0 - 85.0f;

        // letter page
        atlasImage = assetLoader.getTexture("ui/Mid_Board.png");
        letterBoard = new Sprite(atlasImage);
        addChild(letterBoard);

        // letter input box
        atlasImage = assetLoader.getTexture("ui/Letter_Input.png");
        inputField = new Sprite(atlasImage);
        inputField.posX = 18.5f;
        inputField.posY = 69;
        letterBoard.addChild(inputField);

        // letter icon
        atlasImage = assetLoader.getTexture("ui/Icon_Item_Sq.png");
        letterIcon = new Sprite(atlasImage);
        letterIcon.posX = 12.5f;
        letterIcon.posY = 12.5f;
        letterBoard.addChild(letterIcon);

        // line below the sender
        atlasImage = assetLoader.getTexture("ui/Line_3.png");
        lineTop = new Sprite(atlasImage);
        // Line_3 is stretched from 8x1 to 342x1. lineTop at y 55.6 and lineBottom at y 175.55
        // bracket the letter area.
        DisplayUtil.scaleActorTo(8, 1, 342, 1, lineTop);
        lineTop.posX = 7.5f;
        lineTop.posY = 55.6f;
        letterBoard.addChild(lineTop);

        // line above the buttons
        lineBottom = new Sprite(atlasImage);
        DisplayUtil.scaleActorTo(8, 1, 342, 1, lineBottom);
        lineBottom.posX = 7.5f;
        lineBottom.posY = 175.55f;
        letterBoard.addChild(lineBottom);

        //container
        lineBox = new Sprite();
        lineBox.posX = 18.5f;
        lineBox.posY = 90.05f;
        letterBoard.addChild(lineBox);

        // ruled lines for the letter body
        for (int i = 0; i < 4; i++) {
            // atlasImage still holds Line_3 here, so this loop must run before the button textures
            // are loaded. The lines are 320 wide at local y 0, 18, 36 and 54, which is board y
            // 90.05 to 144.05.
            Sprite line = new Sprite(atlasImage);
            DisplayUtil.scaleActorTo(8, 1, 320, 1, line);
            line.posY = 18 * i;
            lineBox.addChild(line);
        }

        // letter sender
        senderText = new TextLabel();
        senderText.fontName = TextLabel.FONT_PRIMARY;
        senderText.fontSize = 16;
        senderText.color = -1;
        senderText.posX = 56.55f;
        // senderText and dateText share y 28.2; the sender starts at x 56.55, right of letterIcon,
        // and the date at x 331.45.
        senderText.posY = 27 + 1.2f;
        letterBoard.addChild(senderText);

        // date letter is sent
        dateText = new TextLabel();
        dateText.fontSize = 16;
        dateText.color = -1;
        dateText.posX = 331 + 0.45f;
        dateText.posY = 27 + 1.2f;
        dateText.fontName = TextLabel.FONT_SECONDARY;
        letterBoard.addChild(dateText);

        // content of letter
        bodyText = new TextLabel();
        bodyText.fontName = TextLabel.FONT_PRIMARY;
        bodyText.fontSize = 16;
        bodyText.color = -1;
        bodyText.posX = 24.55f;
        bodyText.posY = 59 + 12.05f;
        // The body is a 308 by 100 box from (24.55, 71.05), reaching over the ruled lines that
        // start at y 90.05.
        bodyText.setWidth(308.0f);
        bodyText.setHeight(100.0f);
        letterBoard.addChild(bodyText);

        // confirm button
        atlasImage = assetLoader.getTexture("ui/Button_Ok_2.png");
        okButton = new Sprite(atlasImage);
        // okButton and replyButton share (40, 186.5), and confirmButtonAlt sits close by at (55.2,
        // 189).
        okButton.posX = 28 + 12;
        okButton.posY = 174 + 12.5f;
        letterBoard.addChild(okButton);

        atlasImage = assetLoader.getTexture("ui/Button_Ok_3.png");
        confirmButtonAlt = new Sprite(atlasImage);
        confirmButtonAlt.posX = 43.2f + 12;
        confirmButtonAlt.posY = 189f;
        letterBoard.addChild(confirmButtonAlt);

        // reply button
        atlasImage = assetLoader.getTexture("ui/Button_Reply.png");
        replyButton = new Sprite(atlasImage);
        replyButton.posX = 28 + 12;
        replyButton.posY = 174 + 12.5f;
        letterBoard.addChild(replyButton);

        // delete button
        atlasImage = assetLoader.getTexture("ui/Button_Del_2.png");
        closeButtonSecondary = new Sprite(atlasImage);
        // closeButtonSecondary and rejectButton share (188.95, 186.5); cancelButton is 15.2 px
        // further right at x 204.15.
        closeButtonSecondary.posX = 190f - 1.05f;
        closeButtonSecondary.posY = 186.5f;
        letterBoard.addChild(closeButtonSecondary);

        // reject button
        atlasImage = assetLoader.getTexture("ui/Button_Reject.png");
        rejectButton = new Sprite(atlasImage);
        rejectButton.posX = 190f - 1.05f;
        rejectButton.posY = 186.5f;
        letterBoard.addChild(rejectButton);

        // cancel
        atlasImage = assetLoader.getTexture("ui/Button_Close_2.png");
        cancelButton = new Sprite(atlasImage);
        cancelButton.posX = 190f + 14.15f;
        cancelButton.posY = 177 + 12.0f;
        letterBoard.addChild(cancelButton);

        // close all
        atlasImage = assetLoader.getTexture("ui/Button_Close_3.png");
        closeTopButton = new Sprite(atlasImage);
        closeTopButton.posX = 311 + 12.2f;
        // The negative y of -29.5 places this button above the board's origin, outside its top
        // edge.
        closeTopButton.posY = -29f - 0.5f;
        letterBoard.addChild(closeTopButton);
    }
}
