package com.pririra.util;

import android.util.Log;

/**
 * The launcher's log: writes to the Android log under the given tag.
 */
public final class PririraLog {
    private static final String TAG = "Pririra";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void k(String msg) {
        Log.d(TAG, msg);
    }

    public static void printStackTrace(Exception e) {
        Log.w(TAG, e);
    }
}
