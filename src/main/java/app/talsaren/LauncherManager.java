package app.talsaren;

import android.content.Intent;

import com.pririra.launcher.LauncherServiceListener;

/**
 * What the app hands the launcher: the call intent (the session server's settings as extras, see
 * {@link com.pririra.launcher.visualars.VDPLayout}) and its service listener.
 */
public final class LauncherManager {
    /**
     * Static and unsynchronised: the last set wins, and both are null until set. PhoneStateMonitor
     * opens the menu only while callIntent is non-null.
     */
    private static Intent callIntent;
    private static LauncherServiceListener serviceListener;

    public static Intent getCallIntent() {
        return callIntent;
    }

    public static void setCallIntent(Intent intent) {
        callIntent = intent;
    }

    public static LauncherServiceListener getServiceListener() {
        return serviceListener;
    }

    public static void setServiceListener(LauncherServiceListener listener) {
        serviceListener = listener;
    }
}
