package com.pririra.launcher;

/**
 * The app's callback for the launcher's service events (code 5000: the session server logged in).
 */
public interface LauncherServiceListener {
    void onService(TalsaRenServiceInfo info);
}
