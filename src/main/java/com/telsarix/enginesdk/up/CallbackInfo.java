/*
 * Snapshot of download and copy progress as current and total counts. Every count starts at 0, and
 * since there are no setters, only code in this package can change them.
 */
package com.telsarix.enginesdk.up;

public class CallbackInfo {
    int currentDownCount;
    int currentCopyCount;
    int totalDownCount;
    int totalCopyCount;

    public CallbackInfo() {
        this.currentDownCount = 0;
        this.currentCopyCount = 0;
        this.totalDownCount = 0;
        this.totalCopyCount = 0;
    }

    public int getCurrentDownCount() {
        return this.currentDownCount;
    }

    public int getCurrentCopyCount() {
        return this.currentCopyCount;
    }

    public int getTotalDownCount() {
        return this.totalDownCount;
    }

    public int getTotalCopyCount() {
        return this.totalCopyCount;
    }
}
