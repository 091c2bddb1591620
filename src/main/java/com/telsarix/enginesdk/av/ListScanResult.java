package com.telsarix.enginesdk.av;

import java.util.ArrayList;

/**
 * Multi file Scan result class
 *
 */
public class ListScanResult {

    /**
     * These fields are filled in by the scan engine; the counts start at zero and the list starts
     * empty, never null.
     */
    protected ArrayList<MalwareInfo> detectedList;
    int totalCnt;
    int completedCnt;
    int detectedCnt;

    protected ListScanResult() {
        detectedList = new ArrayList<MalwareInfo>();
        totalCnt = 0;
        completedCnt = 0;
        detectedCnt = 0;
    }


    /**
     * Get scan complete count.
     *
     * @return The number of scanned files.
     */
    public int getCompletedCount() {
        return completedCnt;
    }


    /**
     * Get total file count.
     *
     * @return The total number of files.
     */
    public int getTotalCount() {
        return totalCnt;
    }

    /**
     * Get detected file count
     * @return The number of detected files.
     */
    public int getDetectedCount() {
        return detectedCnt;
    }

    /**
     * Get detection list.
     * @return The list of detected malware.
     */
    public ArrayList<MalwareInfo> getDetectedList() {
        // The internal list itself is returned, so a caller's changes affect this result.
        return detectedList;
    }

}
