package com.nortevia.xecure;

import android.app.Application;
import android.content.Context;

/**
 * Application base class of the PKI SDK: it keeps the application context, which the SDK's
 * classes read through getContext() (CoreWrapper reads it in its static block).
 */
public class XApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate runs, which needs the manifest to name this class or a
        // subclass.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Decoder of the SDK's hidden strings; the strings were removed, so it hands its argument back as it is. */
    public static String c(String text) {
        return text;
    }
}
