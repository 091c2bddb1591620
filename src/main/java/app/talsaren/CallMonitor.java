package app.talsaren;

/**
 * Plainest form for LockCallback (the call monitor itself belongs to the push-started launches):
 * whether it waits for the screen to unlock and whether a call is active.
 */
public class CallMonitor {
    private static boolean callActive;
    private boolean waiting;

    public static void setWaiting(CallMonitor monitor, boolean waiting) {
        monitor.waiting = waiting;
    }

    public static void setCallActive(boolean active) {
        callActive = active;
    }
}
