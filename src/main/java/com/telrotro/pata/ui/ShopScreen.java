/*
 * Builds the shop scene in its constructor: a framed backdrop, two rows of tab graphics, three
 * card slots with selection frames, scroll arrows, a price and buy area, and three panels of
 * labels and stat icons. Everything comes from the ImageCache passed in. Each element needed later
 * is a public field, while a few decorations are reachable only as children of rootGroup or of an
 * icon frame. Containers are always created before the children added to them, and no label gets
 * text here. Several sprites share a position and nothing here hides any of them.
 */
package com.telrotro.pata.ui;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.engine.graphics.TextLabel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;

import java.util.ArrayList;

public final class ShopScreen extends Sprite{
	
	public Sprite rootGroup = null;
	public Sprite itemBoxDefault = null;
	public Sprite infoPanel = null;
	public Sprite iconPanel = null;
	public Sprite detailPanel = null;
	
	public Sprite closeButton = null;
	public Sprite backButton = null;
	
	public Sprite cardSlotA = null;
	public Sprite cardSlotB = null;
	public Sprite cardSlotC = null;
	
	public Sprite iconPanelLine = null;
	public Sprite infoPanelLine = null;
	public Sprite detailPanelLine = null;
	
	public TextLabel titleLabel = null;
	public TextLabel nameLabel = null;
	public TextLabel valueLabelA = null;
	public TextLabel statLabelA = null;
	public TextLabel statLabelB = null;
	public TextLabel statLabelC = null;
	public TextLabel statLabelD = null;
	
	public Sprite coinIcon = null;
	public TextLabel priceLabel = null;
	
	public Sprite buyButton = null;
	
	public Sprite arrowLeft = null;
	public Sprite arrowRight = null;
	
	public Sprite selectFrameA = null;
	public Sprite selectFrameB = null;
	public Sprite selectFrameC = null;
	
	public Sprite smallIcon = null;
	public Sprite heartIcon = null;
	public Sprite attackIcon = null;
	public Sprite defenseIcon = null;
	public Sprite attackSpeedIcon = null;
	
	public Sprite spareSpriteA = null;
	public Sprite spareSpriteB = null;
	
	public Sprite attackElementIcons = null;
	public Sprite defenseElementIcons = null;
	
	public TextLabel infoLabel = null;
	public TextLabel valueLabelB = null;
	public TextLabel valueLabelC = null;
	
	public Sprite tableActor = null;
	public Sprite tableActorSmall = null;
	
	public Sprite tableItem = null;
	public Sprite tableItemSmall = null;
	
	public Sprite tableBg = null;
	public Sprite tableBgSmall = null;
	
