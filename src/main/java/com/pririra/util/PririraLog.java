package com.pririra.util;

import android.util.Log;

/** The launcher's log (plainest form; issue 11 brings the full one). */
public final class PririraLog {
    private static final String TAG = "Pririra";

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void k(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void printStackTrace(Exception e) {
        Log.w(TAG, e);
    }
}
