/*
 * Plays short effects and background music through one shared instance created on first use. init
 * must run once with a Context before any play call: it creates the SoundPool, loads every effect
 * into it, and maps small integer keys both to the pool's sound ids and to music resource ids.
 * playSound looks an effect up by key and plays it once, while playMusic releases the current
 * player and creates a new one for the chosen track. Both do nothing while soundEnabled is false.
 */
package com.telrotro.pata.data;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.telrotro.pata.R;

import java.util.HashMap;

/**
 * 声音管理器
 */
public final class SoundManager {
    private static SoundManager instance = null;

    public Boolean soundEnabled = true;

    private SoundPool soundPool = null;
    private MediaPlayer musicPlayer = null;
    private AudioManager audioManager = null;
    private HashMap soundIds = null;
    private HashMap musicIds = null;
    private Context context = null;

    /**
     * Creates the instance on the first call; that instance has no Context until init is called on
     * it.
     */
    public static SoundManager getInstance() {
        if (SoundManager.instance == null) {
            SoundManager.instance = new SoundManager();
        }
        return SoundManager.instance;
    }

    public final void stopMusic() {
        // The player is released and set to null, so a second call does nothing.
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    public final void init(Context context) {
        this.context = context;
        this.audioManager = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
        // At most 5 effects play at the same time, on the music stream.
        this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 100);
        this.musicPlayer = new MediaPlayer();

        this.soundIds = new HashMap();
        // Keys 1 to 32 map to the ids that load returns, and the last load argument, the priority,
        // equals the key. SoundPool loads asynchronously, so a key played right after init may not
        // sound yet.
        this.soundIds.put(1, this.soundPool.load(context, R.raw.button_ok, 1));
        this.soundIds.put(2, this.soundPool.load(context, R.raw.tips, 2));
        this.soundIds.put(3, this.soundPool.load(context, R.raw.button_cancel, 3));
        this.soundIds.put(4, this.soundPool.load(context, R.raw.earn_gold, 4));
        this.soundIds.put(5, this.soundPool.load(context, R.raw.earn_soul, 5));
        this.soundIds.put(6, this.soundPool.load(context, R.raw.earn_stone, 6));
        this.soundIds.put(7, this.soundPool.load(context, R.raw.earn_wood, 7));
        this.soundIds.put(8, this.soundPool.load(context, R.raw.ef_hit, 8));
        this.soundIds.put(9, this.soundPool.load(context, R.raw.ef_cut, 9));
        this.soundIds.put(10, this.soundPool.load(context, R.raw.ef_boom, 10));
        this.soundIds.put(11, this.soundPool.load(context, R.raw.ef_heal, 11));
        this.soundIds.put(12, this.soundPool.load(context, R.raw.ef_popo, 12));
        this.soundIds.put(13, this.soundPool.load(context, R.raw.button_table, 13));
        this.soundIds.put(14, this.soundPool.load(context, R.raw.quest_add, 14));
        this.soundIds.put(15, this.soundPool.load(context, R.raw.qauest_fin, 15));
        this.soundIds.put(16, this.soundPool.load(context, R.raw.button_back, 16));
        this.soundIds.put(17, this.soundPool.load(context, R.raw.button_in, 17));
        this.soundIds.put(18, this.soundPool.load(context, R.raw.button_gold, 18));
        this.soundIds.put(19, this.soundPool.load(context, R.raw.ef_frie, 19));
        this.soundIds.put(20, this.soundPool.load(context, R.raw.ef_water, 20));
        this.soundIds.put(21, this.soundPool.load(context, R.raw.ef_thunder, 21));
        this.soundIds.put(22, this.soundPool.load(context, R.raw.ef_snow, 22));
        this.soundIds.put(23, this.soundPool.load(context, R.raw.ef_poison, 23));
        this.soundIds.put(24, this.soundPool.load(context, R.raw.ef_db_hit, 24));
        this.soundIds.put(25, this.soundPool.load(context, R.raw.ef_heavy_hit, 25));
        this.soundIds.put(26, this.soundPool.load(context, R.raw.ef_long_frie, 26));
        this.soundIds.put(27, this.soundPool.load(context, R.raw.ef_flash, 27));
        this.soundIds.put(28, this.soundPool.load(context, R.raw.ef_sleep, 28));
        this.soundIds.put(29, this.soundPool.load(context, R.raw.ef_ice, 29));
        this.soundIds.put(30, this.soundPool.load(context, R.raw.ef_water_boom, 30));
        this.soundIds.put(31, this.soundPool.load(context, R.raw.ef_bit, 31));
        this.soundIds.put(32, this.soundPool.load(context, R.raw.ef_poison_wind, 32));

        this.musicIds = new HashMap();
        // Unlike the effects, music keys map to raw resource ids, which playMusic opens only when
        // asked.
        this.musicIds.put(1, R.raw.bgm_battle);
        this.musicIds.put(2, R.raw.bgm_win);
        this.musicIds.put(3, R.raw.bgm_lose);
        this.musicIds.put(4, R.raw.bgm_home);
    }

    public final void playSound(int id) {
        if (this.soundEnabled) {
            // Plays at full volume on both channels, with priority 0, no repeat (loop 0) and
            // normal rate. A key missing from soundIds gives null and throws NullPointerException
            // on unboxing, and so does a call made before init.
            this.soundPool.play((Integer) this.soundIds.get(id), 1.0F, 1.0F, 0, 0, 1.0F);
        }
    }

    public final void playMusic(int id, Boolean loop) {
        if (this.soundEnabled) {
            // With sound disabled, music already playing keeps playing; only starting new music is
            // blocked.
            this.stopMusic();
            // Each call creates a new MediaPlayer; stopMusic has just released the previous one.
            this.musicPlayer = MediaPlayer.create(this.context, ((Integer) this.musicIds.get(id)).intValue());
            this.musicPlayer.setLooping(loop.booleanValue());
            this.musicPlayer.start();
        }
    }
}
