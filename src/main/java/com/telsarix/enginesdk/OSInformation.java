/*
 * Keeps OS facts for the SDK in static fields. API level, build display string and release version
 * are read from Build when the class loads, and setInformation fills in the architecture, a
 * 0x-prefixed Android ID and the numeric major, minor and patch versions. It returns true only
 * when the version parses and an Android ID is found. Until it succeeds, ANDROID_ID and
 * ARCHITECTURE stay null and the version numbers 0.
 */
package com.telsarix.enginesdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

class OSInformation {
    static final int API_LEVEL = Build.VERSION.SDK_INT;
    static final String BUILD_NUMBER = Build.DISPLAY;
    static final String ANDROID_OS_VERSION = Build.VERSION.RELEASE;
    static String ANDROID_ID = null;
    static String ARCHITECTURE = null;
    static int MAJOR_VERSION;
    static int MINOR_VERSION;
    static int PATCH_VERSION;

    @SuppressLint("HardwareIds")
    static boolean setInformation(@NonNull Context context, @NonNull String arch) {
        boolean result = false;
        String id;

        if (setOSVersion()) {
            // Architecture is stored once the version parses, even if the ID lookup that follows
            // returns null and the method returns false.
            ARCHITECTURE = arch;

            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            if (id != null) {
                // Ensures exactly one prefix: "abc123" becomes "0xabc123", and "0xabc123" is kept
                // as is.
                if (id.startsWith("0x")) {
                    ANDROID_ID = id;
                } else {
                    ANDROID_ID = "0x" + id;
                }

                result = true;
            }
        }

        return result;
    }

    /**
     * Parses RELEASE as major.minor[.patch]; e.g. "8.1.0" gives 8, 1, 0 and "9.0" gives 9, 0, 0. A
     * value without a dot such as "10" gives 10, 0, 0.
     */
    private static boolean setOSVersion() {
        int idx;

        try {
            idx = ANDROID_OS_VERSION.indexOf('.');
            if (idx < 0) {
                MAJOR_VERSION = Integer.parseInt(ANDROID_OS_VERSION);
                MINOR_VERSION = 0;
                PATCH_VERSION = 0;
                return true;
            }

            MAJOR_VERSION = Integer.parseInt(ANDROID_OS_VERSION.substring(0, idx));
        } catch (Throwable ignored) {
            return false;
        }

        // A failure here returns false but leaves fields already assigned: for "8.1.x",
        // MAJOR_VERSION is 8 and MINOR_VERSION is 1 when the patch parse throws.
        try {
            int preIdx = idx;
            idx = ANDROID_OS_VERSION.indexOf('.', idx + 1);

            if (idx < 0) {
                MINOR_VERSION = Integer.parseInt(ANDROID_OS_VERSION.substring(preIdx + 1));
                PATCH_VERSION = 0;
            } else {
                MINOR_VERSION = Integer.parseInt(ANDROID_OS_VERSION.substring(preIdx + 1, idx));
                PATCH_VERSION = Integer.parseInt(ANDROID_OS_VERSION.substring(idx + 1));
            }
        } catch (Throwable ignored) {
            return false;
        }

        return true;
    }
}
