/*
 * Holds one process-wide wake lock and a string unscrambler. acquireWakeLock creates a new full
 * wake lock that also turns the screen on and holds it for a set time or until releaseWakeLock.
 * releaseWakeLock needs an earlier acquire, because the field starts null.
 */
package app.core;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockUtil {
    private static PowerManager.WakeLock wakeLock;

    /**
     * Duration is in milliseconds; zero or a negative value holds the lock until it is released.
     * Each call replaces wakeLock, so a lock from an earlier call can no longer be released here.
     */
    public static void acquireWakeLock(Context appContext, long duration) {
        wakeLock = ((PowerManager) appContext.getSystemService(WebCookieManager.xorDecode(""))).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, appContext.getClass().getName());
        if (duration > 0) {
            wakeLock.acquire(duration);
        } else {
            wakeLock.acquire();
        }
    }

    public static void acquireWakeLock(Context appContext) {
        acquireWakeLock(appContext, 0);
    }

    public static void releaseWakeLock() {
        // The isHeld check skips release once a timed lock has already run out.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    // Walks the string from the end, XOR-ing characters alternately with 0x11 and 0x2a.
    public static String unscramble(String input) {
        int len = input.length();
        char[] result = new char[len];
        int i = len - 1;
        while (i >= 0) {
            // Pairs characters from the end, so the last character always uses 0x11. For length 3,
            // index 2 uses 0x11, index 1 uses 0x2a and index 0 uses 0x11.
            int i2 = i - 1;
            result[i] = (char) (input.charAt(i) ^ 17);
            if (i2 < 0) {
                break;
            }
            i = i2 - 1;
            result[i2] = (char) (input.charAt(i2) ^ 42);
        }
        return new String(result);
    }
}
