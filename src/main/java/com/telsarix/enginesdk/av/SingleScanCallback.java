package com.telsarix.enginesdk.av;

/**
 * Told the end of a single scan; malwareInfo is null when nothing was found.
 */
public interface SingleScanCallback {
    void onComplete(int errorCode, SingleScanElement scanElement, MalwareInfo malwareInfo);

    void onScanError(int errorCode, SingleScanElement scanElement);
}
