package com.telsarix.enginesdk.av;

import android.content.Context;
import android.os.Handler;

/**
 * What a scan is asked to do, common to list and single scans. The engine reads the fields by
 * name (AVSymTable).
 */
public class ScanElement {
    /**
     * These fields are read by name from native code through AVSymTable, so renaming one breaks
     * the engine's lookup.
     */
    Context context;
    int scanScope;
    boolean recursiveScanOn;
    int cloudScanType;
    Handler handler;
    boolean cloudExtScanOn;

    ScanElement() {
        // Defaults to 1; the builders may override it.
        scanScope = 1;
    }

    public int getScanScope() {
        return scanScope;
    }

    public boolean isRecursiveScanOn() {
        return recursiveScanOn;
    }

    public int getCloudScanType() {
        return cloudScanType;
    }

    @Override
    public String toString() {
        return "scanScope: " + scanScope + ", recursive: " + recursiveScanOn
                + ", cloudScanType: " + cloudScanType + ", cloudExt: " + cloudExtScanOn;
    }
}
