package com.telsarix.enginesdk.rc;

/**
 * Told the result of each root check, and when a repeated check stops.
 */
public interface RootCheckCallback {
    void onCheck(int retval, RootCheckElement element, RootCheckInfo info);

    void onStop();
}
