/*
 * Builds the display objects of a battle scene from textures fetched through the SceneManager's
 * scene image cache: towers, units, the tower pit, and background, star, grass, widget and sky
 * layers. Units are either bosses, animated from numbered monster frames with frame markers read
 * from LevelData.spriteBounds, or assembled from gear parts whose paths, frame lists and offsets
 * come from partPath, buildPartFrames and applyPartFrame. Texture paths are built by joining
 * folder names with ids, so each id selects a file path directly. Scene layers are wrapped in
 * CenterView, and all but the sky are centered.
 */
package com.telrotro.pata.scene;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.assets.Gear;
import com.telrotro.pata.assets.Hero;
import com.telrotro.pata.assets.Item;
import com.telrotro.pata.assets.LevelData;
import com.telrotro.pata.battle2.CardSprite;
import com.telrotro.pata.battle2.CenterView;
import com.telrotro.pata.battle2.ScrollPanel;
import com.telrotro.pata.data.DisplayUtil;
import com.telrotro.pata.data.ImageCache;
import com.telrotro.pata.data.SceneManager;
import com.telrotro.pata.effect.FallingStar;

import java.util.ArrayList;

public final class SpriteFactory extends SceneBase {
    /**
     * Holder of the image cache; each builder reads resources.scene when it is called.
     */
    private SceneManager resources = null;

    public SpriteFactory(SceneManager resources) {
        this.resources = resources;
    }

    /**
     * Only gear with type 0 and id 1 is animated: 22 frames, 1.png to 22.png under the saber
     * folder. Any other gear gets one texture, partPath plus ".png"; for example type 2 with icon
     * 3 gives actor/part/knife/3.png.
     */
    private ArrayList buildPartFrames(Gear part) {
        ArrayList frames = new ArrayList<>();
        if (part.type == 0 && part.id == 1) {
            for (int i = 1; i <= 22; i++) {
                Texture texture = this.resources.scene.getTexture(partPath(part) + i + ".png");
                // Frame i takes its texel offset from framePoints row i - 1, entry 3, so that
                // table needs at least 22 rows.
                texture.texelOffsetX = LevelData.framePoints[i - 1][3][0];
                texture.texelOffsetY = LevelData.framePoints[i - 1][3][1];
                frames.add(texture);
            }
        } else {
            frames.add(this.resources.scene.getTexture(partPath(part) + ".png"));
        }
        return frames;
    }

    /**
     * Picks the offset table by gear type, 0 to 3, and the row by icon minus one, so icons start
     * at 1; any other type leaves the offset unchanged. For example type 1 with icon 2 uses
     * LevelData.pathNodes[1].
     */
    private static void applyPartFrame(Gear part, Sprite target) {
        if (part.type == 0) {
            target.setOffset(LevelData.startPosition[part.icon - 1][0], LevelData.startPosition[part.icon - 1][1]);
        }
        if (part.type == 1) {
            target.setOffset(LevelData.pathNodes[part.icon - 1][0], LevelData.pathNodes[part.icon - 1][1]);
        }
        if (part.type == 2) {
            target.setOffset(LevelData.enemySpawns[part.icon - 1][0], LevelData.enemySpawns[part.icon - 1][1]);
        }
        if (part.type == 3) {
            target.setOffset(LevelData.ballOffsets[part.icon - 1][0], LevelData.ballOffsets[part.icon - 1][1]);
        }
    }

    /**
     * Maps gear type to a folder: type 0 gives the saber folder with no icon, types 1 to 3 append
     * the icon to the armor, knife or shield folder, and any other type yields an empty prefix.
     * The result has no extension; callers add it.
     */
    private static String partPath(Gear part) {
        String prefix = "";
        if (part.type == 0) {
            prefix = "actor/actor/saber/";
        }
        if (part.type == 2) {
            prefix = "actor/part/knife/" + part.icon;
        }
        if (part.type == 3) {
            prefix = "actor/part/shield/" + part.icon;
        }
        if (part.type == 1) {
            prefix = "actor/part/armor/" + part.icon;
        }
        return prefix;
    }

    /**
     * The frame count is column 6 of spriteBounds at row formationPos - 1, while texel offsets
     * come from hitBoxes at row formationPos itself; an empty hitBoxes row leaves every frame's
     * offset as loaded. For formationPos 2 with a count of 5, frames are actor/monster/2/1.png to
     * 5.png.
     */
    private ArrayList buildMonsterFrames(Hero monster) {
        ArrayList frames = new ArrayList();
        for (int i = 1; i <= LevelData.spriteBounds[monster.formationPos - 1][6]; i++) {
            Texture texture = this.resources.scene.getTexture("actor/monster/" + monster.formationPos + "/" + i + ".png");
            float[][] points = LevelData.hitBoxes[monster.formationPos];
            if (points.length > 0) {
                texture.texelOffsetX = points[i - 1][0];
                texture.texelOffsetY = points[i - 1][1];
            }
            frames.add(texture);
        }
        return frames;
    }

