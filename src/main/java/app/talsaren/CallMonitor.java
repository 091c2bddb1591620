package app.talsaren;

/** Whether a call is active, and whether a monitor still waits for the lock screen to go. */
public class CallMonitor {
    private static boolean callActive;
    private boolean waiting = true;

    public static void setWaiting(CallMonitor monitor, boolean value) {
        monitor.waiting = value;
    }

    public static void setCallActive(boolean active) {
        callActive = active;
    }
}