	public ImageCache assets = null;
	public ShopScreen(ImageCache cache)
	{
		assets = cache;
		
		// One list serves every sprite built from several frames. Each use clears it and refills
		// it just before the Sprite constructor, so no sprite's frames mix with those left from
		// the previous use.
		ArrayList<Texture> textures = new ArrayList<Texture>();
		
		// rootGroup holds the backdrop and the mirrored frame pieces. It is the screen's first
		// child, so every other element comes after it in the child order.
		this.rootGroup = new Sprite();
		this.rootGroup.posX = 0f;
		this.rootGroup.posY = 0f;
		addChild(this.rootGroup);
		Texture colorPlaneTexture = this.assets.getTexture("ui/Color_Plane.png");
		// This backdrop has no field and is reachable only as a child of rootGroup. It is sized
		// through DisplayUtil.scaleActorTo rather than setScaleX, and it sits at 146, 110.5, just
		// above the tab row at y 110.65.
		Sprite background = new Sprite(colorPlaneTexture);
		DisplayUtil.scaleActorTo(32, 32, 500, 317, background);
		background.posX = 146f;
		background.posY = 110.5f;
		background.triangleIndices = DisplayUtil.colorBlack;
		background.pressed = true;
		this.rootGroup.addChild(background);
		
		{
			Texture texture = this.assets.getTexture("ui/Shop_Box_1.png");
			Sprite actor = new Sprite(texture);
			actor.posX = 26.05f;
			actor.posY = 51.45f;
			this.rootGroup.addChild(actor);
			
			// The same texture is flipped with setScaleX(-1). The left and right x values add to
			// 798.9 here and to 800.9 for the next two pairs, so each pair mirrors about x near
			// 400, as the arrows do (115.5 + 684.4 = 799.9).
			Sprite actorB = new Sprite(texture);
			actorB.posX = 772.85f;
			actorB.posY = 51.45f;
			actorB.setScaleX(-1f);
			this.rootGroup.addChild(actorB);
		}
		{
			Texture texture = this.assets.getTexture("ui/Shop_Box_2.png");
			Sprite actor = new Sprite(texture);
			actor.posX = 153.05f;
			actor.posY = 47.95f;
			this.rootGroup.addChild(actor);
			
			Sprite actorB = new Sprite(texture);
			actorB.posX = 647.85f;
			actorB.posY = 47.95f;
			actorB.setScaleX(-1f);
			this.rootGroup.addChild(actorB);
		}
		{
			Texture texture = this.assets.getTexture("ui/Shop_Box_3.png");
			Sprite actor = new Sprite(texture);
			actor.posX = 153.05f;
			actor.posY = 425.85f;
			this.rootGroup.addChild(actor);
			
			Sprite actorB = new Sprite(texture);
			actorB.posX = 647.85f;
			actorB.posY = 425.85f;
			actorB.setScaleX(-1f);
			this.rootGroup.addChild(actorB);
		}
		{
			Texture texture = this.assets.getTexture("ui/Table_Actor.png");
			// The three tabs run at x 147.9, 217.7 and 288.7 on y 110.65, and their _S versions
			// below reuse these x values at y 94. All six stay attached, so nothing here decides
			// which row shows.
			tableActor = new Sprite(texture);
			tableActor.posX = 147.9f;
			tableActor.posY = 110.65f;
			addChild(tableActor);
		}
		{
			Texture texture = this.assets.getTexture("ui/Table_BtItem.png");
			tableItem = new Sprite(texture);
			tableItem.posX = 217.7f;
			tableItem.posY = 110.65f;
			addChild(tableItem);
		}
		{
			Texture texture = this.assets.getTexture("ui/Table_Bg.png");
			tableBg = new Sprite(texture);
			tableBg.posX = 288.7f;
			tableBg.posY = 110.65f;
			addChild(tableBg);
		}
		{
			Texture texture = this.assets.getTexture("ui/Item_Box_Def.png");
			itemBoxDefault = new Sprite(texture);
			itemBoxDefault.posX = 147.3f;
			itemBoxDefault.posY = 149.9f;
			addChild(itemBoxDefault);
		}
		{
			Texture texture = this.assets.getTexture("ui/Table_Actor_S.png");
			tableActorSmall = new Sprite(texture);
			tableActorSmall.posX = 147.9f;
			tableActorSmall.posY = 94f;
			addChild(tableActorSmall);
		}
		{
			Texture texture = this.assets.getTexture("ui/Table_BtItem_S.png");
			tableItemSmall = new Sprite(texture);
			tableItemSmall.posX = 217.7f;
			tableItemSmall.posY = 94f;
			addChild(tableItemSmall);
		}
		{
			Texture texture = this.assets.getTexture("ui/Table_Bg_S.png");
			tableBgSmall = new Sprite(texture);
			tableBgSmall.posX = 288.7f;
			tableBgSmall.posY = 94f;
			addChild(tableBgSmall);
		}
		
		// The three empty slot containers all start at the same point, 169.6, 290.8, so they stay
		// stacked until moved and filled from outside the constructor.
		this.cardSlotA = new Sprite();
		this.cardSlotA.posX = 169.6f;
		this.cardSlotA.posY = 290.8f;
		addChild(this.cardSlotA);
		this.cardSlotB = new Sprite();
		this.cardSlotB.posX = 169.6f;
		this.cardSlotB.posY = 290.8f;
		addChild(this.cardSlotB);
		this.cardSlotC = new Sprite();
		this.cardSlotC.posX = 169.6f;
		this.cardSlotC.posY = 290.8f;
		addChild(this.cardSlotC);
		
		{
			textures.clear();
			textures.add(this.assets.getTexture("ui/Arrow_1_1.png"));
			textures.add(this.assets.getTexture("ui/Arrow_1_2.png"));
			textures.add(this.assets.getTexture("ui/Arrow_1_3.png"));
			textures.add(this.assets.getTexture("ui/Arrow_1_4.png"));
			// Four frames advance with frameDelay 4. arrowRight below uses the same four textures,
			// mirrored with setScaleX(-1).
			arrowLeft = new Sprite(textures);
			arrowLeft.posX = 115.5f;
			arrowLeft.posY = 290.6f;
			arrowLeft.frameDelay = 4;
			addChild(arrowLeft);
		}
		{
			textures.clear();
			textures.add(this.assets.getTexture("ui/Arrow_1_1.png"));
			textures.add(this.assets.getTexture("ui/Arrow_1_2.png"));
			textures.add(this.assets.getTexture("ui/Arrow_1_3.png"));
			textures.add(this.assets.getTexture("ui/Arrow_1_4.png"));
			arrowRight = new Sprite(textures);
			arrowRight.posX = 684.4f;
			arrowRight.posY = 290.6f;
			arrowRight.setScaleX(-1f);
			arrowRight.frameDelay = 4;
			addChild(arrowRight);
		}
		{
			Texture texture = this.assets.getTexture("ui/Mid_Card_Select.png");
			// The frames cross over: selectFrameA goes to cardSlotB and selectFrameB, in the next
			// block, to cardSlotA, while selectFrameC stays with cardSlotC. Each frame is offset
			// -3, -3 inside its slot.
			this.selectFrameA = new Sprite(texture);
			this.selectFrameA.posX = -3f;
			this.selectFrameA.posY = -3f;
			this.cardSlotB.addChild(this.selectFrameA);
			
		}
		{
			Texture texture = this.assets.getTexture("ui/Mid_Card_Select.png");
			this.selectFrameB = new Sprite(texture);
			this.selectFrameB.posX = -3f;
			this.selectFrameB.posY = -3f;
			this.cardSlotA.addChild(this.selectFrameB);
		}
		{
			Texture texture = this.assets.getTexture("ui/Mid_Card_Select.png");
			this.selectFrameC = new Sprite(texture);
			this.selectFrameC.posX = -3f;
			this.selectFrameC.posY = -3f;
			this.cardSlotC.addChild(this.selectFrameC);
		}
		
		{
			Texture texture = this.assets.getTexture("ui/Icon_Coin.png");
			coinIcon = new Sprite(texture);
			coinIcon.posX = 519.95f;
			coinIcon.posY = 168.5f;
			addChild(coinIcon);
		}
		
		{
			textures.clear();
			textures.add(this.assets.getTexture("ui/Button_Buy.png"));
			// Built from a one-frame list, where the other buttons take a single Texture; the list
			// is cleared again before its next use.
			buyButton = new Sprite(textures);
			buyButton.posX = 542.95f;
			buyButton.posY = 204.3f;
			addChild(buyButton);
		}
		{
			// Placed at 563.95, 173.05, to the right of coinIcon (519.95, 168.5) and above
			// buyButton at y 204.3. The colour -1 is white in ARGB.
			priceLabel = new TextLabel();
			priceLabel.posX = 563.95f;
			priceLabel.posY = 173.05f;
			priceLabel.color = -1;
			priceLabel.fontSize = 18;
			priceLabel.fontName = "arial";
			addChild(priceLabel);
		}
		{
			titleLabel = new TextLabel();
			titleLabel.posX = 167.25f;
			titleLabel.posY = 160.25f;
			titleLabel.color = -1;
			titleLabel.fontSize = 18;
			titleLabel.fontName = "arial";
			addChild(titleLabel);
		}
		
		{
			Texture texture = this.assets.getTexture("ui/Button_Close_1.png");
			closeButton = new Sprite(texture);
			closeButton.posX = 659.8f;
			closeButton.posY = 75.35f;
			addChild(closeButton);
		}
		{
			Texture texture = this.assets.getTexture("ui/Button_Back.png");
			backButton = new Sprite(texture);
			backButton.posX = 76.75f;
			backButton.posY = 75.35f;
			addChild(backButton);
		}
		
		{
			// iconPanel must exist before the labels and icon frames below, because all of them
			// are added to it and positioned against it.
			this.iconPanel=new Sprite();
			this.iconPanel.posX = 167.25f;
			this.iconPanel.posY = 163.5f;
			addChild(this.iconPanel);
		}
		
		{
			nameLabel = new TextLabel();
			nameLabel.posX = 0.25f;
			nameLabel.posY = 19.7f;
			nameLabel.color = -1;
			nameLabel.fontSize = 18;
			nameLabel.fontName = "arial";
			this.iconPanel.addChild(nameLabel);
		}
		{
			// The four stat labels sit beside the icon frames: each label lies 43.3 to 43.85 right
			// of its frame, e.g. statLabelA at 182.8 against heartIcon at 139.5, and statLabelD at
			// 286.8 against attackSpeedIcon at 242.95. The label rows are at y 6.55 and 49.3,
			// against frame rows at 0 and 44.
			statLabelA = new TextLabel();
			statLabelA.posX = 182.8f;
			statLabelA.posY = 6.55f;
			statLabelA.color = -1;
			statLabelA.fontSize = 18;
			statLabelA.fontName = "arial";
			this.iconPanel.addChild(statLabelA);
		}
		{
			statLabelD = new TextLabel();
			statLabelD.posX = 286.8f;
			statLabelD.posY = 6.55f;
			statLabelD.color = -1;
			statLabelD.fontSize = 18;
			statLabelD.fontName = "arial";
			this.iconPanel.addChild(statLabelD);
		}
		{
			statLabelB = new TextLabel();
			statLabelB.posX = 182.75f;
			statLabelB.posY = 49.3f;
			statLabelB.color = -1;
			statLabelB.fontSize = 18;
			statLabelB.fontName = "arial";
			this.iconPanel.addChild(statLabelB);
		}
		{
			statLabelC = new TextLabel();
			statLabelC.posX = 286.75f;
			statLabelC.posY = 49.3f;
			statLabelC.color = -1;
			statLabelC.fontSize = 18;
			statLabelC.fontName = "arial";
			this.iconPanel.addChild(statLabelC);
		}
		
		{
			Texture texture = this.assets.getTexture("ui/Icon_Item_Sq.png");
			// Each stat icon is an Icon_Item_Sq frame with its symbol as a child inset 2.25, 2.25.
			// heartIcon alone sets no posY.
			heartIcon = new Sprite(texture);
			heartIcon.posX = 139.5f;
			{
				Texture textureB = this.assets.getTexture("ui/Icon_Heart.png");
				Sprite actor = new Sprite(textureB);
				actor.posX = 2.25f;
				actor.posY = 2.25f;
				heartIcon.addChild(actor);
			}
			this.iconPanel.addChild(heartIcon);
		}
		{
			Texture texture = this.assets.getTexture("ui/Icon_Item_Sq.png");
			this.attackSpeedIcon = new Sprite(texture);
			this.attackSpeedIcon.posX = 242.95f;
			this.attackSpeedIcon.posY = 0f;
			{
				Texture textureB = this.assets.getTexture("ui/Icon_AtkSpd.png");
				Sprite actor = new Sprite(textureB);
				actor.posX = 2.25f;
				actor.posY = 2.25f;
				this.attackSpeedIcon.addChild(actor);
			}
			this.iconPanel.addChild(this.attackSpeedIcon);
		}
		{
			Texture texture = this.assets.getTexture("ui/Icon_Item_Sq.png");
			this.attackIcon = new Sprite(texture);
			this.attackIcon.posX = 139.5f;
			this.attackIcon.posY = 44f;
			{
				Texture textureB = this.assets.getTexture("ui/Icon_Atk.png");
				Sprite actor = new Sprite(textureB);
				actor.posX = 2.25f;
				actor.posY = 2.25f;
				this.attackIcon.addChild(actor);
			}
			this.iconPanel.addChild(this.attackIcon);
		}
		{
			Texture texture = this.assets.getTexture("ui/Icon_Item_Sq.png");
			this.defenseIcon = new Sprite(texture);
			this.defenseIcon.posX = 242.95f;
			this.defenseIcon.posY = 44f;
			{
				Texture textureB = this.assets.getTexture("ui/Icon_Def.png");
				Sprite actor = new Sprite(textureB);
				actor.posX = 2.25f;
				actor.posY = 2.25f;
				this.defenseIcon.addChild(actor);
			}
			this.iconPanel.addChild(this.defenseIcon);
		}
		
		{
			Texture texture = this.assets.getTexture("ui/Icon_Item_Sq.png");
			this.attackElementIcons = new Sprite(texture);
			this.attackElementIcons.posX = 0f;
			this.attackElementIcons.posY = 43.25f;
			{
				textures.clear();
				textures.add(this.assets.getTexture("ui/Icon_Atk_Fire.png"));
				textures.add(this.assets.getTexture("ui/Icon_Atk_Water.png"));
				textures.add(this.assets.getTexture("ui/Icon_Atk_Thunder.png"));
				textures.add(this.assets.getTexture("ui/Icon_Atk_Snow.png"));
				textures.add(this.assets.getTexture("ui/Icon_Atk_Poison.png"));
				textures.add(this.assets.getTexture("ui/Icon_Atk_Sleep.png"));
				// Six frames in the order fire, water, thunder, snow, poison, sleep, repeated for
				// the defense sprite below, so any code that picks an element by frame index
				// depends on this order. No frameDelay is set, unlike the arrows, and the inner
				// sprite is reachable only through attackElementIcons.
				Sprite actor = new Sprite(textures);
				actor.posX = 2.25f;
				actor.posY = 2.25f;
				this.attackElementIcons.addChild(actor);
			}
			this.iconPanel.addChild(this.attackElementIcons);
		}
		
		{
			Texture texture = this.assets.getTexture("ui/Icon_Item_Sq.png");
			this.defenseElementIcons = new Sprite(texture);
			this.defenseElementIcons.posX = 47.5f;
			this.defenseElementIcons.posY = 43.25f;
			{
				textures.clear();
				textures.add(this.assets.getTexture("ui/Icon_Def_Fire.png"));
				textures.add(this.assets.getTexture("ui/Icon_Def_Water.png"));
				textures.add(this.assets.getTexture("ui/Icon_Def_Thunder.png"));
				textures.add(this.assets.getTexture("ui/Icon_Def_Snow.png"));
				textures.add(this.assets.getTexture("ui/Icon_Def_Poison.png"));
				textures.add(this.assets.getTexture("ui/Icon_Def_Sleep.png"));
				Sprite actor = new Sprite(textures);
				actor.posX = 2.25f;
				actor.posY = 2.25f;
				this.defenseElementIcons.addChild(actor);
			}
			this.iconPanel.addChild(this.defenseElementIcons);
		}
		
		{
			// Unlike the other labels on iconPanel, this one sets no colour, font size or font
			// name.
			this.infoLabel = new TextLabel();
			this.infoLabel.posX = 0.25f;
			this.infoLabel.posY = 84.8f;
			this.iconPanel.addChild(this.infoLabel);
		}
		
		{
			Texture texture = this.assets.getTexture("ui/Line_3.png");
			this.iconPanelLine = new Sprite(texture);
			// Line_3 is stretched 42.44 times across. infoPanelLine and detailPanelLine use the
			// same scale, so the three rules match in width.
			this.iconPanelLine.setScaleX(42.44f);
			this.iconPanelLine.posX = -0.7f;
			this.iconPanelLine.posY = 82.35f;
			this.iconPanel.addChild(this.iconPanelLine);
		}
		
		{
			// infoPanel and detailPanel both sit at 166.55, 184 and both stay attached, so as
			// built they overlap.
			this.infoPanel = new Sprite();
			this.infoPanel.posX = 166.55f;
			this.infoPanel.posY = 184f;
			addChild(this.infoPanel);
		}
		{
			Texture texture = this.assets.getTexture("ui/Line_3.png");
			this.infoPanelLine = new Sprite(texture);
			this.infoPanelLine.setScaleX(42.44f);
			this.infoPanelLine.posX = 0f;
			this.infoPanelLine.posY = 0f;
			this.infoPanel.addChild(this.infoPanelLine);
		}
		{
			this.valueLabelB = new TextLabel();
			this.valueLabelB.posX = 44.9f;
			this.valueLabelB.posY = 10.05f;
			// A fixed 295.25 by 56 box; its posX of 44.9 starts it to the right of smallIcon,
			// which sits at 2.05 on the same panel.
			this.valueLabelB.setWidth(295.25f);
			this.valueLabelB.setHeight(56f);
			this.infoPanel.addChild(this.valueLabelB);
		}
		
		{
			this.valueLabelA = new TextLabel();
			this.valueLabelA.posX = 2.3f;
			this.valueLabelA.posY = 53.75f;
			this.valueLabelA.color = -1;
			this.valueLabelA.fontSize = 18;
			this.valueLabelA.fontName = "arial";
			this.infoPanel.addChild(this.valueLabelA);
		}
		{
			Texture texture = this.assets.getTexture("ui/Icon_Item_Sq.png");
			this.smallIcon = new Sprite(texture);
			this.smallIcon.posX = 2.05f;
			this.smallIcon.posY = 13f;
			this.infoPanel.addChild(this.smallIcon);
		}
		
		{
			this.detailPanel = new Sprite();
			this.detailPanel.posX = 166.55f;
			this.detailPanel.posY = 184f;
			addChild(this.detailPanel);
		}
		{
			Texture texture = this.assets.getTexture("ui/Line_3.png");
			this.detailPanelLine = new Sprite(texture);
			this.detailPanelLine.setScaleX(42.44f);
			this.detailPanelLine.posX = 0f;
			this.detailPanelLine.posY = 0f;
			this.detailPanel.addChild(this.detailPanelLine);
		}
		
		{
			this.valueLabelC = new TextLabel();
			this.valueLabelC.posX = 0.8f;
			this.valueLabelC.posY = 2.5f;
			// This box spans from x 0.8 with no icon beside it, and is larger than valueLabelB's
			// 295.25 by 56.
			this.valueLabelC.setWidth(341.25f);
			this.valueLabelC.setHeight(74f);
			this.detailPanel.addChild(this.valueLabelC);
		}
	}

}
