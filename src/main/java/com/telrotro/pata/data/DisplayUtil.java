/*
 * Static display helpers: reducing a number to one digit, formatting elapsed milliseconds, turning
 * a stored time into a relative-time phrase from the game clock, scaling and tinting engine
 * sprites, and sorting lists in place with the package's two comparators. The helpers share no
 * state with each other beyond the public constants.
 */
package com.telrotro.pata.data;

import com.telrotro.engine.graphics.Sprite;
import com.telrotro.pata.battle.GameClock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public final class DisplayUtil {
    public static int[] colorBlack = new int[]{0,0,0};
    public static int[] colorGold = new int[]{255,204,0};
    public static int[] colorGreen = new int[]{72,236,2};
    public static int[] colorRed = new int[]{255,0,0};
    public static int[] colorYellow = new int[]{252,205,97};
    public static int[] colorGray = new int[]{66,66,66};
    public static Calendar calendar = Calendar.getInstance();

    private static Long zeroTime = 0L;

    /**
     * Sums the decimal digits again and again until one digit remains; e.g. "987" gives 9+8+7=24,
     * then 2+4=6. An empty string returns 0, and any non-digit character throws
     * NumberFormatException.
     */
    public static int digitalRoot(String number) {
        int hashValue = number.length() == 1 ? Integer.parseInt(number) : 0;
        String serial = number;

        while (serial.length() > 1) {
            hashValue = 0;
            for (int i = 0; i < serial.length(); i++) {
                hashValue += Integer.parseInt(serial.substring(i, i + 1));
            }
            serial = String.valueOf(hashValue);
        }

        return hashValue;
    }

    public static String formatDuration(long duration) {
        // Milliseconds are cut down to whole seconds; e.g. 3725000 gives 3725 s, which formats as
        // "01:02:05". Hours do not wrap at 24, so 100 hours prints as "100".
        long time = duration / 1000;

        String str_nh = (time / 3600) + "";
        String str_nmi = (time / 60 % 60) + "";
        String str_nse = (time % 60) + "";

        if (str_nse.length() < 2) {
            str_nse = "0" + str_nse;
        }

        if (str_nmi.length() < 2) {
            str_nmi = "0" + str_nmi;
        }

        if (str_nh.length() < 2) {
            str_nh = "0" + str_nh;
        }

        String str_filldate = str_nh + ":" + str_nmi + ":" + str_nse;

        if (Integer.parseInt(str_nh) == 0) {
            str_filldate = "00:" + str_nmi + ":" + str_nse;
        }

        return str_filldate;
    }

    public static String formatTimeAgo(Long time) {
        // The argument is multiplied by 1000 before it is subtracted from the clock, and the
        // difference is divided by 1000 again, so idle ends up in seconds.
        Long idle = GameClock.currentTime().longValue() - (time.longValue() * 1000);
        idle /= 1000;

        // Under an hour gives whole minutes, so under 60 s shows 0 minutes. Under a day gives
        // hours, under 60 days gives days, and anything older gets the fixed fallback phrase; e.g.
        // 7200 s gives "2小时前".
        return (idle < 3600) ? idle / 60 + "分钟前" : (idle < 60 * 60 * 24) ? idle / 60 / 60 + "小时前" : (idle < 60*60*24*60) ? idle / 60 / 60 / 24 + "天前" : "很久很久以前";
    }

    public static void scaleActorTo(float originalWidth, float originalHeight, float width, float height, Sprite actor) {
        // Each scale is the target size over the original size; a zero original size gives an
        // infinite or NaN float scale rather than an exception.
        actor.setScaleX(width / originalWidth);
        actor.setScaleY(height / originalHeight);
    }

    public static void applyDisabledTint(Sprite actor) {
        actor.pressed = true;
        // 66 is the same value as each component of colorGray.
        actor.triangleIndices[0] = 66;
        actor.triangleIndices[1] = 66;
        actor.triangleIndices[2] = 66;
    }

    public static void sortByTime(ArrayList list) {
        // Collections.sort is stable, so accounts with equal lastLogin keep their order. Every
        // element must be an Account, or the comparator's cast throws ClassCastException.
        Collections.sort(list, new MemberTimeComparator());
    }

    public static void sortByValue(ArrayList list) {
        // Despite the name, this sorts Member elements by their time field, ascending.
        Collections.sort(list, new MemberValueComparator());
    }
}