    /**
     * Returns null for a null item. Otherwise a container sprite gets the base tower, named
     * "tower", an overlay named "am" and extras for some levels; item.count serves as the tower
     * level and item.effect as its variant throughout.
     */
    public final Sprite createTower(Item item) {
        Sprite sprite = null;
        float body = 0.0f;
        float amFrames = 0.0f;
        if (item != null) {
            // For example count 3 with effect 2 loads actor/building/tower/tower/tower3/2.png.
            Texture towerTexture = this.resources.scene.getTexture("actor/building/tower/" + ("tower/tower" + item.count + "/" + item.effect + ".png"));
            sprite = new Sprite();
            Sprite actor = new Sprite(towerTexture);
            actor.name = "tower";
            sprite.addChild(actor);
            ImageCache scene = this.resources.scene;
            int level = item.count;
            int count = item.effect;
            Texture texture = null;
            // Level 0 gets no overlay. Levels 1 to 7 load a{effect}.png from the same folder and
            // place it at (body, amFrames); both stay 0 unless a level and variant case below sets
            // them, so level 5 variant 2 lands at (64, 18) and level 1 at (0, 0).
            if (level == 0) {
                actor = null;
            } else {
                if (level == 1) {
                    texture = scene.getTexture("actor/building/tower/" + ("tower/tower" + level + "/a" + count + ".png"));
                }
                if (level == 2) {
                    texture = scene.getTexture("actor/building/tower/" + ("tower/tower" + level + "/a" + count + ".png"));
                    if (count == 2) {
                        body = 64.0f;
                    }
                }
                if (level == 3) {
                    texture = scene.getTexture("actor/building/tower/" + ("tower/tower" + level + "/a" + count + ".png"));
                    if (count == 1) {
                        body = 0.0f;
                    }
                    if (count == 2) {
                        body = 0.0f;
                    }
                }
                if (level == 4) {
                    texture = scene.getTexture("actor/building/tower/" + ("tower/tower" + level + "/a" + count + ".png"));
                    if (count == 1) {
                        body = 64.0f;
                    }
                    if (count == 2) {
                        body = 0.0f;
                    }
                }
                if (level == 5) {
                    texture = scene.getTexture("actor/building/tower/" + ("tower/tower" + level + "/a" + count + ".png"));
                    if (count == 1) {
                        amFrames = 94.0f;
                        body = 0.0f;
                    }
                    if (count == 2) {
                        amFrames = 18.0f;
                        body = 64.0f;
                    }
                }
                if (level == 6) {
                    texture = scene.getTexture("actor/building/tower/" + ("tower/tower" + level + "/a" + count + ".png"));
                    if (count == 1) {
                        amFrames = 109.95f;
                        body = 0.0f;
                    }
                    if (count == 2) {
                        amFrames = 67.75f;
                        body = 64.0f;
                    }
                }
                if (level == 7) {
                    texture = scene.getTexture("actor/building/tower/" + ("tower/tower" + level + "/a" + count + ".png"));
                    if (count == 1) {
                        amFrames = 112.25f;
                        body = 64.0f;
                    }
                    if (count == 2) {
                        amFrames = 23.0f;
                        body = 48.0f;
                    }
                }
                Sprite sprite3 = new Sprite(texture);
                sprite3.posX = body;
                sprite3.posY = amFrames;
                actor = sprite3;
            }
            if (actor != null) {
                actor.name = "am";
                sprite.addChild(actor);
            }
            // Level 6 adds a FallingStar whose offset is its own center, placed at (63.75, 116),
            // or at (126.75, 68) for variant 2.
            if (item.count == 6) {
                FallingStar star = new FallingStar(this.resources.scene.getTexture("actor/building/tower/" + ("tower/tower" + item.count + "/am/" + item.effect + ".png")));
                star.setOffset(star.getWidth() / 2.0f, star.getHeight() / 2.0f);
                star.posX = 63.75f;
                star.posY = 116.0f;
                if (item.effect == 2) {
                    star.posX = 126.75f;
                    star.posY = 68.0f;
                }
                sprite.addChild(star);
            }
            // Levels 1 and 5 add a seven-frame animation from the am folder, advancing with
            // frameDelay 2. Variant 1 is placed at a fixed point with its offset untouched; other
            // variants anchor at bottom center and scale up, by 1.2 at level 5 and 1.3 at level 1.
            if (item.count == 5 || item.count == 1) {
                ArrayList frames = new ArrayList();
                for (int i = 0; i < 7; i++) {
                    frames.add(this.resources.scene.getTexture("actor/building/tower/" + ("tower/tower" + item.count + "/am/" + (i + 1) + ".png")));
                }
                Sprite shaoActor = new Sprite(frames);
                shaoActor.frameDelay = 2;
                if (item.count == 5) {
                    if (item.effect == 1) {
                        shaoActor.posX = 38.3f;
                        shaoActor.posY = 130.5f;
                    } else {
                        shaoActor.offsetX = shaoActor.getWidth() / 2.0f;
                        shaoActor.offsetY = shaoActor.getHeight();
                        shaoActor.setScaleX(1.2f);
                        shaoActor.setScaleY(1.2f);
                        shaoActor.posX = 138.0f;
                        shaoActor.posY = 253.0f;
                    }
                    // At level 5 it is appended after the tower and overlay; at level 1 it is
                    // inserted at index 0, ahead of them in child order.
                    sprite.addChild(shaoActor);
                } else {
                    if (item.effect == 1) {
                        shaoActor.posX = 103.0f;
                        shaoActor.posY = 2.0f;
                    } else {
                        shaoActor.offsetX = shaoActor.getWidth() / 2.0f;
                        shaoActor.offsetY = shaoActor.getHeight();
                        shaoActor.setScaleX(1.3f);
                        shaoActor.setScaleY(1.3f);
                        shaoActor.posX = 135.0f;
                        shaoActor.posY = 120.0f;
                    }
                    sprite.addChildAt(shaoActor, 0);
                }
            }
        }
        return sprite;
    }

