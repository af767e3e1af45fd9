/*
 * Shows a reward notice. showReward adds an icon picked by reward type and a bold "+amount" label
 * to its right. After a TimerStarter delay of 20, it hands off to RewardPopupTween, which fades
 * and raises the popup before RewardPopupRemover disposes it.
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.core.TimerStarter;
import com.telrotro.engine.graphics.Label;
import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.ImageCache;

public final class RewardPopup extends Sprite
{
    public ImageCache loader = null;

    public RewardPopup(ImageCache l)
    {
        loader = l;
    }

    public final void showReward(int type, int amount)
    {
        Texture tex = null;

        // Types 1 to 6 each pick one icon; any other type leaves tex null, and null is passed to
        // Sprite as it is.
        if (type == 1)
            tex = loader.getTexture("ui/Icon_Coin.png");

        if (type == 2)
            tex = loader.getTexture("ui/Icon_Stone.png");

        if (type == 3)
            tex = loader.getTexture("ui/Icon_Plant.png");

        if (type == 4)
            tex = loader.getTexture("ui/Icon_Soul_Stone.png");

        if (type == 5)
            tex = loader.getTexture("ui/Icon_Exp.png");

        if (type == 6)
            tex = loader.getTexture("ui/Icon_Bottle.png");

        Sprite s = new Sprite(tex);
        addChild(s);

        Label l = new Label();
        l.posX = (s.getWidth() + 3f);
        l.posY = 4.0f;
        l.color = -1;
        l.fontSize = 18;
        l.fontName = "arial";
        l.bold = true;
        l.setText("+" + amount);
        addChild(l);

        // The offset is set to the label's right edge and top, so an icon 30 wide with a label 40
        // wide gives (73, 4).
        setOffset(l.posX + l.getWidth(), l.posY);

        new TimerStarter(20, new RewardPopupTween(this));
    }
}
