package app.talsaren;

import android.content.Context;

/** The launcher's shared state: its context, the launch in progress and the user's consent. */
public final class CallLockManager {
    private static Context context;
    private static CallRecord currentRecord;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static void setCurrentRecord(CallRecord record) {
        currentRecord = record;
    }

    public static CallRecord getCurrentRecord() {
        return currentRecord;
    }

    /** The kind of the launch in progress, or null when there is none. */
    public static String getDisplayName() {
        return currentRecord == null ? null : currentRecord.getName();
    }

    /** Stores the user's consent to the launcher's screens. */
    public static void setOverlayActive(boolean active) {
        LocalPrefs prefs = new LocalPrefs(context);
        prefs.applyFlag(active);
        prefs.saveValues();
    }
}