    /**
     * Bosses get one animated body from buildMonsterFrames; others are assembled from gear, with
     * unit.helmet as the body, and unit.weapon, unit.armor and unit.accessory, when not null,
     * passed to setHeadPart, setWeaponPart and setShieldPart in that order.
     */
    public final CardSprite createUnit(Hero unit) {
        CardSprite container = new CardSprite(new Sprite(), this.resources);
        if (unit.isBoss) {
            Sprite sprite = new Sprite(buildMonsterFrames(unit));
            sprite.frameDelay = 3;
            container.setBody(sprite);
            // The body is paused right after setBody, so playing it is left to other code.
            sprite.pause();
            sprite.setOffset(LevelData.spriteBounds[unit.formationPos - 1][0], LevelData.spriteBounds[unit.formationPos - 1][1]);
            container.idleFrame = (int) LevelData.spriteBounds[unit.formationPos - 1][2];
            container.moveFrame = (int) LevelData.spriteBounds[unit.formationPos - 1][3];
            container.attackFrame = (int) LevelData.spriteBounds[unit.formationPos - 1][4];
            container.endFrame = (int) LevelData.spriteBounds[unit.formationPos - 1][5];
            // From the spriteBounds row: columns 0 and 1 are the offset, 2 to 5 the idle, move,
            // attack and end frames, 7 the hit frame and 8 the loop start; column 6 is the frame
            // count used by buildMonsterFrames.
            container.loopStart = (int) LevelData.spriteBounds[unit.formationPos - 1][8];
            container.hitFrame = (int) LevelData.spriteBounds[unit.formationPos - 1][7];
        } else {
            Sprite body = new Sprite(buildPartFrames(unit.helmet));
            container.setBody(body);
            body.frameDelay = 3;
            applyPartFrame(unit.helmet, body);
            if (unit.weapon != null) {
                Sprite helmet = new Sprite(buildPartFrames(unit.weapon));
                // Each part sprite is named after its gear id as a string.
                helmet.name = "" + unit.weapon.id;
                applyPartFrame(unit.weapon, helmet);
                container.setHeadPart(helmet);
            }
            if (unit.armor != null) {
                Sprite weapon = new Sprite(buildPartFrames(unit.armor));
                weapon.name = "" + unit.armor.id;
                applyPartFrame(unit.armor, weapon);
                container.setWeaponPart(weapon);
            }
            if (unit.accessory != null) {
                Sprite shield = new Sprite(buildPartFrames(unit.accessory));
                shield.name = "" + unit.accessory.id;
                applyPartFrame(unit.accessory, shield);
                container.setShieldPart(shield);
            }
            // Gear-built units read their frame markers from tileIndices at row equipped, with no
            // minus one, and set no loopStart.
            container.idleFrame = LevelData.tileIndices[unit.equipped][0];
            container.moveFrame = LevelData.tileIndices[unit.equipped][1];
            container.attackFrame = LevelData.tileIndices[unit.equipped][2];
            container.endFrame = LevelData.tileIndices[unit.equipped][3];
            container.hitFrame = LevelData.tileIndices[unit.equipped][4];
        }
        return container;
    }

