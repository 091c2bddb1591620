package com.telsarix.enginesdk;

/**
 * Logs the start and the end (result or throwable) of one SDK command: which engine, whether it is
 * the call or its callback, and the command id.
 */
public class SDKCommandLog {
    private final String tag;

    public SDKCommandLog(int engineID, boolean isCallback, int commandID) {
        // Example: engine 3, callback true, command 7 gives CMD[3:cb:7]; with callback false it is
        // CMD[3:7].
        this.tag = "CMD[" + engineID + (isCallback ? ":cb:" : ":") + commandID + "]";
    }

    public void printStart() {
        SDKLogger.normalLog(tag, "start");
    }

    public void printDone(int result) {
        SDKLogger.normalLog(tag, "done, result: " + result);
    }

    public void printThrowable(Throwable t) {
        SDKLogger.normalLog(tag, "error, " + t);
    }
}
