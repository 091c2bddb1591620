package com.nortevia.xecure.util;

import android.util.Log;

/** The PKI SDK's logger. */
public class XSLog {
    private static final String TAG = "XecureSmart";

    public static void d(String message) {
        // String.valueOf turns null into "null", since Log needs a message.
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