    /**
     * Three pit textures form one frame sprite with a Tread_Card child at (30, -150) that starts
     * at opacity 0; the whole is wrapped in a ScrollPanel.
     */
    public final ScrollPanel createTowerPit() {
        ArrayList items = new ArrayList();
        items.add(this.resources.scene.getTexture("actor/building/tower/Pit1.png"));
        items.add(this.resources.scene.getTexture("actor/building/tower/Pit2.png"));
        items.add(this.resources.scene.getTexture("actor/building/tower/Pit3.png"));
        Sprite pit = new Sprite(items);
        Sprite treadCard = new Sprite(this.resources.scene.getTexture("ui/Tread_Card.png"));
        treadCard.posX = 30.0f;
        treadCard.posY = -150.0f;
        treadCard.opacity = 0;
        pit.addChild(treadCard);
        return new ScrollPanel(pit);
    }

    /**
     * Loads bg/{sceneId}.jpg; only scene 1 adds two Color_Plane sprites, at y 213 and 270, each
     * given three triangleIndices values, pressed set and scaled by DisplayUtil.scaleActorTo.
     */
    public final CenterView createBackground(int sceneId) {
        Sprite image = new Sprite(this.resources.scene.getTexture("actor/building/bg/" + sceneId + ".jpg"));
        CenterView view = new CenterView(image);
        Sprite border;
        if (sceneId == 1) {
            border = new Sprite(this.resources.scene.getTexture("ui/Color_Plane.png"));
            border.posY = 213.0f;
            border.triangleIndices[0] = 123;
            border.triangleIndices[1] = 199;
            border.triangleIndices[2] = 161;
            border.pressed = true;
            DisplayUtil.scaleActorTo(32.0f, 32.0f, 16.0f, 16.0f, border);
            view.getTarget().addChild(border);
            border = new Sprite(this.resources.scene.getTexture("ui/Color_Plane.png"));
            border.posY = 270.0f;
            border.triangleIndices[0] = 78;
            border.triangleIndices[1] = 184;
            border.triangleIndices[2] = 120;
            border.pressed = true;
            DisplayUtil.scaleActorTo(32.0f, 32.0f, 16.0f, 16.0f, border);
            view.getTarget().addChild(border);
        }
        return view;
    }

    /**
     * A 15-frame star animation from star/1.png to star/15.png, centered and advancing with
     * frameDelay 2.
     */
    public final CenterView createStars() {
        ArrayList items = new ArrayList();
        for (int i = 0; i < 15; i++) {
            items.add(this.resources.scene.getTexture("actor/building/star/" + (i + 1) + ".png"));
        }
        Sprite stars = new Sprite(items);
        CenterView tile = new CenterView(stars);
        tile.centerView();
        tile.getTarget().frameDelay = 2;
        return tile;
    }

    /**
     * Like createWidget, createGrass and createGrassFront, this loads one image by id from its own
     * folder and centers it.
     */
    public final CenterView createBackgroundLayer(int layerId) {
        CenterView tile = new CenterView(new Sprite(this.resources.scene.getTexture("actor/building/bg2/" + layerId + ".png")));
        tile.centerView();
        return tile;
    }

    public final CenterView createWidget(int widgetId) {
        CenterView tile = new CenterView(new Sprite(this.resources.scene.getTexture("actor/building/widget/" + widgetId + ".png")));
        tile.centerView();
        return tile;
    }

    public final CenterView createGrass(int grassId) {
        CenterView tile = new CenterView(new Sprite(this.resources.scene.getTexture("actor/building/grass/" + grassId + ".png")));
        tile.centerView();
        return tile;
    }

    public final CenterView createGrassFront(int grassId) {
        CenterView tile = new CenterView(new Sprite(this.resources.scene.getTexture("actor/building/grass2/" + grassId + ".png")));
        tile.centerView();
        return tile;
    }

    /**
     * Sky is the only layer returned without centerView.
     */
    public final CenterView createSky(int skyId) {
        return new CenterView(new Sprite(this.resources.scene.getTexture("actor/building/sky/" + skyId + ".png")));
    }
}
