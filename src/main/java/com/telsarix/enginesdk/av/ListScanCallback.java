package com.telsarix.enginesdk.av;

/**
 * Told the progress and the end of a list scan.
 */
public interface ListScanCallback {
    void onCancel(int scanId, ListScanElement element, ListScanResult result);

    void onComplete(int scanId, ListScanElement element, ListScanResult result);

    void onUpdateProgress(int scanId, int current, int total);

    void onScanError(int errorCode, ListScanElement element);
}
