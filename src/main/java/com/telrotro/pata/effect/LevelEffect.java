/*
 * Plays one numbered, one-shot frame animation chosen by an index from 1 to 55 into levelData. The
 * constructor fills the shared per-frame offset table and builds the clip sprite from
 * "effect/<n>/<frame>.png" textures. initLayout must then be called to attach the clip, play the
 * effect's sound and register a LevelEffectTicker. The ticker counts enterFrame events on the
 * clip, dispatches "change" at a frame set in levelData, and at the last frame detaches this
 * effect and dispatches "complete".
 */
package com.telrotro.pata.effect;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.engine.graphics.Texture;
import com.telrotro.pata.data.ImageCache;
import com.telrotro.pata.data.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class LevelEffect extends Sprite
{
    /**
     * Maps an effect number, as a boxed Integer key, to a float[][] of per-frame {x, y} texel
     * offsets with one row per frame. Only effects given an entry in the constructor get offsets;
     * all others draw their frames unshifted. The field is static, so every instance shares one
     * map.
     */
    public static HashMap pointOffsets = null;

    /**
     * The animated child built by buildClip; LevelEffectTicker reads its frameDelay, textures and
     * parent.
     */
    Sprite clip = null;

    /**
     * 1-based effect number. Every levelData lookup uses level - 1, so a value outside 1 to 55
     * throws ArrayIndexOutOfBoundsException.
     */
    int level = 0;

    /**
     * A boxed Boolean that initLayout compares with == true, which unboxes it, so null would throw
     * a NullPointerException there. It only has an effect if set before initLayout runs.
     */
    public Boolean soundEnabled = true;

    // per effect: offset x, offset y, frame count, sound id (0 = none), frame that fires "change"
    public static float[][] levelData = new float[][]
            {
                {31.9f,60.5f,6f,8,1},
                {62.7f,93.2f,5f,9,1},
                {24.8f,143.4f,9f,0,1},
                {43f,90f,11f,0,1},
                {118f,134.6f,8f,0,1},
                {47.5f,35.9f,5f,10,1},
                {53f,48f,12f,0,1},
                {43f,90f,11f,0,1},
                {43f,116.4f,11f,0,1},
                {43f,90f,11f,11,1},
                {43f,90f,11f,11,1},
                {43f,90f,11f,11,1},
                {43f,90f,11f,11,1},
                {43f,90f,11f,11,1},
                {43f,90f,7f,10,1},
                {74.65f,70.05f,10f,11,1},
                {41.4f,98.5f,9f,12,1},
                {38.1f,56f,8f,12,1},
                {0f,0f,4f,0,1},
                {84.3f,75.3f,8f,0,1},
                {28.4f,48f,8f,0,1},
                {30.9f,61.1f,8f,0,1},
                {0f,0f,9f,30f,9},
                {30.3f,34.8f,5f,20f,1},
                {0f,0f,18f,29f,17},
                {0f,0f,15f,32f,8},
                {0f,0f,21f,24f,12},
                {148f,112f,4f,31f,1},
                {0f,0f,24f,0f,1},
                {0f,0f,16f,28f,1},
                {0f,0f,25f,0f,17},
                {31.1f,129.2f,7f,11f,7},
                {0f,0f,8f,0f,1},
                {0f,0f,7f,25f,4},
                {60f,97f,10f,0,1},
                {0f,0f,10f,0,1},
                {0f,0f,8f,23f,1},
                {30.3f,34.8f,5f,20f,1},
                {0f,0f,6f,0,1},
                {41.4f,98.5f,9f,23f,1},
                {0f,0f,8f,0f,3},
                {0f,0f,8f,0f,1},
                {0f,24f,4f,0f,1},
                {68f,27f,15f,0f,1},
                {0f,0f,6f,0f,1},
                {0f,-24f,14f,0f,1},
                {0f,0f,11f,11,1},
                {50f,0f,15f,26f,7},
                {0f,0f,18f,27f,8},
                {0f,0f,8f,19f,1},
                {0f,0f,8f,0f,1},
                {0f,0f,9f,21f,1},
                {0f,0f,9f,0f,1},
                {0f,0f,5f,22f,1},
                {0f,0f,9f,0f,1}
            };

    /**
     * Counts enterFrame events since initLayout. LevelEffectTicker increments it and compares it
     * with levelData frame numbers multiplied by clip.frameDelay.
     */
    int frame = 0;

    public ImageCache loader = null;

    /**
     * Builds the clip right away, but nothing is shown, played or timed until initLayout is
     * called.
     */
    public LevelEffect(int level, ImageCache l)
    {
        // Every construction replaces the static map with a new one holding the same entries, so
        // instances built earlier still find identical offsets.
        pointOffsets = new HashMap();
        // Each array needs at least as many rows as that effect's frame count in column 2 of
        // levelData, because buildClip indexes it by frame; effect 19 has 4 frames and 4 rows
        // here.
        pointOffsets.put(19, new float[][]{
                    { -19.1f, -92.8f }, { -39.1f, -112.1f }, { -52.1f, -90.1f }, { -66.8f, -72.6f }
                });

        pointOffsets.put(23, new float[][]{
                    { -32.7f, -33.5f }, { -32.7f, -33.5f }, { -32.7f, -33.5f }, { -32.7f, -33.5f }, { -32.7f, -33.5f }, { -32.7f, -33.5f }, { -19.6f, -16f }, { 20.3f, -16f }, { 60.3f, -16f }
                });

        pointOffsets.put(25, new float[][]{
                    { -17f, -122f }, { -17f, -138f }, { -57f, -142f }, { -57f, -142f }, { -57f, -142f }, { -57f, -142f }, { -57f, -123.5f }, { -57f, -118.7f }, { -57f, -100f }, { -57f, -100f }, { -60f, -97f }, { -60f, -97f }, { -60f, -97f }, { -60f, -97f }, { -60f, -97f }, { -60f, -97f }, { -60f, -97f }, { -60f, -97f }
                });

        pointOffsets.put(26, new float[][]{
                    { -118f, -134.6f }, { -118f, -134.6f }, { -118f, -134.6f }, { -118f, -134.6f }, { -118f, -134.6f }, { -118f, -134.6f }, { -118f, -134.6f }, { -118f, -134.6f }, { -41.4f, -98.5f }, { -41.4f, -98.5f }, { -41.4f, -98.5f }, { -41.4f, -98.5f }, { -41.4f, -98.5f }, { -41.4f, -98.5f }, { -41.4f, -98.5f }
                });

        pointOffsets.put(27, new float[][]{
                    { -63f, -92f }, { -63f, -92f }, { -63f, -92f }, { -63f, -92f }, { -63f, -92f }, { -63f, -92f }, { -63f, -92f }, { -63f, -92f }, { -63f, -92f }, { -63f, -92f }, { -17f, -46f }, { -10f, -53f }, { -18.6f, -93f }, { -53f, -93f }, { -53f, -93f }, { -53f, -93f }, { -53f, -93f }, { -53f, -93f }, { -53f, -93f }, { -53f, -93f }, { -53f, -93f }
                });

        pointOffsets.put(29, new float[][]{
                    { 0, 0 }, { 0, 0 }, { 0, 0 }, { -74.8f, -149.6f }, { -74f, -150f }, { -74f, -150f }, { -58f, -150f }, { -58f, -150f }, { -26f, -104f }, { -16f, -78f }, { -7.3f, -56f }, { -8f, -39f }, { 0, 0 }, { -14f, 2f }, { -29f, -16f }, { -29f, -26f }, { -36f, -33f }, { -41.5f, -40f }, { -50f, -53f }, { -50f, -64f }, { -27f, -72f }, { -27f, -82f }, { -20f, -83f }, { -17f, -94f }
                });

        pointOffsets.put(30, new float[][]{
                    { -71f, -134f }, { -31f, -125f }, { -15f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }, { -26f, -113f }
                });

        pointOffsets.put(31, new float[][]{
                    { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { -95.2f, -94f }, { -94f, -94f }, { -55f, -102f }, { -55f, -102f }, { -55f, -102f }, { -55f, -102f }, { -55f, -102f }, { -55f, -102f }, { -55f, -42.5f }, { -55f, -42.5f }, { -55f, -42.5f }, { -41f, -32f }, { -38f, -56f }, { -38f, -56f }, { -38f, -56f }, { -38f, -56f }, { -38f, -56f }, { -14f, -58f }, { -3f, -9f }
                });

        pointOffsets.put(33, new float[][]{
                    { -64f, -126f }, { -64f, -126f }, { -64f, -126f }, { -64f, -126f }, { -64f, -126f }, { -64f, -126f }, { -32f, -132.7f }, { -32f, -132.7f }
                });

        pointOffsets.put(34, new float[][]{
                    { -70f, -107f }, { -54f, -91f }, { -39f, -96f }, { -55f, -83f }, { -57f, -36.3f }, { -64f, -42f }, { -64f, -48f }
                });

        pointOffsets.put(36, new float[][]{
                    { 3f, -14f }, { 0f, -23f }, { 3f, -27f }, { -1f, -34f }, { 3f, -42f }, { 3f, -42f }, { 3f, -48f }, { 13f, -43f }, { 22f, -43f }, { 33f, -50f }
                });

        pointOffsets.put(37, new float[][]{
                    { -41f, -32f }, { -38f, -56f }, { -38f, -56f }, { -38f, -56f }, { -38f, -56f }, { -38f, -56f }, { -14f, -58f }, { -3f, -9f }
                });

        pointOffsets.put(39, new float[][]{
                    { -36f, -41f }, { -36f, -41f }, { -36f, -47f }, { -36f, -54f }, { -36f, -54f }, { -36f, -60f }
                });

        pointOffsets.put(41, new float[][]{
                    { -128f, -236f }, { -128f, -236f }, { -128f, -236f }, { -128f, -236f }, { -128f, -236f }, { -128f, -236f }, { -128f, -236f }, { -128f, -236f }
                });

        pointOffsets.put(43, new float[][]{
                    { -128f, -161f }, { -128f, -161f }, { -128f, -161f }, { -128f, -161f }
                });

        pointOffsets.put(46, new float[][]{
                    { -4f, -209f }, { -4f, -162f }, { -32f, -124f }, { -64f, -84f }, { -64f, -32f }, { -64f, -32f }, { -36f, -33f }, { -41.5f, -40f }, { -50f, -53f }, { -50f, -64f }, { -27f, -72f }, { -27f, -82f }, { -20f, -83f }, { -17f, -94f }
                });

        pointOffsets.put(47, new float[][]{
                    { -11f, -107f }, { -28f, -107f }, { -28f, -107f }, { -64f, -107f }, { -64f, -107f }, { -64f, -107f }, { -64f, -72f }, { -31f, -72f }, { -27f, -82f }, { -20f, -83f }, { -17f, -94f }
                });

        pointOffsets.put(48, new float[][]{
                    { -7f, -10f }, { 19f, -10f }, { 1f, -14f }, { 1f, -14f }, { 1f, -14f }, { 23f, -32f }, { -1f, -32f }, { 23f, -32f }, { 26f, -32f }, { 26f, -32f }, { 26f, -32f }, { 90f, -32f }, { 90f, -32f }, { 98f, -19.5f }, { 100f, -32f }
                });

        pointOffsets.put(49, new float[][]{
                    { -17f, -157f }, { -32f, -158f }, { -63f, -158f }, { -63f, -158f }, { -63f, -158f }, { -63f, -158f }, { -63f, -158f }, { -63f, -126f }, { -63f, -100f }, { -63f, -100f }, { -63f, -59f }, { -63f, -63f }, { -63f, -71f }, { -63f, -71f }, { -63f, -82f }, { -63f, -92f }, { -63f, -92f }, { -63f, -93.5f }
                });

        pointOffsets.put(50, new float[][]{
                    { 0f, 0f }, { -18f, -43f }, { -30f, -39f }, { -30f, -39f }, { -30f, -46f }, { -30f, -46f }, { -30f, -30f }, { -30f, 19f }
                });

        pointOffsets.put(51, new float[][]{
                    { 14f, -32f }, { 0f, -40f }, { -30f, -41f }, { -30f, -41f }, { -30f, -41f }, { -30f, -41f }, { -22f, -42f }, { -16f, -40f }
                });

        pointOffsets.put(52, new float[][]{
                    { -63f, -59f }, { -63f, -59f }, { -63f, -63f }, { -63f, -71f }, { -63f, -71f }, { -63f, -82f }, { -63f, -92f }, { -63f, -92f }, { -63f, -93.5f }
                });

        pointOffsets.put(53, new float[][]{
                    { -63f, -7f }, { -63f, -40f }, { -63f, -40f }, { -63f, -50f }, { -63f, -50f }, { -63f, -58f }, { -63f, -65f }, { -63f, -65f }, { -63f, -65f }
                });

        pointOffsets.put(54, new float[][]{
                    { -31f, -37f }, { -31f, -37f }, { -60f, -97f }, { -60f, -97f }, { -60f, -2f }
                });

        pointOffsets.put(55, new float[][]{
                    { -32f, -42f }, { -32f, -42f }, { -32f, -42f }, { -32f, -42f }, { -32f, -42f }, { -32f, -35f }, { -32f, -35f }, { -32f, -7f }, { -32f, -7f }
                });

        // level and the offset map must both be set before buildClip runs, since it reads level
        // and looks offsets up in the map.
        this.level = level;
        loader = l;

        buildClip();
    }

    /**
     * Collects one texture per frame into a list and wraps the list in a new Sprite. It then
     * applies the clip's offset and, for effects 10 to 14, extra per-effect settings.
     */
    private void buildClip()
    {
        ArrayList tl = new ArrayList();

        // effects 10 to 14 reuse the frames of effect 9 with a colour tint
        if ((level >= 10) && (level <= 14))
        {
            // levelData[8] is effect 9's row, so these effects load its 11 frames. Their own rows
            // also give 11 frames, which keeps the ticker's end count in step with the textures
            // loaded. No point offsets are applied on this path.
            for (int j = 0; j < levelData[8][2]; j++)
            {
                tl.add(loader.getTexture("effect/9/" + (j + 1) + ".png"));
            }
        }
        else
        {
            // Frame files are numbered from 1, so j = 0 loads "1.png"; effect 3 loads
            // effect/3/1.png through effect/3/9.png.
            for (int j = 0; j < levelData[(level - 1)][2]; j++)
            {
                Texture t = loader.getTexture("effect/" + level +
                        "/" + (j + 1) + ".png");
                // The offsets are written onto the Texture object the loader returns, before it is
                // added to the list.
                if (pointOffsets.get(level) != null)
                {
                    float[][] offsets = (float[][]) pointOffsets.get(level);
                    t.texelOffsetX = offsets[j][0];
                    t.texelOffsetY = offsets[j][1];
                }

                tl.add(t);
            }
        }

        // Textures are added in load order, so a frame's position in the list follows its frame
        // number.
        clip = new Sprite(tl);
        // The ticker multiplies every frame number by this delay, so each frame accounts for two
        // enterFrame events; effect 1's 6 frames end after 12 events.
        clip.frameDelay = 2;

        
        // Columns 0 and 1 of the effect's own row give the offset. Effects 10 to 14 also use their
        // own rows here rather than effect 9's, and effect 1 gets (31.9, 60.5).
        clip.offsetX = (levelData[(level - 1)][0]);
        clip.offsetY = (levelData[(level - 1)][1]);

        // Effects 10 to 14 each set their own three-value triangleIndices array and pressed =
        // true; every other effect leaves both at the Sprite defaults.
        if (level == 10)
        {
            clip.triangleIndices = new int[]
            {
                105, 248, 10
            };
            clip.pressed = true;
        }
        if (level == 11)
        {
            clip.triangleIndices = new int[]
            {
                247, 32, 9
            };
            clip.pressed = true;
        }
        if (level == 12)
        {
            clip.triangleIndices = new int[]
            {
                196, 255, 255
            };
            clip.pressed = true;
        }
        if (level == 13)
        {
            clip.triangleIndices = new int[]
            {
                255, 255, 51
            };
            clip.pressed = true;
        }
        if (level == 14)
        {
            clip.triangleIndices = new int[]
            {
                151, 6, 249
            };
            clip.pressed = true;
        }
    }

    /**
     * Call once after construction. It adds the clip as a child, may play a sound, and starts the
     * ticker, which drives the rest of the effect's life.
     */
    public final void initLayout()
    {
        // Resetting the count makes the ticker's change and end checks start from zero.
        frame = 0;

        addChild(clip);

       
        // A zero in column 3 skips playback. Any other value is truncated from float to int, so
        // effect 23's 30f plays sound 30.
        if ((levelData[(level - 1)][3] != 0) && (soundEnabled == true)) 
        {
            SoundManager.getInstance().playSound((int)levelData[(level - 1)][3]);
        }

        // The listener is registered on the clip, not on this sprite, and the ticker later removes
        // it by event name.
        clip.addListener("enterFrame", new LevelEffectTicker(this));

        clip.setFrameAnimated(1);
    }
}
