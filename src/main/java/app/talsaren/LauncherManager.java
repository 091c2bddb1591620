package app.talsaren;

import android.content.Intent;

/** Holds the launch that waits for the user's answer (plainest form; issue 11 brings the full one). */
public final class LauncherManager {
    private static Intent callIntent;

    public static Intent getCallIntent() {
        return callIntent;
    }

    public static void setCallIntent(Intent intent) {
        callIntent = intent;
    }
}
